package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonProfileDetailActivity;

import app.R;
import app.handlers.ActionClickListener2;
import app.handlers.AppUtils;
import app.shop.callbacks.CheckoutApi;
import app.shop.util.CategoryRepository;
import io.realm.Realm;
import model.Customer;

/** Account screen: the logged-in email, the account sections and logout (after a confirmation). */
public class CommonProfileFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        view.findViewById(R.id.logoutButton).setOnClickListener(new ActionClickListener2(this, 3));
        view.findViewById(R.id.ordersButton).setOnClickListener(v -> open(CommonOrderFragment.class));
        view.findViewById(R.id.editButton).setOnClickListener(v -> open(CommonEditProfileFragment.class));
        view.findViewById(R.id.addressesButton).setOnClickListener(v -> startActivity(
                new Intent(getContext(), CommonChooseAdressActivity.class).putExtra("from", "MY_ACCOUNT")));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The e-mail as it now stands (an edit may have changed it).
        Customer customer = CategoryRepository.getCustomer(Realm.getDefaultInstance());
        ((TextView) requireView().findViewById(R.id.emailText)).setText(customer == null ? null : customer.email);
    }

    private void open(Class<?> section) {
        startActivity(new Intent(getContext(), CommonProfileDetailActivity.class).putExtra("fragment", section.getName()));
    }

    /** Forgets the stored customer and takes it off the checkout, so the app is logged out, and closes the profile. */
    public void logout() {
        if (MatkitApplication.instance.checkoutId != null) {
            // The checkout keeps the customer's e-mail and address, so the next customer gets a new one.
            CheckoutApi.fetchCheckout(MatkitApplication.instance.checkoutId, (ok, args) -> AppUtils.clearCheckout());
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Customer.class);
        realm.commitTransaction();
        MatkitApplication.instance.isLoggedIn = false;
        // The customer's addresses go with it.
        MatkitApplication.instance.defaultAddress = null;
        MatkitApplication.instance.selectedAddress = null;
        MatkitApplication.instance.shippingAddress = null;
        requireActivity().finish();
    }
}
