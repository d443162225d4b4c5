/*
 * Shows either a blog's article list or a single article, chosen by the launch extras. Without an
 * article handle, a CommonBlogFragment is given the blog handle as "blogId". Otherwise a
 * scrollable TextView is added to the content area, and a GraphQL query fetches the article by
 * blog and article handle. ArticleConverter then reports back through onResult, which shows the
 * bold title and the HTML content, or an empty-list text on failure.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.Objects;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonBlogFragment;

import app.R;
import app.handlers.ActionClickListener2;
import app.handlers.AppUtils;
import app.shop.callbacks.ArticleConverter;
import app.shop.callbacks.BooleanResultCallback;
import model.Article;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * A blog link (extras "blogHandle", "articleHandle"): the blog's article list, or one article loaded by its
 * handle. The back button closes it.
 */
public class BlogArticleDetailActivity extends MatkitBaseActivity implements BooleanResultCallback {
    public TextView articleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener2(this, 0));
        String blog = getIntent().getStringExtra("blogHandle");
        String article = getIntent().getStringExtra("articleHandle");
        // The list fragment is committed with commitNow and the method returns, so articleView
        // stays null on this path.
        if (article == null) {
            CommonBlogFragment list = new CommonBlogFragment();
            list.setArguments(AppUtils.createBundle("blogId", blog));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, list).commitNow();
            return;
        }
        articleView = new TextView(this);
        articleView.setMovementMethod(new ScrollingMovementMethod());
        ((ViewGroup) findViewById(R.id.content)).addView(articleView);
        RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), query -> {
            query.addField("blogByHandle");
            query.builder.append("(handle:");
            // Both handles are written with GraphQlWriter.appendString between the literal query
            // fragments rather than concatenated in.
            GraphQlWriter.appendString(query.builder, blog);
            query.builder.append("){articleByHandle(handle:");
            GraphQlWriter.appendString(query.builder, article);
            query.builder.append("){id,title,contentHtml,publishedAt,tags,image{url}}}");
        });
        MatkitApplication.instance.getGraphClient().newCall(request).enqueue(new ArticleConverter(this));
    }

    @Override
    public void onResult(boolean success, Object... args) {
        // The text is set through runOnUiThread because the answer may arrive off the main thread.
        // A null title or content becomes "" through Objects.toString.
        runOnUiThread(() -> articleView.setText(success
                ? Html.fromHtml("<b>" + Objects.toString(((Article) args[0]).getTitle(), "") + "</b><br>" + Objects.toString(((Article) args[0]).getContent(), ""))
                : getString(R.string.list_empty)));
    }
}
