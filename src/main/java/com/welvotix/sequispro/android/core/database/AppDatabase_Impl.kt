/*
 * Backs the abstract AppDatabase with a SQLite schema of seven tables and hands out one DAO per
 * table. Room's open helper drives it: createOpenHelper wraps a delegate that creates, drops,
 * pre-migrates and validates the tables, and whose onOpen stores the connection and starts the
 * invalidation tracker before user callbacks run. The table names written in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must stay in step.
 * The identity hash stored in room_master_table must equal the one passed to RoomOpenHelper. Each
 * DAO is built on first request and reused afterwards.
 */
package com.welvotix.sequispro.android.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.welvotix.sequispro.android.core.database.dao.DaoEFLKCity
import com.welvotix.sequispro.android.core.database.dao.DaoEFLKCity_Impl
import com.welvotix.sequispro.android.core.database.dao.DaoGeneralMaster
import com.welvotix.sequispro.android.core.database.dao.DaoGeneralMaster_Impl
import com.welvotix.sequispro.android.core.database.dao.DaoMasterBankCode
import com.welvotix.sequispro.android.core.database.dao.DaoMasterBankCode_Impl
import com.welvotix.sequispro.android.core.database.dao.DaoMasterData
import com.welvotix.sequispro.android.core.database.dao.DaoMasterData_Impl
import com.welvotix.sequispro.android.core.database.dao.DaoMasterPlan
import com.welvotix.sequispro.android.core.database.dao.DaoMasterPlan_Impl
import com.welvotix.sequispro.android.core.database.dao.DaoMasterTin
import com.welvotix.sequispro.android.core.database.dao.DaoMasterTin_Impl
import com.welvotix.sequispro.android.core.database.dao.DaoPhoneCountry
import com.welvotix.sequispro.android.core.database.dao.DaoPhoneCountry_Impl

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
)
/**
 * Inherits openHelper, mCallbacks and mDatabase from the Room base class; the delegate inside
 * createOpenHelper reads and writes these fields, so they are the state shared between opening the
 * file and the DAO accessors.
 */
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls to masterDataDao() still
     * get one DaoMasterData_Impl bound to this database; the other six DAO fields below follow the
     * same pattern.
     */
    private val _masterDataDao: Lazy<DaoMasterData> = lazy {
        DaoMasterData_Impl(this)
    }

    private val _masterPlanDao: Lazy<DaoMasterPlan> = lazy {
        DaoMasterPlan_Impl(this)
    }

    private val _generalMasterDao: Lazy<DaoGeneralMaster> = lazy {
        DaoGeneralMaster_Impl(this)
    }

    private val _eflkCityDao: Lazy<DaoEFLKCity> = lazy {
        DaoEFLKCity_Impl(this)
    }

    private val _phoneCountryDao: Lazy<DaoPhoneCountry> = lazy {
        DaoPhoneCountry_Impl(this)
    }

    private val _masterTinDao: Lazy<DaoMasterTin> = lazy {
        DaoMasterTin_Impl(this)
    }

    private val _masterBankCodeDao: Lazy<DaoMasterBankCode> = lazy {
        DaoMasterBankCode_Impl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The argument 12 is the schema version. A file stored at a lower version makes
        // RoomOpenHelper look for migrations in the configuration and run onPreMigrate, those
        // migrations and then onValidateSchema. If destructive migration is allowed instead, it
        // runs dropAllTables followed by createAllTables.
        val _openDelegate = object : RoomOpenHelper.Delegate(12) {
            public override fun onCreate(connection: SupportSQLiteDatabase) {
                // Runs after createAllTables on a brand-new file; mCallbacks stays null when the
                // builder registered no callbacks, hence the null check before iterating.
                val _callbacks = this@AppDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onCreate(connection)
                    }
                }
            }

            public override fun onOpen(connection: SupportSQLiteDatabase) {
                // Stored before the tracker setup and the callbacks so that code run by either
                // already finds the open connection on the database object.
                this@AppDatabase_Impl.mDatabase = connection
                // Sets up the invalidation tracker's log table and triggers on this connection,
                // once per tracker.
                internalInitInvalidationTracker(connection)
                val _callbacks = this@AppDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(connection)
                    }
                }
            }

            override fun createAllTables(connection: SupportSQLiteDatabase) {
                // Runs only when the file has no schema yet or after dropAllTables. Column names,
                // types and NOT NULL flags here must match the TableInfo built for the same table
                // in onValidateSchema, or a later validation fails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `masterdata` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `masterDataType` TEXT NOT NULL, `customCode` TEXT NOT NULL, `position` INTEGER NOT NULL, `nameId` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `masterplan` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `planCode` TEXT NOT NULL, `planName` TEXT NOT NULL, `expiredDate` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `general_master` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `createdDate` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `eflk_city` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `provinceId` INTEGER NOT NULL, `content` TEXT NOT NULL, `createdDate` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `phone_country` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT NOT NULL, `countryNameEn` TEXT NOT NULL, `countryNameId` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `mastertin` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` INTEGER NOT NULL, `countryNameEn` TEXT NOT NULL, `countryNameId` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `masterbankcode` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bankCode` TEXT NOT NULL, `bankName` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                // room_master_table is not one of the entity tables; it holds a single row whose
                // identity hash RoomOpenHelper compares on every open.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps exactly one row at the fixed id. This hash literal and
                // the one given to RoomOpenHelper below must be changed together whenever any
                // table definition changes.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65d4be667824ab85933e58ac2292e8d1')")
            }

            public override fun dropAllTables(connection: SupportSQLiteDatabase) {
                // Drops the seven entity tables but leaves room_master_table, whose row
                // createAllTables then overwrites.
                connection.execSQL("DROP TABLE IF EXISTS `masterdata`")
                connection.execSQL("DROP TABLE IF EXISTS `masterplan`")
                connection.execSQL("DROP TABLE IF EXISTS `general_master`")
                connection.execSQL("DROP TABLE IF EXISTS `eflk_city`")
                connection.execSQL("DROP TABLE IF EXISTS `phone_country`")
                connection.execSQL("DROP TABLE IF EXISTS `mastertin`")
                connection.execSQL("DROP TABLE IF EXISTS `masterbankcode`")
                // onDestructiveMigration is reported only after all seven drops, so callbacks see
                // an empty schema.
                val _callbacks = this@AppDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onDestructiveMigration(connection)
                    }
                }
            }

            public override fun onPreMigrate(connection: SupportSQLiteDatabase) {
                // Drops the leftover FTS content sync triggers
                val _existingTriggers = buildList<String> {
                    // Names are copied into a list, and use closes the cursor before any DROP
                    // runs, so the schema is not altered while sqlite_master is still being read.
                    connection.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                        while (cursor.moveToNext()) {
                            add(cursor.getString(0))
                        }
                    }
                }
                for (triggerName in _existingTriggers) {
                    // Only triggers carrying this prefix are dropped; every other trigger in the
                    // file is left in place.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
                    }
                }
            }

            // Checks the tables in the fixed order below and returns at the first mismatch, so a
            // report names only one table even if several differ. ValidationResult(true, null)
            // comes back only when all seven match.
            public override fun onValidateSchema(connection: SupportSQLiteDatabase): ValidationResult {
                // The initial capacity equals this table's column count of eight; the other tables
                // size their maps the same way.
                val _columnsMasterdata: HashMap<String, TableInfo.Column> = HashMap(8)
                // primaryId differs from the other columns only in its primary key position (1).
                _columnsMasterdata.put("primaryId", TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1))
                _columnsMasterdata.put("masterDataType", TableInfo.Column("masterDataType", "TEXT", true, 0, null, 1))
                _columnsMasterdata.put("customCode", TableInfo.Column("customCode", "TEXT", true, 0, null, 1))
                _columnsMasterdata.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
                _columnsMasterdata.put("nameId", TableInfo.Column("nameId", "TEXT", true, 0, null, 1))
                _columnsMasterdata.put("nameEn", TableInfo.Column("nameEn", "TEXT", true, 0, null, 1))
                _columnsMasterdata.put("serverUpdatedAt", TableInfo.Column("serverUpdatedAt", "TEXT", true, 0, null, 1))
                _columnsMasterdata.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "TEXT", true, 0, null, 1))
                // The entity declares no foreign keys and no indices, so the expected TableInfo
                // carries empty sets for both.
                val _foreignKeysMasterdata: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesMasterdata: HashSet<TableInfo.Index> = HashSet(0)
                val _infoMasterdata: TableInfo = TableInfo("masterdata", _columnsMasterdata, _foreignKeysMasterdata, _indicesMasterdata)
                // Reads the live table's columns, foreign keys and indices from the connection for
                // comparison with the expected description.
                val _existingMasterdata: TableInfo = TableInfo.read(connection, "masterdata")
                if (!_infoMasterdata.equals(_existingMasterdata)) {
                    // The message names the table, the entity class, and both descriptions on
                    // separate lines after Expected and Found, which makes a failed migration easy
                    // to diff.
                    return ValidationResult(false, "masterdata(com.welvotix.sequispro.android.core.database.table.DBMasterData).\n" +
                            " Expected:\n" + _infoMasterdata + "\n" +
                            " Found:\n" + _existingMasterdata)
                }
                val _columnsMasterplan: HashMap<String, TableInfo.Column> = HashMap(6)
                _columnsMasterplan.put("primaryId", TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1))
                _columnsMasterplan.put("planCode", TableInfo.Column("planCode", "TEXT", true, 0, null, 1))
                _columnsMasterplan.put("planName", TableInfo.Column("planName", "TEXT", true, 0, null, 1))
                _columnsMasterplan.put("expiredDate", TableInfo.Column("expiredDate", "TEXT", true, 0, null, 1))
                _columnsMasterplan.put("serverUpdatedAt", TableInfo.Column("serverUpdatedAt", "TEXT", true, 0, null, 1))
                _columnsMasterplan.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "TEXT", true, 0, null, 1))
                val _foreignKeysMasterplan: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesMasterplan: HashSet<TableInfo.Index> = HashSet(0)
                val _infoMasterplan: TableInfo = TableInfo("masterplan", _columnsMasterplan, _foreignKeysMasterplan, _indicesMasterplan)
                val _existingMasterplan: TableInfo = TableInfo.read(connection, "masterplan")
                if (!_infoMasterplan.equals(_existingMasterplan)) {
                    return ValidationResult(false, "masterplan(com.welvotix.sequispro.android.core.database.table.DBMasterPlan).\n" +
                            " Expected:\n" + _infoMasterplan + "\n" +
                            " Found:\n" + _existingMasterplan)
                }
                val _columnsGeneralMaster: HashMap<String, TableInfo.Column> = HashMap(4)
                _columnsGeneralMaster.put("primaryId", TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1))
                _columnsGeneralMaster.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsGeneralMaster.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
                _columnsGeneralMaster.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1))
                val _foreignKeysGeneralMaster: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesGeneralMaster: HashSet<TableInfo.Index> = HashSet(0)
                val _infoGeneralMaster: TableInfo = TableInfo("general_master", _columnsGeneralMaster, _foreignKeysGeneralMaster, _indicesGeneralMaster)
                val _existingGeneralMaster: TableInfo = TableInfo.read(connection, "general_master")
                if (!_infoGeneralMaster.equals(_existingGeneralMaster)) {
                    return ValidationResult(false, "general_master(com.welvotix.sequispro.android.core.database.table.DBGeneralMaster).\n" +
                            " Expected:\n" + _infoGeneralMaster + "\n" +
                            " Found:\n" + _existingGeneralMaster)
                }
                val _columnsEflkCity: HashMap<String, TableInfo.Column> = HashMap(4)
                _columnsEflkCity.put("primaryId", TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1))
                _columnsEflkCity.put("provinceId", TableInfo.Column("provinceId", "INTEGER", true, 0, null, 1))
                _columnsEflkCity.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
                _columnsEflkCity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1))
                val _foreignKeysEflkCity: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesEflkCity: HashSet<TableInfo.Index> = HashSet(0)
                val _infoEflkCity: TableInfo = TableInfo("eflk_city", _columnsEflkCity, _foreignKeysEflkCity, _indicesEflkCity)
                val _existingEflkCity: TableInfo = TableInfo.read(connection, "eflk_city")
                if (!_infoEflkCity.equals(_existingEflkCity)) {
                    return ValidationResult(false, "eflk_city(com.welvotix.sequispro.android.core.database.table.DBEFLKCity).\n" +
                            " Expected:\n" + _infoEflkCity + "\n" +
                            " Found:\n" + _existingEflkCity)
                }
                val _columnsPhoneCountry: HashMap<String, TableInfo.Column> = HashMap(6)
                _columnsPhoneCountry.put("primaryId", TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1))
                _columnsPhoneCountry.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, 1))
                _columnsPhoneCountry.put("countryNameEn", TableInfo.Column("countryNameEn", "TEXT", true, 0, null, 1))
                _columnsPhoneCountry.put("countryNameId", TableInfo.Column("countryNameId", "TEXT", true, 0, null, 1))
                _columnsPhoneCountry.put("serverUpdatedAt", TableInfo.Column("serverUpdatedAt", "TEXT", true, 0, null, 1))
                _columnsPhoneCountry.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "TEXT", true, 0, null, 1))
                val _foreignKeysPhoneCountry: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesPhoneCountry: HashSet<TableInfo.Index> = HashSet(0)
                val _infoPhoneCountry: TableInfo = TableInfo("phone_country", _columnsPhoneCountry, _foreignKeysPhoneCountry, _indicesPhoneCountry)
                val _existingPhoneCountry: TableInfo = TableInfo.read(connection, "phone_country")
                if (!_infoPhoneCountry.equals(_existingPhoneCountry)) {
                    return ValidationResult(false, "phone_country(com.welvotix.sequispro.android.core.database.table.DBPhoneCountry).\n" +
                            " Expected:\n" + _infoPhoneCountry + "\n" +
                            " Found:\n" + _existingPhoneCountry)
                }
                val _columnsMasterTin: HashMap<String, TableInfo.Column> = HashMap(6)
                _columnsMasterTin.put("primaryId", TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1))
                // Unlike phone_country, where countryCode is TEXT, this column is INTEGER. If a
                // migration created mastertin.countryCode as TEXT, this comparison fails and the
                // result names mastertin with both column sets.
                _columnsMasterTin.put("countryCode", TableInfo.Column("countryCode", "INTEGER", true, 0, null, 1))
                _columnsMasterTin.put("countryNameEn", TableInfo.Column("countryNameEn", "TEXT", true, 0, null, 1))
                _columnsMasterTin.put("countryNameId", TableInfo.Column("countryNameId", "TEXT", true, 0, null, 1))
                _columnsMasterTin.put("serverUpdatedAt", TableInfo.Column("serverUpdatedAt", "TEXT", true, 0, null, 1))
                _columnsMasterTin.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "TEXT", true, 0, null, 1))
                val _foreignKeysMasterTin: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesMasterTin: HashSet<TableInfo.Index> = HashSet(0)
                val _infoMasterTin: TableInfo = TableInfo("mastertin", _columnsMasterTin, _foreignKeysMasterTin, _indicesMasterTin)
                val _existingMasterTin: TableInfo = TableInfo.read(connection, "mastertin")
                if (!_infoMasterTin.equals(_existingMasterTin)) {
                    return ValidationResult(false, "mastertin(com.welvotix.sequispro.android.core.database.table.DBMasterTin).\n" +
                            " Expected:\n" + _infoMasterTin + "\n" +
                            " Found:\n" + _existingMasterTin)
                }
                val _columnsMasterBankCode: HashMap<String, TableInfo.Column> = HashMap(5)
                _columnsMasterBankCode.put("primaryId", TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1))
                _columnsMasterBankCode.put("bankCode", TableInfo.Column("bankCode", "TEXT", true, 0, null, 1))
                _columnsMasterBankCode.put("bankName", TableInfo.Column("bankName", "TEXT", true, 0, null, 1))
                _columnsMasterBankCode.put("serverUpdatedAt", TableInfo.Column("serverUpdatedAt", "TEXT", true, 0, null, 1))
                _columnsMasterBankCode.put("lastUpdateTime", TableInfo.Column("lastUpdateTime", "TEXT", true, 0, null, 1))
                val _foreignKeysMasterBankCode: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesMasterBankCode: HashSet<TableInfo.Index> = HashSet(0)
                val _infoMasterBankCode: TableInfo = TableInfo("masterbankcode", _columnsMasterBankCode, _foreignKeysMasterBankCode, _indicesMasterBankCode)
                val _existingMasterBankCode: TableInfo = TableInfo.read(connection, "masterbankcode")
                if (!_infoMasterBankCode.equals(_existingMasterBankCode)) {
                    return ValidationResult(false, "masterbankcode(com.welvotix.sequispro.android.core.database.table.DBMasterBankCode).\n" +
                            " Expected:\n" + _infoMasterBankCode + "\n" +
                            " Found:\n" + _existingMasterBankCode)
                }
                // Reached only after every one of the seven tables has matched.
                return ValidationResult(true, null)
            }
        }
        // The open helper checks the stored identity hash against this schema's and runs the
        // delegate; the helper itself comes from the configuration's factory.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, _openDelegate, "65d4be667824ab85933e58ac2292e8d1")
        // The SQLite helper is configured with the database name from the Room configuration and
        // with RoomOpenHelper as its callback, so create, upgrade and open events reach the
        // delegate above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The configured factory builds the concrete open helper; no database file is opened until
        // a readable or writable database is first requested.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty because the schema has no FTS shadow tables and no views for the
        // tracker to follow.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Lists the seven tables whose changes observers are told about. A table left out of this
        // list would still be written, but queries watching it would not be notified.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "masterdata", "masterplan", "general_master", "eflk_city", "phone_country", "mastertin", "masterbankcode")
    }

    public override fun clearAllTables() {
        // Deleting everything is blocking disk work, so calling this on the main thread fails here
        // before any row is touched.
        assertNotMainThread()
        // Obtaining the writable database opens the file and runs the delegate first if nothing
        // has opened it yet.
        val _db: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            // All seven deletes commit together or not at all. DELETE FROM does not reset
            // AUTOINCREMENT counters, so with a previous highest primaryId of 40, the next
            // inserted row still gets 41.
            beginTransaction()
            _db.execSQL("DELETE FROM `masterdata`")
            _db.execSQL("DELETE FROM `masterplan`")
            _db.execSQL("DELETE FROM `general_master`")
            _db.execSQL("DELETE FROM `eflk_city`")
            _db.execSQL("DELETE FROM `phone_country`")
            _db.execSQL("DELETE FROM `mastertin`")
            _db.execSQL("DELETE FROM `masterbankcode`")
            // Marks success only after all seven deletes have run; if one throws, endTransaction
            // in the finally block rolls every delete back.
            setTransactionSuccessful()
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is always closed
            // before the file maintenance below.
            endTransaction()
            // A full checkpoint copies pages from the write-ahead log into the main file so that
            // the following VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction; when this method was called inside an outer
            // transaction, endTransaction only leaves the inner level and the VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO interface to the type converters it needs; every list is empty because none of
     * these DAOs requires one.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        DaoMasterData::class.java to emptyList(),
        DaoMasterPlan::class.java to emptyList(),
        DaoGeneralMaster::class.java to emptyList(),
        DaoEFLKCity::class.java to emptyList(),
        DaoPhoneCountry::class.java to emptyList(),
        DaoMasterTin::class.java to emptyList(),
        DaoMasterBankCode::class.java to emptyList()
    )

    /**
     * Returns an empty set, so no AutoMigrationSpec has to be supplied to the builder.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no automatic migrations; an upgrade from an older version therefore depends on
     * Migration objects in the configuration or on the destructive fallback.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Each accessor returns the lazily built DAO, creating it on the first call and returning that
     * same instance on every later call.
     */
    public override fun masterDataDao(): DaoMasterData = _masterDataDao.value

    public override fun masterPlanDao(): DaoMasterPlan = _masterPlanDao.value

    public override fun generalMasterDao(): DaoGeneralMaster = _generalMasterDao.value

    public override fun eflkCityDao(): DaoEFLKCity = _eflkCityDao.value

    public override fun phoneCountryDao(): DaoPhoneCountry = _phoneCountryDao.value

    public override fun masterTinDao(): DaoMasterTin = _masterTinDao.value

    public override fun masterBankCodeDao(): DaoMasterBankCode = _masterBankCodeDao.value
}
