/*
 * Returns the paging data source carried by a StartPaging state; any other state type makes invoke
 * throw ClassCastException.
 */
package com.welvotix.sequispro.android.esub.general.esublist;

public final class EsubListStartPagingProvider implements e9.a_2 {
    public final EsubListState state;

    public EsubListStartPagingProvider(EsubListState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return ((EsubListState.StartPaging) this.state).sqproPagingDataSource;
    }
}
