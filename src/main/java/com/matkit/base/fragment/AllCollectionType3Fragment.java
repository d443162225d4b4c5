/*
 * Shows one collection's title, taken from the stored category for the "collectionId" argument.
 * When none is stored, it loads the collection and then reads the store again for the title. If
 * the load fails while the fragment still has an activity, it shows an error dialog instead. The
 * see-all button is wired to ButtonClickListener with this fragment and code 4.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import app.handlers.ButtonClickListener;
import app.shop.callbacks.ReviewSortRepository;
import app.shop.util.CategoryRepository;
import model.Category;
import util.AlertDialogBuilder;

/** One collection (argument "collectionId", loaded when not stored) as a block with a "see all" button. */
public class AllCollectionType3Fragment extends BaseFragment {
    public String collectionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_showcase, container, false);
        collectionId = getArguments() == null ? null : getArguments().getString("collectionId");
        Category category = collectionId == null ? null : CategoryRepository.findCategory(collectionId);
        TextView title = view.findViewById(R.id.titleText);
        // A null name leaves the title empty until the load below sets it.
        title.setText(category == null ? null : category.getShownName());
        if (category == null && collectionId != null) {
            ReviewSortRepository.loadCollection(collectionId, found -> {
                if (found) {
                    // A successful load means the category is now stored, so findCategory is read
                    // again rather than reusing the null found above.
                    title.setText(CategoryRepository.findCategory(collectionId).getShownName());
                } else if (getActivity() != null) {
                    new AlertDialogBuilder(getActivity()).show(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok).toUpperCase(), null, false);
                }
            });
        }
        view.findViewById(R.id.seeAllButton).setOnClickListener(new ButtonClickListener(this, 4));
        return view;
    }
}
