/*
 * Shows the title, price and options of one product variant, with minus, plus and photo buttons.
 * The variant is fetched by the "variantId" extra through CheckoutApi.fetchVariantById. Its answer
 * is handled on the main thread: show fills the title and builds a VariantItem for each selected
 * option into a RecyclerView. On failure, an alert is shown whose button closes the screen. The
 * "productId" extra is only stored in a field.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.VariantAdapter;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.handlers.ButtonClickListener;
import app.handlers.ChooseVariantPhotoClickListener;
import app.handlers.ControlClickListener;
import app.model.VariantItem;
import app.shop.callbacks.CheckoutApi;
import graphql.AddressId;
import graphql.ResponseNode;
import storefront.RequestBuilder;
import util.AlertDialogBuilder;

/** Variant and quantity picker of the product given in the extra "productId". */
public class ChooseVariantActivity extends MatkitBaseActivity {

    public TextView quantityText;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        productId = getIntent().getStringExtra("productId");
        quantityText = findViewById(R.id.quantityText);
        findViewById(R.id.minusButton).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.plusButton).setOnClickListener(new ControlClickListener(this, 0));
        findViewById(R.id.photoButton).setOnClickListener(new ChooseVariantPhotoClickListener(this));
        String variantId = getIntent().getStringExtra("variantId");
        // Without a "variantId" extra nothing is fetched, and the title and option list stay
        // unfilled.
        if (variantId != null) {
            CheckoutApi.fetchVariantById(new AddressId(variantId), (ok, a) -> runOnUiThread(() -> {
                if (ok) {
                    show((RequestBuilder.VariantNode) a[0]);
                } else {
                    // The alert's button action calls finish, so dismissing the error through it
                    // closes the screen.
                    new AlertDialogBuilder(this).show(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok).toUpperCase(), v -> finish(), false);
                }
            }));
        }
    }

    private void show(RequestBuilder.VariantNode variant) {
        ((TextView) findViewById(R.id.titleText)).setText(variant.getField("title") + " " + variant.getPrice().getAmount()
                + " " + variant.getPrice().getCurrencyCode());
        List<VariantItem> options = new ArrayList<>();
        // selectedOptions is cast to a List whose entries are ResponseNodes; each one's name and
        // value are copied into a VariantItem.
        for (Object option : (List<?>) variant.getField("selectedOptions")) {
            VariantItem item = new VariantItem();
            item.name = (String) ((ResponseNode) option).getField("name");
            item.value = (String) ((ResponseNode) option).getField("value");
            options.add(item);
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView gets the VariantAdapter's adapter field, not the VariantAdapter itself.
        list.setAdapter(new VariantAdapter(options).adapter);
    }
}
