package com.matkit.base.activity;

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
        // Each language is named in itself, with a capital (español as Español); the one in use (a regional code by
        // its language) is checked.
        List<String> names = new ArrayList<>();
        for (String code : languages) {
            Locale locale = AppUtils.toLocale(code);
            String name = locale.getDisplayName(locale);
            names.add(name.substring(0, 1).toUpperCase(locale) + name.substring(1));
        }
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        String inUse = CategoryRepository.getSettings(Realm.getDefaultInstance()).language;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).split("-")[0].equals(inUse)) {
                languageList.setItemChecked(i, true);
            }
        }
        findViewById(R.id.backButton).setOnClickListener(new ButtonClickListener(this, 1));
        findViewById(R.id.actionButton).setOnClickListener(new ControlClickListener(this, 1));
    }

    public void applySelection() {
        int position = languageList.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION) {
            // A regional code is stored by its language, as the start data stores it; the whole code is kept for the next start.
            String code = languages.get(position).split("-")[0];
            MatkitApplication.instance.preferences.edit().putString("languageTag", languages.get(position)).apply();
            String current = CategoryRepository.getSettings(Realm.getDefaultInstance()).language;
            CategoryRepository.setLanguage(code);
            CategoryRepository.setLanguageChanged(!code.equals(current));
            AppUtils.applyLanguage(languages.get(position));
            setResult(RESULT_OK);
        }
        finish();
    }
}
