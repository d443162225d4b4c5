/*
 * Applies a finished collection load to the screen. On success the adapter is given the loaded
 * list. Otherwise an alert with the generic error text and an upper-cased OK button shows in the
 * fragment's activity, and no listener is passed for that button.
 */
package app.callback;

import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;

import java.util.List;

import app.R;
import util.AlertDialogBuilder;

/** Loaded collections: the adapter shows them; a failed load is reported. */
public final class CollectionsUiRunnable implements Runnable {
    public final AllCollectionType2Fragment fragment;
    public final boolean success;
    public final List list;
    public final AllCollectionsType2Adapter adapter;

    public CollectionsUiRunnable(AllCollectionType2Fragment fragment, boolean success, List list, AllCollectionsType2Adapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (success) {
            adapter.setItems(list);
        } else {
            new AlertDialogBuilder(fragment.getActivity()).show(fragment.getString(R.string.ann_error_has_occured),
                    fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
