package com.matkit.base.activity;

import android.os.Bundle;

import app.R;
import app.handlers.AppUtils;
import app.handlers.WebNavClickListener;
import com.matkit.theme5.fragment.Theme5CategoryFragment;

/** Category screen, opened with the extra "categoryId" (a local id, or "all"): its product list. */
public class CommonCategoryActivity extends MatkitBaseActivity {

    public String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        categoryId = getIntent().getStringExtra("categoryId");
        findViewById(R.id.backButton).setOnClickListener(new WebNavClickListener(this, 0));
        if (savedInstanceState == null) {
            Theme5CategoryFragment fragment = new Theme5CategoryFragment();
            fragment.setArguments(AppUtils.createBundle("categoryId", categoryId));
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
