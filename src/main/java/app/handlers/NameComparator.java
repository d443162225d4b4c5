/*
 * Orders Category objects by name, lowercasing both names and comparing them with a collator
 * created for "tr"/"TR" on every call.
 */
package app.handlers;

import com.matkit.base.activity.CommonSearchFilterActivity;

import java.util.Comparator;

import model.Category;

/**
 * Comparator used for sorting categories by name.
 */
public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Category first = (Category) obj;
        Category second = (Category) obj2;
        return CollatorProvider.createCollator("tr", "TR").compare(first.getName().toLowerCase(), second.getName().toLowerCase());
    }
}
