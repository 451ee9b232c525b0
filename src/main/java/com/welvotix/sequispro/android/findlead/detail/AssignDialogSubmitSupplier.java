/*
 * Defers reading the agent code from an assign dialog submit intent until an RxJava chain calls
 * get, then returns it unchanged.
 */
package com.welvotix.sequispro.android.findlead.detail;

import io.reactivex.rxjava3.functions.Supplier;

public final class AssignDialogSubmitSupplier implements Supplier<String> {
    public final FindLeadDetailIntent.AssignDialogSubmit intent;

    public AssignDialogSubmitSupplier(FindLeadDetailIntent.AssignDialogSubmit assignDialogSubmit) {
        this.intent = assignDialogSubmit;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final String get() {
        return this.intent.getAgentCode();
    }
}
