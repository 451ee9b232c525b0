/*
 * Room database declaration that hands out seven DAO accessors, one for each stored kind of
 * record. Room supplies the concrete subclass, which is the AppDatabase_Impl the shown DAO
 * implementations take. Callers get each DAO through its accessor instead of building DAOs
 * themselves, so every DAO shares the one database instance.
 */
package com.welvotix.sequispro.android.core.database;

import androidx.room.RoomDatabase;

import com.welvotix.sequispro.android.core.database.dao.DaoEFLKCity;
import com.welvotix.sequispro.android.core.database.dao.DaoGeneralMaster;
import com.welvotix.sequispro.android.core.database.dao.DaoMasterBankCode;
import com.welvotix.sequispro.android.core.database.dao.DaoMasterData;
import com.welvotix.sequispro.android.core.database.dao.DaoMasterPlan;
import com.welvotix.sequispro.android.core.database.dao.DaoMasterTin;
import com.welvotix.sequispro.android.core.database.dao.DaoPhoneCountry;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DaoEFLKCity eflkCityDao();

    public abstract DaoGeneralMaster generalMasterDao();

    public abstract DaoMasterBankCode masterBankCodeDao();

    public abstract DaoMasterData masterDataDao();

    public abstract DaoMasterPlan masterPlanDao();

    public abstract DaoMasterTin masterTinDao();

    public abstract DaoPhoneCountry phoneCountryDao();
}
