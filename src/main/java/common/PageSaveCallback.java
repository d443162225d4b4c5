package common;

import app.shop.callbacks.PageResultCallback;
import app.shop.callbacks.ReviewSortRepository;

import model.Page;

/** Reports the save of a content page to the page request's callback; only the flag goes on. */
public final class PageSaveCallback extends ReviewSortRepository.BoolCallbackAdapter {

    public PageSaveCallback(PageResultCallback callback, Page page) {
        super(callback);
    }
}
