/*
 * Gathers several stateless callbacks: rebuilding PlaybackParameters from a Bundle, returning a
 * registrar's components unchanged, ignoring completion results, and writing a node query for the
 * application's active node.
 */
package app.playback;

import android.os.Bundle;

import com.google.firebase.components.ComponentRegistrar;
import com.matkit.MatkitApplication;
import com.matkit.base.fragment.AllCollectionType2SubFragment;

import components.RegistrarProcessor;
import graphql.AddressId;
import storefront.RequestBuilder;
import query.GraphQlWriter;
import selections.NodeDefinitions;
import shared.CompletionCallback;

import java.util.List;
import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Stateless, so all four instances behave the same.
 */
public final class SimpleTypeAdapters implements com.google.android.exoplayer2.Bundleable.Creator, com.google.crypto.tink.internal.l_2.a_2, RegistrarProcessor, CompletionCallback, RequestBuilder.NodeQueryAppender {

    public static final SimpleTypeAdapters INSTANCE_1 = new SimpleTypeAdapters();

    public static final SimpleTypeAdapters INSTANCE_2 = new SimpleTypeAdapters();

    public static final SimpleTypeAdapters INSTANCE_3 = new SimpleTypeAdapters();

    public static final SimpleTypeAdapters INSTANCE_4 = new SimpleTypeAdapters();

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own list with no filtering or additions.
        return componentRegistrar.getComponents();
    }

    /**
     * Both true and false results are ignored.
     */
    @Override
    public void onComplete(boolean z) {
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        PlaybackParameters defaultParameters = PlaybackParameters.j;
        // Radix-36 keys: 0 gives "0" and 1 gives "1". A missing key reads as 1.0f for either
        // value.
        return new PlaybackParameters(bundle.getFloat(Integer.toString(0, 36), 1.0f), bundle.getFloat(Integer.toString(1, 36), 1.0f));
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest apiRequest) {
        // The id is read from the application-wide active node each time a query is built, so the
        // query follows whichever node is active at that moment.
        AddressId id = MatkitApplication.instance.activeNode.getId();
        apiRequest.addField("node");
        // Writes node(id:...) with the id passed through GraphQlWriter.appendString, then opens
        // the node's selection block.
        apiRequest.builder.append("(id:");
        GraphQlWriter.appendString(apiRequest.builder, id.id);
        apiRequest.builder.append(')');
        apiRequest.builder.append('{');
        // Uses the shared NodeDefinitions.DEFAULT selection, where LoginCallback builds a fresh
        // NodeSelection for the same node query shape.
        new RequestBuilder.SelectionBuilder(apiRequest.builder).addFields(NodeDefinitions.DEFAULT);
        apiRequest.builder.append('}');
    }
}
