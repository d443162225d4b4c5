package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.matkit.MatkitApplication;

import app.R;

/** Lets the buyer write an order note and returns it as the extra "note". */
public class CommonOrderNoteActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        EditText noteInput = findViewById(R.id.input);
        noteInput.setHint(R.string.review_order_note);
        // The note already on the checkout is shown to be edited.
        noteInput.setText(MatkitApplication.instance.checkout == null ? null : (String) MatkitApplication.instance.checkout.getField("note"));
        findViewById(R.id.actionButton).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("note", noteInput.getText().toString()));
            finish();
        });
    }
}
