/*
 * Serves three unrelated roles for one target object: hiding a view, moving a URL fragment's
 * bottom bar as its web view scrolls, and writing a GraphQL node query for an id. The interface it
 * is called through decides the role. The target must match that role as a View, a
 * CommonUrlFragment or an AddressId.
 */
package app.callback;

import android.view.View;

import anim.AnimationPlayer;
import anim.Effect;

import app.shop.callbacks.NodeFieldsQuery;

import com.matkit.base.fragment.CommonUrlFragment;
import com.matkit.base.view.ObservableWebView;

import common.HideListener;

import storefront.RequestBuilder;

import graphql.AddressId;
import query.GraphQlWriter;

public final class ViewEventListener implements HideListener, ObservableWebView.OnScrollChangedListener, RequestBuilder.NodeQueryAppender {
    public final Object target;

    public ViewEventListener(Object target) {
        this.target = target;
    }

    @Override
    public void onHidden() {
        View view = (View) target;
        view.setVisibility(View.GONE);
    }


    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        CommonUrlFragment fragment = (CommonUrlFragment) target;
        // Hide the bottom bar when scrolling down, show it again when scrolling up
        if (!fragment.isAnimating && top > oldTop && fragment.bottomBar.getVisibility() != View.GONE) {
            // isAnimating is set before the slide-out starts, so further downward scrolls do not
            // start a second one. HideBarAnimationListener receives the animation's callbacks.
            fragment.isAnimating = true;
            AnimationPlayer.Builder builder = AnimationPlayer.with(Effect.SlideOutDown);
            builder.duration = fragment.animationDuration;
            HideBarAnimationListener listener = new HideBarAnimationListener(fragment);
            builder.callbacks.add(listener);
            builder.playOn(fragment.bottomBar);
        } else if (oldTop > top && fragment.bottomBar.getVisibility() != View.VISIBLE && (fragment.webView.canGoForward() || fragment.webView.canGoBack())) {
            fragment.showBottomBar();
        }
    }



    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        AddressId _thisType = (AddressId)target;
        // Builds node(id:"<id>"){...} with the id quoted by GraphQlWriter and the fields taken
        // from NodeFieldsQuery.
        request.addField("node");
        request.builder.append("(id:");
        GraphQlWriter.appendString(request.builder, _thisType.id);
        request.builder.append(')');
        request.builder.append('{');
        new RequestBuilder.SelectionBuilder(request.builder).addFields(new NodeFieldsQuery());
        request.builder.append('}');
    }
}
