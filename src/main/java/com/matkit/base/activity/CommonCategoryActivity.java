package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.R;
import app.handlers.AppUtils;
import app.handlers.WebNavClickListener;
import app.shop.util.CategoryRepository;
import com.matkit.base.fragment.BaseListFragment;
import com.matkit.theme5.fragment.Theme5CategoryFragment;

import io.realm.Realm;
import model.Category;

/** Category screen, opened with the extra "categoryId" (a local id, or "all"): its product list, searched through the search screen. */
public class CommonCategoryActivity extends MatkitBaseActivity {
    public String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        categoryId = getIntent().getStringExtra("categoryId");
        if (categoryId == null && getIntent().getStringExtra("title") != null) {
            // A list opened with a collection's title ("see all") shows that collection.
            Category category = Realm.getDefaultInstance().where(Category.class).equalTo("title", getIntent().getStringExtra("title")).findFirst();
            categoryId = category == null ? null : category.getId();
        }
        Category shown = CategoryRepository.findCategory(categoryId);
        if (shown != null) {
            setTitle(shown.getShownName());
        }
        findViewById(R.id.backButton).setOnClickListener(new WebNavClickListener(this, 0));
        View search = findViewById(R.id.searchButton);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(v -> startActivityForResult(
                new Intent(this, IntegrationSearchFilterActivity.class).putExtra("categoryId", categoryId), 700));
        if (savedInstanceState == null && getIntent().getStringExtra("query") != null) {
            // A search opens on the products that match it.
            showProducts(categoryId, getIntent());
        } else if (savedInstanceState == null) {
            Theme5CategoryFragment fragment = new Theme5CategoryFragment();
            fragment.setArguments(AppUtils.createBundle("categoryId", categoryId));
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search criteria's category, text and sort, or the filters chosen for this category, replace the list with the
        // paged product list.
        if ((requestCode == 700 || requestCode == 400) && resultCode == RESULT_OK) {
            showProducts(requestCode == 700 ? data.getStringExtra("categoryId") : categoryId, data);
        }
    }

    private void showProducts(String category, Intent data) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, BaseListFragment.withCriteria(category, data)).commit();
    }
}
