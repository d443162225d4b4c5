/*
 * Turns a Bundle back into a Player.f_2 record. As a model appender, it also fills a query
 * selection with a node selection. The one shared instance is built with type 1.
 */
package app.playback;

import android.os.Bundle;

import com.google.android.exoplayer2.Player;

import api.NodeSelection;
import storefront.RequestBuilder;
import support.BundleHelper;
import com.google.android.exoplayer2.MediaItem;

public final class PlayerBundleAdapter implements com.google.android.exoplayer2.Bundleable.Creator, com.google.crypto.tink.internal.l_2.a_2, RequestBuilder.ModelAppender {

    public static final PlayerBundleAdapter INSTANCE_1 = new PlayerBundleAdapter(1);
    public final int type;

    public PlayerBundleAdapter(int i) {
        this.type = i;
    }

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selectionBuilder) {
        // Hands the whole selection to a fresh NodeSelection, so this adapter writes no type
        // blocks or braces of its own.
        selectionBuilder.addFields(new NodeSelection());
    }

    /**
     * The seven keys come from Player.f_2.a(0) to a(6). Key 1 holds a nested Bundle, which is read
     * through BundleHelper.readOptional with MediaItem.l.
     */
    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Missing ints default to -1, and both missing longs default to Long.MIN_VALUE + 1. The
        // two null arguments are never read from the bundle.
        return new Player.f_2(null, bundle.getInt(Player.f_2.a(0), -1), BundleHelper.readOptional(MediaItem.l, bundle.getBundle(Player.f_2.a(1))), null, bundle.getInt(Player.f_2.a(2), -1), bundle.getLong(Player.f_2.a(3), -9223372036854775807L), bundle.getLong(Player.f_2.a(4), -9223372036854775807L), bundle.getInt(Player.f_2.a(5), -1), bundle.getInt(Player.f_2.a(6), -1));
    }
}
