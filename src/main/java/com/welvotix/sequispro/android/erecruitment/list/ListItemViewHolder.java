/*
 * Base class for list row holders: each subclass wraps an item View and implements bind to fill it
 * from an Item.
 */
package com.welvotix.sequispro.android.erecruitment.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemViewHolder<T> extends RecyclerView.ViewHolder {
    public abstract void bind(Item item);
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
