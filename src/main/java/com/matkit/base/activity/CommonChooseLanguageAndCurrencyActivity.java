package com.matkit.base.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.R;
import app.handlers.AppUtils;
import app.handlers.ButtonClickListener;
import app.handlers.ControlClickListener;
import app.shop.util.CategoryRepository;
import io.realm.Realm;

/** Lets the user choose one of the languages the backend offers. */
public class CommonChooseLanguageAndCurrencyActivity extends MatkitBaseActivity {

    private ListView languageList;
    private List<String> languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        languages = MatkitApplication.instance.languages == null
                ? new ArrayList<>() : MatkitApplication.instance.languages;
        languageList = findViewById(R.id.list);
        // Each language is named in itself; the one in use is checked.
        List<String> names = new ArrayList<>();
        for (String code : languages) {
            names.add(Locale.forLanguageTag(code).getDisplayName(Locale.forLanguageTag(code)));
        }
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        languageList.setItemChecked(languages.indexOf(CategoryRepository.getSettings(Realm.getDefaultInstance()).language), true);
        findViewById(R.id.backButton).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.actionButton).setOnClickListener(new ControlClickListener(this, 1));
    }

    public void applySelection() {
        int position = languageList.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION) {
            String code = languages.get(position);
            String current = CategoryRepository.getSettings(Realm.getDefaultInstance()).language;
            CategoryRepository.setLanguage(code);
            CategoryRepository.setLanguageChanged(!code.equals(current));
            // The app speaks the chosen language: the start data and the storefront take it from the app's locale.
            Resources resources = MatkitApplication.instance.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(new Locale(code, AppUtils.getLocale().getCountry()));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            setResult(RESULT_OK);
        }
        finish();
    }
}
