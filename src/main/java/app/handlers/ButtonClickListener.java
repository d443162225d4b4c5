/*
 * Click listener whose kind picks one action on its target. Kind 0 lowers the variant quantity.
 * Kinds 1 and 2 leave their screens. Kind 3 resets and reruns the integration search. Kind 4 opens
 * a product list for a collection. Any other kind opens the order-note screen from the review
 * fragment. The target is cast to the type its kind expects.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.base.activity.CommonOrderNoteActivity;
import com.matkit.base.activity.CommonOrderTrackInfoActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;
import com.matkit.base.fragment.AllCollectionType3Fragment;
import com.matkit.base.fragment.CommonReviewFragment;

import app.R;
import app.shop.util.AppConstants;
import app.handlers.AppUtils;
import app.shop.util.CategoryRepository;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChooseVariantActivity chooseVariantActivity = (ChooseVariantActivity) this.target;
                // Lowers the quantity but never below 1. For example, "3" becomes "2" and "1"
                // stays "1". Text that is not a number makes parseInt throw NumberFormatException.
                int parseInt = Integer.parseInt(chooseVariantActivity.quantityText.getText().toString());
                if (parseInt > 1) {
                    parseInt--;
                }
                chooseVariantActivity.quantityText.setText(String.valueOf(parseInt));
                return;
            case 1:
                ((CommonChooseLanguageAndCurrencyActivity) this.target).onBackPressed();
                return;
            case 2:
                ((CommonOrderTrackInfoActivity) this.target).finish();
                return;
            case 3:
                IntegrationSearchFilterActivity integrationSearchFilterActivity = (IntegrationSearchFilterActivity) this.target;
                // Restores the category from the launching intent and clears the sort, labels,
                // filters and query. search() runs last, so it sees only the cleared state.
                integrationSearchFilterActivity.categoryId = integrationSearchFilterActivity.getIntent().getStringExtra("categoryId");
                integrationSearchFilterActivity.selectedSort = null;
                integrationSearchFilterActivity.filterTitle.setText(integrationSearchFilterActivity.getString(R.string.search_filter_text_filter));
                integrationSearchFilterActivity.sortLabel.setText("");
                integrationSearchFilterActivity.priceLabel.setText("");
                integrationSearchFilterActivity.selectedFilters = null;
                integrationSearchFilterActivity.searchView.setQuery("", false);
                integrationSearchFilterActivity.search();
                return;
            case 4:
                AllCollectionType3Fragment allCollectionType3Fragment = (AllCollectionType3Fragment) this.target;
                String str = allCollectionType3Fragment.collectionId;
                // The title is looked up only when collectionId is non-null and findCategory finds
                // it; otherwise the title is null. On a hit, findCategory runs twice.
                AppUtils.openProductList(allCollectionType3Fragment.getFragmentContext(), "TYPE1", null, (str == null || CategoryRepository.findCategory(str) == null) ? null : CategoryRepository.findCategory(allCollectionType3Fragment.collectionId).getTitle(), null, null, AppConstants.ListType.PRODUCT.toString());
                return;
            default:
                CommonReviewFragment commonReviewFragment = (CommonReviewFragment) this.target;
                // 0 is View.VISIBLE, so the note screen opens only while the progress layout is
                // not visible. Request code 800 identifies its result in onActivityResult.
                if (commonReviewFragment.progressLayout.getVisibility() != 0) {
                    commonReviewFragment.startActivityForResult(new Intent(commonReviewFragment.getContext(), CommonOrderNoteActivity.class), 800);
                    return;
                }
                return;
        }
    }
}
