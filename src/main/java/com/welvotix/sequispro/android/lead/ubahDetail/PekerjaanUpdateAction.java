/*
 * Clears one job field on the job edit screen: invoke dispatches an update intent with a null
 * value to the fragment's view model.
 */
package com.welvotix.sequispro.android.lead.ubahDetail;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PekerjaanUpdateAction implements Function0<Unit> {
    /**
     * Fixed at construction; it selects the field cleared on every invoke.
     */
    public final int variant;
    public final EditPekerjaanFragment fragment;

    public PekerjaanUpdateAction(EditPekerjaanFragment fragment, int variant) {
        super();
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Variant 0 targets the income source, 1 the annual income, 2 the industry id code, and
        // any other value the job category id.
        switch (this.variant){
            case 0:
                this.fragment.getViewModel().dispatch(new DetailEditIntent.UpdateIncomeSource(null));
                return Unit.INSTANCE;
            case 1:
                this.fragment.getViewModel().dispatch(new DetailEditIntent.UpdateAnnualIncome(null));
                return Unit.INSTANCE;
            case 2:
                this.fragment.getViewModel().dispatch(new DetailEditIntent.UpdateIndustriIdCode(null));
                return Unit.INSTANCE;
            default:
                this.fragment.getViewModel().dispatch(new DetailEditIntent.UpdateJobCategoryId(null));
                return Unit.INSTANCE;
        }
    }
}
