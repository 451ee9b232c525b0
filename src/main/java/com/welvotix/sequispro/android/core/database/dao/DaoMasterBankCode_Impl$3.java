package com.welvotix.sequispro.android.core.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

class DaoMasterBankCode_Impl$3 implements Callable {
    public final DaoMasterBankCode_Impl dao;
    public final List list;

    public DaoMasterBankCode_Impl$3(DaoMasterBankCode_Impl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    /**
     * endTransaction() is in finally, so it runs even when insert() throws.
     * setTransactionSuccessful() is reached only after insert() returns normally.
     */
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.list);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
