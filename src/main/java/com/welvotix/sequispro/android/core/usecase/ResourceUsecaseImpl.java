/*
 * Forwards both string lookups to a ResourceGateway.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.gateway.general.ResourceGateway;

import java.util.Arrays;

public final class ResourceUsecaseImpl implements ResourceUsecase {
    public final ResourceGateway gateway;

    public ResourceUsecaseImpl(ResourceGateway gateway) {
        super();
        this.gateway = gateway;
    }

    @Override
    public String getFormattedString(int resId, Object... args) {
        // Copies the varargs array before passing it on, so the gateway works on its own array.
        // Passing (Object[]) null throws NullPointerException at args.length.
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        return this.gateway.getFormattedString(resId, argsCopy);
    }

    @Override
    public String getString(int resId) {
        return this.gateway.getString(resId);
    }
}
