package app.shop.callbacks;

import model.Article;

/** Reports an article save: the flag and the saved article go to the callback. */
public final class ArticleSaveCallback implements ResultCallback {
    public final BooleanResultCallback callback;
    public final Article article;

    public ArticleSaveCallback(BooleanResultCallback callback, Article article) {
        this.callback = callback;
        this.article = article;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (success) {
            callback.onResult(true, article);
        } else {
            callback.onResult(false);
        }
    }
}
