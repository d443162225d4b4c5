package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.R;
import app.handlers.ButtonClickListener;
import app.handlers.ChooseVariantPhotoClickListener;
import app.handlers.ControlClickListener;

/** Variant and quantity picker of the product given in the extra "productId". */
public class ChooseVariantActivity extends MatkitBaseActivity {

    public TextView quantityText;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        productId = getIntent().getStringExtra("productId");
        quantityText = findViewById(R.id.quantityText);
        findViewById(R.id.minusButton).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.plusButton).setOnClickListener(new ControlClickListener(this, 0));
        findViewById(R.id.photoButton).setOnClickListener(new ChooseVariantPhotoClickListener(this));
    }
}
