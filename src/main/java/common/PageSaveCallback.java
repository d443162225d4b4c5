package common;

import app.shop.callbacks.PageResultCallback;
import app.shop.callbacks.ResultCallback;

import model.Page;

/** Reports the save of a content page to the page request's callback. */
public final class PageSaveCallback implements ResultCallback {
    public final PageResultCallback callback;
    public final Page page;

    public PageSaveCallback(PageResultCallback callback, Page page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        callback.onComplete(success);
    }
}
