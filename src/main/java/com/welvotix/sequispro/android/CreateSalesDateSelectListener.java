/*
 * Receives a Long date selection through a(...) and forwards it to one of two stored callbacks.
 * The caseId fixed at construction decides which concrete lambda type the callback is cast to
 * before the selection is handed on.
 */
package com.welvotix.sequispro.android;

public final class CreateSalesDateSelectListener implements com.google.android.material.datepicker.t_2 {
    public final int caseId;
    public final e9.c_2 callback;

    public CreateSalesDateSelectListener(int caseId, e9.c_2 callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void a(Long selection) {
        int caseId = this.caseId;
        e9.c_2 callback = this.callback;
        // caseId 0 treats callback as a LazyContentLambda. Any other value, for example 1, treats
        // it as a MultiCaseLambda. If the callback passed to the constructor is the other type,
        // the cast throws ClassCastException. The selection is passed on unchanged.
        switch (caseId) {
            case 0: {
                CreateSalesActivity.Companion companion = CreateSalesActivity.Companion;
                ((LazyContentLambda) callback).invoke(selection);
                return;
            }
            default: {
                CreateSalesActivity.Companion companion = CreateSalesActivity.Companion;
                ((MultiCaseLambda) callback).invoke(selection);
                return;
            }
        }
    }
}
