/*
 * Supplies the paging data source held by a StartPaging state; the cast happens on each invoke, so
 * any other SIListState subtype throws ClassCastException at that point.
 */
package com.welvotix.sequispro.android.si.silist;

import kotlin.jvm.functions.Function0;

public final class SIListStartPagingProvider implements Function0 {

    public final SIListState state;

    public SIListStartPagingProvider(SIListState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object sqproPagingDataSource = ((SIListState.StartPaging)state).getSqproPagingDataSource();
        return sqproPagingDataSource;
    }
}
