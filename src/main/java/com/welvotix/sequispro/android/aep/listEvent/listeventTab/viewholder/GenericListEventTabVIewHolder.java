/*
 * Base for event-list row holders: each subclass binds one item type T to the row view it wraps.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericListEventTabVIewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bind(T data);

    public GenericListEventTabVIewHolder(View view) {
        super(view);
    }
}
