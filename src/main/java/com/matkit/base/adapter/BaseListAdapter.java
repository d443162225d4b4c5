package com.matkit.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the product-list adapters that {@link com.matkit.base.fragment.BaseListFragment} pages into. */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
