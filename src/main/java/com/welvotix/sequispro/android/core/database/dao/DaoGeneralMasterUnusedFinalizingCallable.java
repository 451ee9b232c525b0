/*
 * Holds no fields and no reference to a DAO or database, so it reads and changes nothing; its
 * constructor is the only member that returns normally.
 */
package com.welvotix.sequispro.android.core.database.dao;

import java.util.concurrent.Callable;

// Placeholder whose methods always throw a NullPointerException.
class DaoGeneralMasterUnusedFinalizingCallable implements Callable {
    DaoGeneralMasterUnusedFinalizingCallable() {
        super();
    }

    @Override
    public final void finalize() {
        throw null;
    }

    @Override
    public final Object call() {
        throw null;
    }
}
