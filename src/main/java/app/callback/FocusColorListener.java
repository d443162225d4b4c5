/*
 * Restyles a field on the edit-profile screen when it gains focus, taking the label's text color
 * and the container's background from the fragment's resources.
 */
package app.callback;

import android.view.View;
import android.widget.FrameLayout;

import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.view.MatkitTextView;

import app.R;

public class FocusColorListener implements View.OnFocusChangeListener {
   public final MatkitTextView _viewLabel;
   public final FrameLayout _viewContainer;
   public final CommonEditProfileFragment fragment;

   public FocusColorListener(CommonEditProfileFragment fragment, MatkitTextView label, FrameLayout container) {
      this.fragment = fragment;
      this._viewLabel = label;
      this._viewContainer = container;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // Losing focus changes nothing here, so the focused colors stay until something else resets
      // them.
      if (hasFocus) {
         this._viewLabel.setTextColor(fragment.getResources().getColor(R.color.base_gray_text_color));
         this._viewContainer.setBackgroundColor(fragment.getResources().getColor(R.color.color_27));
      }

   }
}
