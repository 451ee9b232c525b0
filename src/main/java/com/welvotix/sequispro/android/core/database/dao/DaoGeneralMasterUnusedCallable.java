package com.welvotix.sequispro.android.core.database.dao;

import java.util.concurrent.Callable;

// Placeholder whose body always throws a NullPointerException.
class DaoGeneralMasterUnusedCallable implements Callable {
    /**
     * Package-private constructor that holds no state.
     */
    DaoGeneralMasterUnusedCallable() {
        super();
    }

    @Override
    public final Object call() {
        throw null;
    }
}
