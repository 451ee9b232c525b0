package com.welvotix.sequispro.android.core.database.dao;

import sqlite.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DaoMasterTin_Impl$4 implements Callable {
    public final DaoMasterTin_Impl dao;

    public DaoMasterTin_Impl$4(DaoMasterTin_Impl dao) {
        this.dao = dao;
    }

    public Object call() {
        // stmt is taken before the outer try and given back in its finally, after j() has run,
        // even if execution throws.
        SupportSQLiteStatement stmt = this.dao.deleteAdapter.a();
        try {
            this.dao.database.b();
            try {
                stmt.b();
                this.dao.database.l();
                return null;
            } finally {
                this.dao.database.j();
            }
        } finally {
            this.dao.deleteAdapter.d(stmt);
        }
    }
}
