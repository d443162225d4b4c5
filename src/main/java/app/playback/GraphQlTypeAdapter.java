/*
 * Appends GraphQL selection text for media and collection types, and also rebuilds a
 * PlaybackException from a Bundle. Field writers, helpers and raw appends all write into the
 * caller's single StringBuilder, so the order of calls is the order of the resulting query text.
 * Four shared instances exist, differing only by kind.
 */
package app.playback;

import android.os.Bundle;

import com.google.android.exoplayer2.PlaybackException;

import storefront.RequestBuilder;
import helpers.Selections;
import query.GraphQlWriter;

public final class GraphQlTypeAdapter implements com.google.android.exoplayer2.Bundleable.Creator, com.google.crypto.tink.internal.n_2.a_2, RequestBuilder.ModelAppender {

    public static final GraphQlTypeAdapter INSTANCE_1 = new GraphQlTypeAdapter(1);

    public static final GraphQlTypeAdapter INSTANCE_2 = new GraphQlTypeAdapter(2);

    public static final GraphQlTypeAdapter INSTANCE_3 = new GraphQlTypeAdapter(3);

    public static final GraphQlTypeAdapter INSTANCE_9 = new GraphQlTypeAdapter(9);
    public final int kind;

    public GraphQlTypeAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Writes four type sections in turn: ExternalVideo, Model3d, Video and MediaImage. Each
     * section ends with a '}' appended to the shared builder before the next onType call.
     */
    public void appendMediaTypes(RequestBuilder.MediaTypeBuilder mediaTypeBuilder) {
        mediaTypeBuilder.onType("ExternalVideo");
        StringBuilder externalVideoBuilder;
        GraphQlWriter<RequestBuilder.ExternalVideoFields> externalVideo = new RequestBuilder.ExternalVideoFields(externalVideoBuilder = mediaTypeBuilder.builder);
        externalVideo.addField("embeddedUrl");
        externalVideo.addField("mediaContentType");
        externalVideo.addField("previewImage");
        // Nested selections are opened and closed by hand around the fields written between them,
        // so each '{' here must be matched by the '}' that follows the ImageFields calls.
        externalVideoBuilder.append('{');
        RequestBuilder.ImageFields previewImage = new RequestBuilder.ImageFields(externalVideoBuilder);
        previewImage.addField("id");
        previewImage.addSourceFields();
        externalVideoBuilder.append('}');
        mediaTypeBuilder.builder.append('}');
        mediaTypeBuilder.onType("Model3d");
        StringBuilder model3dBuilder;
        GraphQlWriter<RequestBuilder.Model3dFields> model3d = new RequestBuilder.Model3dFields(model3dBuilder = mediaTypeBuilder.builder);
        model3d.addField("previewImage");
        model3dBuilder.append('{');
        // The helper is given 'id', the builder and the '}' that closes the previewImage selection
        // opened on the line above.
        Selections.appendFieldAndClose(new RequestBuilder.ImageFields(model3dBuilder), "id", model3dBuilder, '}');
        model3d.addField("sources");
        // Model3d sources are written literally as {url,format}.
        model3dBuilder.append('{').append("url").append(',').append("format").append('}');
        mediaTypeBuilder.builder.append('}');
        mediaTypeBuilder.onType("Video");
        StringBuilder videoBuilder;
        GraphQlWriter<RequestBuilder.VideoFields> video = new RequestBuilder.VideoFields(videoBuilder = mediaTypeBuilder.builder);
        video.addField("previewImage");
        videoBuilder.append('{');
        Selections.appendFieldAndClose(new RequestBuilder.ImageFields(videoBuilder), "id", videoBuilder, '}');
        video.addField("sources");
        // Video sources add height and width, which gives {url,height,width,format}.
        videoBuilder.append('{');
        videoBuilder.append("url");
        videoBuilder.append(',').append("height").append(',').append("width");
        videoBuilder.append(',').append("format").append('}');
        mediaTypeBuilder.builder.append('}');
        mediaTypeBuilder.onType("MediaImage");
        StringBuilder mediaImageBuilder;
        GraphQlWriter<RequestBuilder.MediaImageFields> mediaImage = new RequestBuilder.MediaImageFields(mediaImageBuilder = mediaTypeBuilder.builder);
        mediaImage.addField("previewImage");
        mediaImageBuilder.append('{');
        Selections.appendFieldAndClose(new RequestBuilder.ImageFields(mediaImageBuilder), "id", mediaImageBuilder, '}');
        // MediaImage carries both previewImage and image, and each selects id through the same
        // helper call.
        mediaImage.addField("image");
        mediaImageBuilder.append('{');
        Selections.appendFieldAndClose(new RequestBuilder.ImageFields(mediaImageBuilder), "id", mediaImageBuilder, '}');
        mediaTypeBuilder.builder.append('}');
    }

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selectionBuilder) {
        // Writes a single Collection section: title, then image with its source fields and id,
        // closed by the final '}'.
        selectionBuilder.onType("Collection");
        StringBuilder builder;
        GraphQlWriter<RequestBuilder.CollectionFields> collection = new RequestBuilder.CollectionFields(builder = selectionBuilder.builder);
        collection.addField("title");
        collection.addField("image");
        builder.append('{');
        RequestBuilder.ImageFields image = new RequestBuilder.ImageFields(builder);
        image.addSourceFields();
        image.addField("id");
        builder.append('}');
        selectionBuilder.builder.append('}');
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Every instance builds a PlaybackException from the bundle, whatever its kind.
        return new PlaybackException(bundle);
    }
}
