/*
 * Row holder for the event list's load-more item, typed to ListEventDataItem.LoadMore so the base
 * bind takes only that item; the view is used as given.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder;

import android.view.View;

import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventDataItem;

public final class LoadMoreViewHolder extends GenericListEventTabVIewHolder<ListEventDataItem.LoadMore> {
    public LoadMoreViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(ListEventDataItem.LoadMore listMore) {
        // The load-more row has no data to show.
    }
}
