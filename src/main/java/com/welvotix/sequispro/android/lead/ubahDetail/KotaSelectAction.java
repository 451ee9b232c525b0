/*
 * Dispatches an UpdateKota intent with a null city to the address fragment's view model; the
 * string key names the address.
 */
package com.welvotix.sequispro.android.lead.ubahDetail;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Clears the selected city of the home, company or other address, chosen by variant.
public final class KotaSelectAction implements Function0<Unit> {
    public final int variant;
    public final EditAlamatFragment fragment;

    public KotaSelectAction(EditAlamatFragment fragment, int variant) {
        super();
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Variant 0 maps to "home" and 1 to "company"; every other value, negative ones included,
        // maps to "other".
        switch(this.variant){
            case 0:
                this.fragment.getViewModel().dispatch(new DetailEditIntent.UpdateKota("home",null));
                // Each branch returns Unit.INSTANCE, the value a Function0<Unit> must return.
                return Unit.INSTANCE;
            case 1:
                this.fragment.getViewModel().dispatch(new DetailEditIntent.UpdateKota("company",null));
                return Unit.INSTANCE;
            default:
                this.fragment.getViewModel().dispatch(new DetailEditIntent.UpdateKota("other",null));
                return Unit.INSTANCE;
        }
    }
}
