package com.matkit.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments; keeps the attached context for late callbacks. */
public class BaseFragment extends Fragment {
    /** The context this fragment was last attached to. */
    public Context baseContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseContext = context;
    }

    /** The hosting activity while attached, else the context it was attached to. */
    public Context getFragmentContext() {
        Context context = getContext();
        return context != null ? context : baseContext;
    }
}
