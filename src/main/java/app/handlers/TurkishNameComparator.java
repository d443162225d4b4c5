/*
 * Orders FilterValue objects by name: both names are lower-cased with the default locale and
 * compared with a new Turkish collator created on every call.
 */
package app.handlers;

import java.util.Comparator;

import model.FilterValue;

public final class TurkishNameComparator implements Comparator {

    public static final TurkishNameComparator instance = new TurkishNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        return CollatorProvider.createCollator("tr", "TR").compare(((FilterValue) first).getName().toLowerCase(), ((FilterValue) second).getName().toLowerCase());
    }
}
