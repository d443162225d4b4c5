/*
 * After an earlier step completes successfully, looks up the fragment's category in the default
 * Realm. It then requests that category's products, built from the category query, sort type, page
 * index and page size, with ResponseCallback handling the reply.
 */
package app.callback;

import android.view.View;

import com.matkit.base.fragment.BaseListFragment;

import app.shop.callbacks.ProductListRequest;

import model.Category;

import app.shop.util.CategoryRepository;
import shared.CompletionCallback;

public final class ProductLoadCallback implements CompletionCallback {
    public final BaseListFragment fragment;
    public final View progressView;
    public final boolean withLoading;

    @Override
    public final void onComplete(boolean isSuccess) {
        // On failure nothing changes, so the progress view keeps whatever state it had.
        if (isSuccess) {
            this.progressView.setVisibility(View.GONE);
            Category category = CategoryRepository.findCategory(io.realm.Realm.getDefaultInstance(), this.fragment.categoryId);
            if (category != null) {
                String url = ProductListRequest.buildUrl(category.getQuery(), this.fragment.sortType, this.fragment.pageIndex, this.fragment.pageSize);
                // The view is hidden just above and shown again here, so it ends up visible only
                // when a request is actually sent.
                this.progressView.setVisibility(View.VISIBLE);
                ProductListRequest.fetch(url, new ResponseCallback(this.fragment, this.progressView, this.withLoading));
            }
        }
    }

    public ProductLoadCallback(BaseListFragment fragment, View progressView, boolean withLoading) {
        this.fragment = fragment;
        this.progressView = progressView;
        this.withLoading = withLoading;
    }
}
