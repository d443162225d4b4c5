/*
 * Sorts Category objects by name: both names are lower-cased with the default locale and compared
 * by a new Turkish collator made on each call; any element that is not a Category throws
 * ClassCastException.
 */
package app.handlers;

import java.util.Comparator;

import model.Category;

/**
 * Compares {@link Category} instances by lower-cased name using Turkish locale collation.
 */
public final class CategoryNameComparator implements Comparator {

    public static final CategoryNameComparator instance = new CategoryNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Category first = (Category) o1;
        Category second = (Category) o2;
        return CollatorProvider.createCollator("tr", "TR").compare(first.getName().toLowerCase(), second.getName().toLowerCase());
    }
}
