/*
 * Clear actions for edit-detail selections: invoke dispatches an update intent with a null value
 * to the fragment's view model, and variant picks the field.
 */
package com.welvotix.sequispro.android.lead.ubahDetail;

import kotlin.Lazy;
import kotlin.Unit;

import com.welvotix.sequispro.android.core.base.BaseFragment;

import kotlin.jvm.functions.Function0;

public final class DetailEditUpdateAction implements Function0<Unit> {
    public final int variant;
    public final BaseFragment fragment;

    public DetailEditUpdateAction(BaseFragment fragment, int variant) {
        super();
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Variants 0 and 1 need an EditDataDiriFragment; any other variant needs an
        // EditRingkasanFragment. A mismatched fragment fails the cast with ClassCastException.
        switch (this.variant){
            case 0:
                ((EditDataDiriFragment)fragment).getViewModel().dispatch(new DetailEditIntent.UpdateReligion(null));
                return Unit.INSTANCE;
            case 1:
                ((EditDataDiriFragment)fragment).getViewModel().dispatch(new DetailEditIntent.UpdateStatusPerkawinan(null));
                return Unit.INSTANCE;
            default:
                EditDetailViewModelImpl vmimpl = ((EditRingkasanFragment)fragment).getViewModel();
                vmimpl.dispatch(new DetailEditIntent.UpdateYearlySpending(null));
                return Unit.INSTANCE;
        }
    }
}
