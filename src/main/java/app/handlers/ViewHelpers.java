package app.handlers;

import android.content.res.Resources;
import android.widget.TextView;

import com.matkit.MatkitApplication;

import java.util.Iterator;

public final class ViewHelpers {
    /**
     * Returns an iterator over the keys of the application's item map.
     */
    public static Iterator getKeyIterator(MatkitApplication matkitApplication) {
        return matkitApplication.getItemMap().keySet().iterator();
    }

    /**
     * Helper to set text in uppercase from a string resource.
     */
    public static void setUpperCaseText(Resources resources, int resId, TextView matkitTextView) {
        // toUpperCase() uses the device's default locale, so the same resource can uppercase
        // differently by language, for example the dotted i in Turkish.
        matkitTextView.setText(resources.getString(resId).toUpperCase());
    }
}
