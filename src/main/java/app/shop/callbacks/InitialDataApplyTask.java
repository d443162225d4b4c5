/*
 * Applies the language list from an initial-data step and then resumes the owner's initial-data
 * flow. On success it stores the list on the application and picks the entry that matches the
 * device locale. It saves that entry through CategoryRepository and records whether it differs
 * from the stored settings code. On failure it marks the language as unchanged, and
 * owner.continueInitialData runs last in both cases.
 */
package app.shop.callbacks;

import android.text.TextUtils;

import com.matkit.MatkitApplication;

import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;

import data.AppConfig;
import app.handlers.AppUtils;
import app.shop.util.CategoryRepository;

public final class InitialDataApplyTask implements Runnable {

    public final ReviewSortRepository owner;
    public final boolean success;
    public final Object[] results;
    public final List list;
    public final InitialDataConfigDto config;

    public InitialDataApplyTask(ReviewSortRepository owner, boolean success, Object[] results, List list, InitialDataConfigDto config) {
        this.owner = owner;
        this.success = success;
        this.results = results;
        this.list = list;
        this.config = config;
    }

    @Override
    public final void run() {
        ReviewSortRepository owner = this.owner;
        boolean success = this.success;
        Object[] results = this.results;
        List list = this.list;
        InitialDataConfigDto config = this.config;

        if(success) {
            // results[0] is cast unchecked. Despite the variable name, entries are compared with
            // the locale's language, not its country.
            ArrayList<String> countries = (ArrayList<String>) results[0];
            MatkitApplication.instance.languages = countries;

            // Pick the supported language that matches the device locale
            String languageToSet = "";
            if (AppConfig.isRegionalLanguageEnabled()) {
                // In regional mode an entry pt-BR matches device language pt and stores only pt,
                // while a plain entry de matches de directly. The loop never breaks, so a later
                // match overwrites an earlier one.
                for (String country : countries) {
                    if (country.contains("-") && country.split("-")[0].equals(AppUtils.getLocale().getLanguage())) {
                        languageToSet = country.split("-")[0];
                        CategoryRepository.setLanguage(languageToSet);
                    } else if (country.equals(AppUtils.getLocale().getLanguage())) {
                        languageToSet = country;
                        CategoryRepository.setLanguage(languageToSet);
                    }
                }
            } else {
                for (String country : countries) {
                    // Special case: a device locale of zh with country TW, in any case, selects an
                    // entry exactly equal to tw. Otherwise entries must equal the locale language.
                    if (AppUtils.getLocale().getLanguage().equals("zh") &&
                            AppUtils.getLocale().getCountry().toLowerCase().equals("tw") && country.equals("tw")) {
                        languageToSet = country;
                        CategoryRepository.setLanguage(languageToSet);
                    } else if (country.equals(AppUtils.getLocale().getLanguage())) {
                        languageToSet = country;
                        CategoryRepository.setLanguage(languageToSet);
                    }
                }
            }

            // True only when a language was picked, the stored settings have a code, and that code
            // differs. For example, picked de with stored en gives true, while no match or a null
            // stored code gives false.
            CategoryRepository.setLanguageChanged(!TextUtils.isEmpty(languageToSet)
                    && CategoryRepository.getSettings(Realm.getDefaultInstance()).getLanguageCode() != null
                    && !CategoryRepository.getSettings(Realm.getDefaultInstance()).getLanguageCode().equals(languageToSet));

        } else {
            CategoryRepository.setLanguageChanged(Boolean.FALSE);
        }
        // Runs on both branches, so the flow goes on even when the language step failed.
        owner.continueInitialData(list, config);
    }
}
