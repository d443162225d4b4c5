/*
 * Saves a fetched content page through the category repository; the save callback receives both
 * the caller's callback and the page itself.
 */
package runnables;

import app.shop.callbacks.PageResultCallback;
import app.shop.util.CategoryRepository;
import common.PageSaveCallback;
import model.Page;

/** kind 2: saves a fetched content page on the main thread. */
public final class PageTaskRunnable implements Runnable {
    public final Page page;
    public final PageResultCallback callback;

    public PageTaskRunnable(Page page, PageResultCallback callback, int kind) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        CategoryRepository.savePage(page, new PageSaveCallback(callback, page));
    }
}
