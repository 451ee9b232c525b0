/*
 * When run, asks the lead-list context to select a filter with an empty value and the label
 * "Semua", then returns Unit.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist;

import R8.Unit;

import e9.Function0;

public final class LeadListSelectAllAction implements Function0 {
    public final LeadListContext context;

    public LeadListSelectAllAction(LeadListContext leadListContext) {
        this.context = leadListContext;
    }

    @Override // e9.Function0
    public final Object invoke() {
        this.context.selectFilter("", "Semua");
        return Unit.INSTANCE;
    }
}
