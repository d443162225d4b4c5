/*
 * Orders FilterValue objects by name for sorting: each name is lower-cased with the default
 * locale, then the two are compared by a Turkish collator created anew on every call.
 */
package app.handlers;

import java.util.Comparator;

import model.FilterValue;

/**
 * Compares filter values by lower-cased name using Turkish locale collation.
 */
public final class CaseInsensitiveNameComparator implements Comparator {

    public static final CaseInsensitiveNameComparator instance = new CaseInsensitiveNameComparator();

    @Override
    public final int compare(Object v1, Object v2) {
        return CollatorProvider.createCollator("tr", "TR").compare(((FilterValue) v1).getName().toLowerCase(), ((FilterValue) v2).getName().toLowerCase());
    }
}
