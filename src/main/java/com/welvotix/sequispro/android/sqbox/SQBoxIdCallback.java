/*
 * When invoked, passes the id of a captured DataWithAttribute to a one-argument callback.
 */
package com.welvotix.sequispro.android.sqbox;

import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SQBoxIdCallback implements Function0 {

    public final Function1 callback;
    public final DataWithAttribute data;

    public SQBoxIdCallback(Function1 callback, DataWithAttribute data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // The id is read at invoke time, so the callback gets the data object's value at that
        // moment, not at construction.
        String s = this.data.getId();
        this.callback.invoke(s);
        return Unit.INSTANCE;
    }
}
