package app.common;

import android.content.Context;
import android.graphics.Typeface;

/** Loads the app's fonts from the assets' fonts folder. */
public final class FontLoader {
    public static Typeface load(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
    }
}
