/*
 * Runs a wrapped e9.a_2 action on demand and hides its result: invoke() calls the stored action
 * once and then returns R8.q.a, whatever the wrapped action returned.
 */
package com.welvotix.sequispro.android;

public final class ActionWrapper implements e9.a_2 {
    // Selects which variant invoke() runs; every variant calls the wrapped action.
    public final int kind;
    public final e9.a_2 action;

    public ActionWrapper(e9.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // All six branches make the same single call, so kind never changes what runs; negative
        // values and values above 4 fall through to the default branch.
        switch (this.kind) {
            case 0: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.action.invoke();
                break;
            }
            case 1: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.action.invoke();
                break;
            }
            case 2:
                this.action.invoke();
                break;
            case 3:
                this.action.invoke();
                break;
            case 4:
                this.action.invoke();
                break;
            default: {
                int defaultRequestCode = NewSalesOtherMenuActivity.DEFAULT_REQUEST_CODE;
                this.action.invoke();
                break;
            }
        }
        return R8.q.a;
    }
}
