/*
 * An Rx Supplier that returns the Esub captured at construction each time get is called.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist;

import com.welvotix.sequispro.android.core.entity.Esub;

import io.reactivex.rxjava3.functions.Supplier;

public final class EsubSupplier implements Supplier {
    public final Esub esub;

    public EsubSupplier(Esub esub) {
        this.esub = esub;
    }

    @Override
    public final Object get() {
        return this.esub;
    }
}
