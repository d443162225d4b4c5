/*
 * A single Runnable that does one of two unrelated jobs, chosen by mode, and casts its five Object
 * slots to different types in each. Mode 0 opens a deferred deep link once and records that in
 * preferences; otherwise it hands the initial configuration to ReviewSortRepository. Any other
 * mode applies a loaded page of category products to a Theme5CategoryFragment: subcategories,
 * progress, skeleton and empty views, adapter items, a product list cached by collection id, and
 * the paging cursor. It changes view visibility directly, so it has to run on the Android main
 * thread.
 */
package app.shop.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.view.MatkitTextView;
import com.matkit.theme5.fragment.Theme5CategoryFragment;

import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

import java.util.List;

import app.handlers.AppUtils;
import app.shop.util.CategoryRepository;
import app.util.SessionManager;
import deeplink.DeferredLink;
import model.CategorySettings;
import model.LaunchData;
import skeleton.SkeletonScreen;
import skeleton.ViewSkeletonScreen;

public final class CategoryLoadRunnable implements Runnable {

    /**
     * 0 selects the deep-link and initial-data job; every other value selects the category-page
     * job.
     */
    public final int mode;
    /**
     * The meaning of target, data, config, flag and extra depends on mode; the casts at the top of
     * each case in run() give their types.
     */
    public final Object target;
    public final Object data;
    public final Object config;
    public final Object flag;
    public final Object extra;

    public CategoryLoadRunnable(Object target, Object data,
                                Object config, Object flag, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.config = config;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ReviewSortRepository repo = (ReviewSortRepository) target;
                DeferredLink dpResult = (DeferredLink) data;
                InitialDataConfigDto config = (InitialDataConfigDto) this.config;
                ThemeConfigDTO theme = (ThemeConfigDTO) flag;
                LaunchData dpData = (LaunchData) extra;

                // The preference flag makes the deferred link open at most once; once it is set,
                // later runs go straight to handleInitialData.
                if (!MatkitApplication.instance.preferences.getBoolean("fb_deffered_deeplink", false) &&
                        dpResult != null) {
                    Uri url = dpResult.targetUri;
                    // A deferred result without a target URI falls through to the normal
                    // initial-data path.
                    if (url != null) {
                        try {
                            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                            urlIntent.setData(url);
                            ReviewSortRepository.context.startActivity(urlIntent);
                        } catch (Exception e) {
                            // the link cannot be opened; it is still marked as handled
                        }
                        // The method returns right after this, so handleInitialData is not called
                        // on this run and the opened link takes its place.
                        MatkitApplication.instance.preferences.edit().putBoolean("fb_deffered_deeplink", true).apply();
                        return;
                    }
                }
                // Reached when the link was already handled, when there is no deferred result, or
                // when it has no URI.
                repo.handleInitialData(config, theme, dpData);
                break;
            }

            default: {
                Theme5CategoryFragment frag = (Theme5CategoryFragment) target;
                List items = (List) data;
                List newItems = (List) config;
                // This Boolean is stored as frag.hasMore once a non-null page arrives.
                Boolean flipImage = (Boolean) flag;
                // The next paging cursor; it is stored on the fragment and may also set the page
                // number.
                String cursor = (String) extra;

                try {
                    // Subcategories are stored only when the setting is on, and bound only when
                    // the text view already exists.
                    if (CategorySettings.showSubcategories()) {
                        frag.subCategories = items;
                        MatkitTextView tv = frag.subCategoryTextView;
                        if (tv != null) {
                            frag.bindSubCategories(tv);
                        }
                    }
                    frag.progressView.setVisibility(View.GONE);
                    // A null list means nothing usable came back; a non-null list, even an empty
                    // one, counts as a real page.
                    if (newItems != null) {
                        frag.hasMore = flipImage;
                        // An empty adapter marks the first page, so the one-time layout work runs
                        // only here: hide the skeleton, show the content, handle the empty state
                        // and the filter bar.
                        if (frag.adapter != null &&
                                frag.adapter.items.isEmpty()) {

                            SkeletonScreen listener = frag.skeletonScreen;
                            if (listener != null) {
                                ((ViewSkeletonScreen) listener).hide();
                            }

                            LinearLayout ll = frag.contentLayout;
                            if (ll != null) {
                                ll.setVisibility(View.VISIBLE);
                            }

                            // Example: a first page with 0 items shows the empty view and returns
                            // before addItems, the cursor update and the load listener.
                            if (newItems.size() < 1) {
                                if (frag.contentLayout != null) {
                                    frag.contentLayout.setVisibility(View.GONE);
                                }
                                frag.emptyView.setVisibility(View.VISIBLE);
                                return;
                            }

                            frag.emptyView.setVisibility(View.GONE);

                            // The filter bar is shown only for a real category, not the
                            // all-products one, and only when the stored config enables filtering;
                            // it is never hidden here.
                            if (!AppUtils.isAllProductsCategory(frag.categoryId)
                                    && frag.filterLayout != null) {
                                if (CategoryRepository
                                        .getConfig(io.realm.Realm.getDefaultInstance())
                                        .isFilterEnabled()) {
                                    frag.filterLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // For a first page this runs after the empty check; for later pages it
                        // appends to the items already shown.
                        frag.adapter.addItems(newItems);

                        // The page is cached under the fragment's collection id if it has one;
                        // otherwise under the collection id of its stored category, if that
                        // category exists and has one.
                        if (!TextUtils.isEmpty(frag.collectionId)) {
                            SessionManager.getInstance().putProducts(frag.collectionId, newItems);
                        } else if (!TextUtils.isEmpty(frag.categoryId)) {
                            if (CategoryRepository
                                    .getCategory(io.realm.Realm.getDefaultInstance(), frag.categoryId) != null &&
                                    !TextUtils.isEmpty(
                                            CategoryRepository
                                                    .getCategory(io.realm.Realm.getDefaultInstance(), frag.categoryId)
                                                    .getCollectionId()))
                                SessionManager.getInstance().putProducts(CategoryRepository
                                        .getCategory(io.realm.Realm.getDefaultInstance(), frag.categoryId)
                                        .getCollectionId(), newItems);
                        }
                        frag.cursor = cursor;
                        // Only a purely numeric cursor becomes the page number; any other cursor
                        // leaves page unchanged. Example: cursor "3" sets page to 3.
                        if (TextUtils.isDigitsOnly(frag.cursor))
                            frag.page = Integer.parseInt(frag.cursor);
                        frag.adapter.notifyDataSetChanged();
                    } else {
                        frag.progressView.setVisibility(View.GONE);
                        // A null cursor means no earlier page was loaded, so the empty state is
                        // shown; on later pages the items already shown stay visible.
                        if (frag.cursor == null) {
                            frag.emptyView.setVisibility(View.VISIBLE);
                            SkeletonScreen listener = frag.skeletonScreen;
                            if (listener != null) {
                                ((ViewSkeletonScreen) listener).hide();
                            }
                        }
                    }
                    // Reached both after a loaded page and after a null list; the empty-first-page
                    // return above skips it.
                    if (frag.loadListener != null)
                        frag.loadListener.onLoadFinished(true);
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
