/*
 * Produces a value from a ProviderHolder chosen by classId: 0 calls holder.module.store.create(),
 * and any other value calls holder.state.provide(). The holder's nested fields are read at each
 * invoke, not at construction.
 */
package com.welvotix.sequispro.android.theme.widget;

import state.ProviderHolder;

import functions.Function0;

public final class ProviderLambda implements Function0 {
    public final int classId;
    public final ProviderHolder holder;

    public ProviderLambda(ProviderHolder providerHolder, int classId) {
        this.classId = classId;
        this.holder = providerHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        ProviderHolder providerHolder = this.holder;
        switch (i) {
            case 0:
                return providerHolder.module.store.create();
            default:
                return providerHolder.state.provide();
        }
    }
}
