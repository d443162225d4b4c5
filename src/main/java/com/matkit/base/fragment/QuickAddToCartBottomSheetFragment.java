package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.handlers.MultiActionFragmentClickListener;
import app.model.VariantItem;
import io.realm.Realm;
import model.Product;

/** Sheet that adds a variant (arguments "productId", "variantId") to the basket in a chosen quantity. */
public class QuickAddToCartBottomSheetFragment extends BottomSheetDialogFragment {
    public Product product;
    /** Storefront id of the variant to add. */
    public String variant;
    public int quantity = 1;
    /** Option values handed to addToCart; the sheet picks none, so it stays empty. */
    public final List<VariantItem> selectedOptions = new ArrayList<>();
    private TextView quantityText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_add, container, false);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        product = Realm.getDefaultInstance().where(Product.class).equalTo("id", arguments.getString("productId")).findFirst();
        variant = arguments.getString("variantId");
        ((TextView) view.findViewById(R.id.titleText)).setText(product == null ? null : product.title);
        quantityText = view.findViewById(R.id.quantityText);
        view.findViewById(R.id.minusButton).setOnClickListener(v -> setQuantity(quantity - 1));
        view.findViewById(R.id.plusButton).setOnClickListener(v -> setQuantity(quantity + 1));
        // The sheet closes once its product is added.
        MultiActionFragmentClickListener add = new MultiActionFragmentClickListener(this, 1);
        view.findViewById(R.id.addButton).setOnClickListener(v -> {
            add.onClick(v);
            dismiss();
        });
        setQuantity(quantity);
        return view;
    }

    private void setQuantity(int value) {
        quantity = Math.max(1, value);
        quantityText.setText(String.valueOf(quantity));
    }
}
