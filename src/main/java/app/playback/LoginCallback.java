/*
 * Holds one target that is reused in three roles: a cursor String for paging articles, a
 * CommonLoginActivity for a login result, and an AddressId for a node query. Each method casts the
 * target on use, so the constructor argument must match the method that will be called. The query
 * builders write straight into the caller's StringBuilder and keep the braces balanced by hand.
 */
package app.playback;

import actions.ActivityTask;
import app.handlers.QueryHelper;
import android.app.Activity;

import com.matkit.base.activity.CommonLoginActivity;

import app.shop.callbacks.BooleanResultCallback;
import api.NodeSelection;
import storefront.RequestBuilder;
import handlers.LoginResultRunnable;
import graphql.AddressId;
import query.Arguments;
import query.GraphQlWriter;
import ui.ActivityRunnable;

import java.util.Objects;

public final class LoginCallback implements com.google.android.exoplayer2.k_2.e_2, BooleanResultCallback, RequestBuilder.NodeQueryAppender {
    public final Object target;

    public LoginCallback(Object obj) {
        this.target = obj;
    }

    public void appendArticlesQuery(RequestBuilder.ArticlesBuilder articlesBuilder) {
        String cursor = (String) this.target;
        articlesBuilder.addField("articles");
        Arguments arguments = articlesBuilder.new ArticlesArguments(articlesBuilder.builder);
        // The values for first, sortKey and reverse are fixed and non-null, so those three
        // arguments are always written. Only after depends on the target, and it is left out when
        // the cursor is null.
        Integer num = 10;
        if (num != null) {
            arguments.addArgument("first");
            articlesBuilder.builder.append(num);
        }
        RequestBuilder.ArticleSortKey articleSortKey = RequestBuilder.ArticleSortKey.PUBLISHED_AT;
        if (articleSortKey != null) {
            arguments.addArgument("sortKey");
            articlesBuilder.builder.append(articleSortKey.toString());
        }
        Boolean bool = Boolean.TRUE;
        if (bool != null) {
            arguments.addArgument("reverse");
            articlesBuilder.builder.append(bool);
        }
        if (cursor != null) {
            arguments.addArgument("after");
            GraphQlWriter.appendString(articlesBuilder.builder, cursor);
        }
        // The argument list is closed only if at least one argument was written, which is always
        // true here.
        if (!arguments.firstArgument) {
            arguments.builder.append(')');
        }
        articlesBuilder.builder.append('{');
        StringBuilder builder = articlesBuilder.builder;
        builder.append("pageInfo").append('{').append("hasNextPage").append(',');
        // pageInfo asks for hasNextPage and hasPreviousPage, then edges carry each article's
        // cursor and node.
        QueryHelper.appendFields(builder, "hasPreviousPage", '}', ',', "edges");
        builder.append('{').append("cursor").append(',').append("node");
        builder.append('{');
        GraphQlWriter<RequestBuilder.ArticleFields> article = new RequestBuilder.ArticleFields(builder);
        article.addField("authorV2");
        builder.append('{');
        builder.append("name");
        builder.append('}');
        article.addField("contentHtml");
        article.addField("title");
        article.addField("tags");
        article.addField("onlineStoreUrl");
        article.addField("image");
        builder.append('{');
        RequestBuilder.ImageFields image = new RequestBuilder.ImageFields(builder);
        image.addSourceFields();
        image.addField("id");
        // These three braces close image, node and edges; the next line closes the articles
        // selection opened after the arguments.
        builder.append('}').append('}').append('}');
        articlesBuilder.builder.append('}');
    }

    @Override
    public void onResult(boolean z, Object[] objArr) {
        Activity commonLoginActivity = (CommonLoginActivity) this.target;
        Objects.requireNonNull(commonLoginActivity);
        // Both outcomes are posted to the UI thread. On failure ActivityRunnable is posted before
        // ActivityTask, and they run in that order.
        if (z) {
            commonLoginActivity.runOnUiThread(new LoginResultRunnable(commonLoginActivity, objArr, 1));
        } else {
            commonLoginActivity.runOnUiThread(new ActivityRunnable(commonLoginActivity, 1));
            commonLoginActivity.runOnUiThread(new ActivityTask(commonLoginActivity, 1));
        }
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest apiRequest) {
        AddressId addressId = (AddressId) this.target;
        apiRequest.addField("node");
        // The id is written as a string argument of node, and the NodeSelection fields fill its
        // braces.
        apiRequest.builder.append("(id:");
        GraphQlWriter.appendString(apiRequest.builder, addressId.id);
        apiRequest.builder.append(')');
        apiRequest.builder.append('{');
        new RequestBuilder.SelectionBuilder(apiRequest.builder).addFields(new NodeSelection());
        apiRequest.builder.append('}');
    }
}
