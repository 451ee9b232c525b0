package com.welvotix.sequispro.android.core.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DaoMasterTin_Impl$4 implements Callable {
    public final DaoMasterTin_Impl dao;

    public DaoMasterTin_Impl$4(DaoMasterTin_Impl dao) {
        this.dao = dao;
    }

    public Object call() {
        // stmt is taken before the outer try and given back in its finally, after endTransaction() has run,
        // even if execution throws.
        SupportSQLiteStatement stmt = this.dao.deleteAdapter.acquire();
        try {
            this.dao.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return null;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            this.dao.deleteAdapter.release(stmt);
        }
    }
}
