/*
 * Rebuilds an order's line items from the JSON array passed as the "lines" extra. It lists them in
 * a RecyclerView, using OrderDetailShopifyAdapter for the rows, and adds that view under the
 * content container.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.matkit.base.adapter.OrderDetailShopifyAdapter;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.handlers.ButtonClickListener;
import storefront.RequestBuilder;

/** Order tracking screen: the order's lines (extra "lines"); the close button finishes it. */
public class CommonOrderTrackInfoActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new ButtonClickListener(this, 2));
        List<RequestBuilder.LineItemNode> lines = new ArrayList<>();
        // The extra must be JSON text whose top level is an array of objects; a non-array top
        // level or a non-object element makes the Gson getAs call throw IllegalStateException.
        for (JsonElement line : JsonParser.parseString(getIntent().getStringExtra("lines")).getAsJsonArray()) {
            lines.add(new RequestBuilder.LineItemNode(line.getAsJsonObject()));
        }
        // Created in code rather than taken from the layout, so it shows only after it is added to
        // R.id.content below.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new OrderDetailShopifyAdapter(this, lines));
        ((ViewGroup) findViewById(R.id.content)).addView(list);
    }
}
