package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.R;
import app.handlers.BasketCheckedChangeListener;
import app.handlers.BasketResultCallback;
import app.handlers.BasketRunOnUiCallback;
import app.handlers.MultiActionBasketClickListener;
import app.shop.callbacks.CheckoutApi;

/** The basket: lines, a checkout option (extra "checkoutOption"), discount codes, protection note. */
public class CommonBasketActivity extends MatkitBaseActivity {

    public static boolean isVisible;

    public String checkoutOption;
    public BasketAdapter basketAdapter;
    public View progressLayout;
    public EditText discountCodeInput;
    public View discountCodeLayout;
    public View protectionLayout;
    public TextView protectionText;
    private TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        progressLayout = findViewById(R.id.progressBar);
        discountCodeInput = findViewById(R.id.input);
        discountCodeLayout = findViewById(R.id.discountCodeLayout);
        protectionLayout = findViewById(R.id.protectionLayout);
        protectionText = findViewById(R.id.protectionText);
        totalText = findViewById(R.id.totalText);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        basketAdapter = new BasketAdapter();
        list.setAdapter(basketAdapter);
        checkoutOption = getIntent().getStringExtra("checkoutOption");
        if (checkoutOption != null) {
            CheckBox optionSwitch = findViewById(R.id.optionSwitch);
            optionSwitch.setText(checkoutOption);
            optionSwitch.setChecked(MatkitApplication.instance.selectedOptions.contains(checkoutOption));
            optionSwitch.setVisibility(View.VISIBLE);
            optionSwitch.setOnCheckedChangeListener(new BasketCheckedChangeListener(this));
        }
        findViewById(R.id.actionButton).setOnClickListener(new MultiActionBasketClickListener(this, 0));
        loadBasket();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    public void loadBasket() {
        reloadCart();
        if (MatkitApplication.instance.isCartSynced()) {
            refreshCart();
        }
    }

    public void reloadCart() {
        basketAdapter.refresh();
        updateTotals();
    }

    public void refreshCart() {
        CheckoutApi.updateLineItems(new BasketRunOnUiCallback(this));
    }

    public void updateBasket() {
        refreshCart();
        updateTotals();
    }

    public void updateTotals() {
        int count = 0;
        for (Integer quantity : MatkitApplication.instance.getItemMap().values()) {
            count += quantity;
        }
        totalText.setText(getString(R.string.screen_basket_total, count));
    }

    public void selectCart(String cartId, boolean reload) {
        MatkitApplication.Cart cart = MatkitApplication.instance.getCart();
        cart.id = cartId;
        MatkitApplication.instance.setCart(cart);
        if (reload) {
            loadBasket();
        }
    }

    public void applyDiscountCodes(ArrayList<String> codes, boolean silent) {
        progressLayout.setVisibility(View.VISIBLE);
        for (String code : codes) {
            CheckoutApi.applyDiscountCode(code, new BasketResultCallback(this, code, silent));
        }
    }

    /** Basket lines: variant id and quantity. */
    public static class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Map.Entry<String, Integer>> lines = new ArrayList<>();

        public void refresh() {
            lines.clear();
            lines.addAll(MatkitApplication.instance.getItemMap().entrySet());
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Map.Entry<String, Integer> line = lines.get(position);
            ((TextView) holder.itemView).setText(line.getValue() + " × " + line.getKey());
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }
}
