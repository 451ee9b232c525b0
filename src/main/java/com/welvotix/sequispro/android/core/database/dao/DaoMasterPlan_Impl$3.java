package com.welvotix.sequispro.android.core.database.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class DaoMasterPlan_Impl$3 implements Callable {
    public final DaoMasterPlan_Impl dao;
    public final ArrayList list;

    public DaoMasterPlan_Impl$3(DaoMasterPlan_Impl dao, ArrayList list) {
        this.dao = dao;
        this.list = list;
    }

    /**
     * j() is in finally, so it runs even when f() throws. l() is reached only after f() returns
     * normally.
     */
    public Object call() {
        this.dao.database.b();
        try {
            this.dao.insertionAdapter.f(this.list);
            this.dao.database.l();
            return null;
        } finally {
            this.dao.database.j();
        }
    }
}
