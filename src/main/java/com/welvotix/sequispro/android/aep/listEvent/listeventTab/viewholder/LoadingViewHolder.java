/*
 * Row holder for the event list's loading item, typed to ListEventDataItem.Loading; binding leaves
 * the row's view exactly as it was inflated.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder;

import android.view.View;

import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventDataItem;

public final class LoadingViewHolder extends GenericListEventTabVIewHolder<ListEventDataItem.Loading> {
    public LoadingViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(ListEventDataItem.Loading loading) {
        // The loading row has no data to show.
    }
}
