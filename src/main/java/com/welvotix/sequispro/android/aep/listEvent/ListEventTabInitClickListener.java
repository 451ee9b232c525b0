/*
 * A click handler that restarts the tab's loading: on any click it sends an Init intent carrying
 * the fragment's branch code into the view model's intent relay.
 */
package com.welvotix.sequispro.android.aep.listEvent;

import android.view.View;

import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabIntent;
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabViewModelImpl;

public final class ListEventTabInitClickListener implements View.OnClickListener {
    public final ListEventTabFragment fragment;

    public ListEventTabInitClickListener(ListEventTabFragment listEventTabFragment) {
        this.fragment = listEventTabFragment;
    }

    @Override
    public final void onClick(View view) {
        ListEventTabFragment listEventTabFragment = this.fragment;
        // The branch code is read at click time, not when the listener is built.
        listEventTabFragment.getViewModel().getIntentRelay().accept(new ListEventTabIntent.Init(listEventTabFragment.getBranchCode()));
    }
}
