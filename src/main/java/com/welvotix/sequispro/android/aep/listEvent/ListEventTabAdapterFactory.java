/*
 * Builds the tab's list adapter on demand as a no-argument function: invoke wraps the held
 * fragment in a binder and passes that binder to a new ListeventTabAdapter.
 */
package com.welvotix.sequispro.android.aep.listEvent;

import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListeventTabAdapter;

import functions.Function0;

public final class ListEventTabAdapterFactory implements Function0 {
    public final ListEventTabFragment fragment;

    public ListEventTabAdapterFactory(ListEventTabFragment listEventTabFragment) {
        this.fragment = listEventTabFragment;
    }

    @Override
    public final Object invoke() {
        // Each call builds a fresh binder and adapter; nothing is cached here.
        ListEventTabFragment$adapter$2$1 binder = new ListEventTabFragment$adapter$2$1(this.fragment);
        ListeventTabAdapter abstractListEventTabAdapter = new ListeventTabAdapter(binder);
        return abstractListEventTabAdapter;
    }
}
