/*
 * Edits the customer's first name, last name and e-mail. Each of the three input fields gets a
 * FocusColorListener with its label and box, and the e-mail is prefilled from the stored customer.
 * Save posts all three values to "/customer/info". On success the stored customer's e-mail is
 * updated and the activity closes. On failure the callback's first argument is shown as the dialog
 * message, and any answer that arrives after the fragment lost its activity is dropped.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.matkit.base.view.MatkitTextView;

import app.R;
import app.callback.FocusColorListener;
import app.shop.callbacks.CustomerInfoCallback;
import app.shop.util.CategoryRepository;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CustomerInfoRequestDto;
import util.AlertDialogBuilder;
import io.realm.Realm;
import model.Customer;

/** The customer's profile fields (the focused one highlighted), saved to the backend. */
public class CommonEditProfileFragment extends BaseFragment {
    /**
     * Each row holds the label, container and input ids in that order; onCreateView reads them by
     * index 0, 1 and 2.
     */
    private static final int[][] FIELDS = {
            {R.id.firstNameLabel, R.id.firstNameContainer, R.id.firstNameInput},
            {R.id.lastNameLabel, R.id.lastNameContainer, R.id.lastNameInput},
            {R.id.emailLabel, R.id.emailContainer, R.id.emailInput},
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        for (int[] field : FIELDS) {
            MatkitTextView label = view.findViewById(field[0]);
            FrameLayout box = view.findViewById(field[1]);
            view.findViewById(field[2]).setOnFocusChangeListener(new FocusColorListener(this, label, box));
        }
        Customer customer = CategoryRepository.getCustomer(Realm.getDefaultInstance());
        // Only the e-mail is prefilled; with no stored customer every field starts as the layout
        // has it.
        if (customer != null) {
            ((EditText) view.findViewById(R.id.emailInput)).setText(customer.email);
        }
        view.findViewById(R.id.saveButton).setOnClickListener(v -> {
            // Values are read when save is tapped, so later edits are sent; the request takes the
            // e-mail first, then the first and last name.
            CustomerInfoRequestDto info = new CustomerInfoRequestDto(text(view, R.id.emailInput),
                    text(view, R.id.firstNameInput), text(view, R.id.lastNameInput));
            new ApiClient().executeAsync("POST", "/customer/info", null, info, null, new CustomerInfoCallback(info, "profile",
                    (ok, args) -> {
                        // A screen left before the answer has nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        if (ok) {
                            // The profile shows the e-mail just saved.
                            if (customer != null) {
                                // A stored Realm object may only be changed inside a write
                                // transaction, and the field is read again at this point, when the
                                // answer has come.
                                Realm.getDefaultInstance().executeTransaction(r -> customer.email = text(view, R.id.emailInput));
                            }
                            requireActivity().finish();
                        } else {
                            // The failure's first argument is cast to String and used as the
                            // message text.
                            new AlertDialogBuilder(getContext()).show((String) args[0], getString(R.string.button_title_ok).toUpperCase(), null, false);
                        }
                    }));
        });
        return view;
    }

    /**
     * Current text of the EditText with that id inside view.
     */
    private static String text(View view, int id) {
        return ((EditText) view.findViewById(id)).getText().toString();
    }
}
