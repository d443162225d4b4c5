package app.shop.callbacks;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.m0_2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s9.CategoryRepository;

/**
 * Converts an articleByHandle query result into an Article and saves it through CategoryRepository
 * before reporting.
 */
public final class ArticleConverter implements Function1 {
    public final BooleanResultCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BooleanResultCallback callback = this.callback;
        ca.b_2 result = (ca.b_2) obj;
        if (!(result instanceof ca.b_2.b_3)) {
            callback.onResult(false);
            return Unit.INSTANCE;
        }
        fa.a_2 data = ((ca.b_2.b_3) result).a.b;
        // Missing data, or a null data.n(), counts as failure. So does a null article node further
        // down.
        if (data == null || ((ca.o_2.fa_2) data).n() == null) {
            callback.onResult(false);
            return Unit.INSTANCE;
        }
        ca.o_2.e_2 graphNode = (ca.o_2.e_2) ((ca.o_2.fa_2) ((ca.b_2.b_3) result).a.b).n().e("articleByHandle");
        h9.Article article = null;
        if (graphNode != null) {
            article = new h9.Article();
            article.setId(graphNode.getId().a);
            // Empty strings are skipped, so those article fields are left unset rather than set to
            // "".
            if (graphNode.n() != null && !TextUtils.isEmpty(graphNode.n().n())) {
                article.setImageUrl(graphNode.n().n());
            }
            if (!TextUtils.isEmpty(graphNode.s())) {
                article.setTitle(graphNode.s());
            }
            if (!TextUtils.isEmpty(graphNode.o())) {
                article.setContent(graphNode.o());
            }
            if (!TextUtils.isEmpty(graphNode.q())) {
                article.setPublishedAt(graphNode.q());
            }
            if (graphNode.p() != null) {
                h9.ArticleAuthor author = new h9.ArticleAuthor();
                author.setId(graphNode.p().getId().a);
                author.setName(graphNode.p().n());
                article.setAuthor(author);
            }
            if (graphNode.r() != null) {
                // Each tag string becomes its own Tag object holding only the name.
                RealmList realmTags = new RealmList<>();
                Iterator<String> it = graphNode.r().iterator();
                while (it.hasNext()) {
                    String tagModel = it.next();
                    h9.Tag tagModel2 = new h9.Tag();
                    tagModel2.setName(tagModel);
                    realmTags.add(tagModel2);
                }
                article.setTags(realmTags);
            }
        }
        if (article == null) {
            callback.onResult(false);
            return Unit.INSTANCE;
        }
        RealmList articles = new RealmList();
        articles.add(article);
        m0_2.T();
        // The callback is not called here. ArticleSaveCallback receives it together with the
        // article and handles the outcome of the save.
        CategoryRepository.saveArticles(articles, new ArticleSaveCallback(callback, article));
        return Unit.INSTANCE;
    }

    public ArticleConverter(BooleanResultCallback callback) {
        this.callback = callback;
    }
}
