package com.welvotix.sequispro.android.core.database

import openhelper.HelperOptions
import room.DatabaseConfiguration
import room.InvalidationTracker
import schema.ColumnSpec
import schema.TableSchema
import validation.ValidationResult
import sqlite.DbConnection
import sqlite.OpenHelperFactory
import sqlitehelper.OpenHelper
import delegate.ComparisonUtils
import outline.HashCombiner
import android.content.Context
import android.util.Log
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
 * Room database for seven tables. Each DAO is built on first use and the same instance is returned
 * after that.
 */
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get a single
     * DaoMasterData_Impl.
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

    public override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
        val _openDelegate = object : ComparisonUtils() {
            public override fun onCreate() {
                // A null or empty callbacks list lets creation finish normally.
                val _callbacks = this@AppDatabase_Impl.callbacks
                if (_callbacks != null) {
                    val _iterator = _callbacks.iterator()
                    // Fails as soon as any callback is registered
                    if (_iterator.hasNext()) {
                        throw HashCombiner.failOnNext(_iterator)
                    }
                }
            }

            public override fun onOpen(connection: DbConnection) {
                // The connection is stored before tracker setup and the callbacks check, so it
                // stays set even if either of those throws.
                this@AppDatabase_Impl.database = connection
                val _tracker = this@AppDatabase_Impl.invalidationTracker
                // The lock and the initialized flag keep the setup below to one run per tracker. A
                // second open only logs, which also avoids re-running CREATE TEMP TABLE, since it
                // has no IF NOT EXISTS and fails if the table already exists on that connection.
                synchronized(_tracker.trackerLock) {
                    if (_tracker.initialized) {
                        Log.e("ROOM", "Invalidation tracker is initialized twice :/.")
                    } else {
                        // Keeps the temp log table in memory rather than in a temp file.
                        connection.execSQL("PRAGMA temp_store = MEMORY;")
                        connection.execSQL("PRAGMA recursive_triggers='ON';")
                        // One row per tracked table id, and invalidated starts at 0.
                        connection.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                        // The log table must already exist when syncTriggers runs, so this order
                        // must stay.
                        _tracker.syncTriggers(connection)
                        // Compiled once and reused. It resets every flagged row back to 0.
                        _tracker.cleanupStatement = connection.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                        // Set only after every step above succeeds, so a failure part way leaves
                        // the tracker uninitialized.
                        _tracker.initialized = true
                    }
                }
                val _callbacks = this@AppDatabase_Impl.callbacks
                if (_callbacks != null) {
                    val _iterator = _callbacks.iterator()
                    if (_iterator.hasNext()) {
                        throw HashCombiner.failOnNext(_iterator)
                    }
                }
            }

            override fun createAllTables(connection: DbConnection) {
                // IF NOT EXISTS lets this run against tables that already exist. With
                // AUTOINCREMENT, SQLite never reuses a primaryId, even after rows are deleted.
                // Every column is NOT NULL, which onValidateSchema expects.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `masterdata` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `masterDataType` TEXT NOT NULL, `customCode` TEXT NOT NULL, `position` INTEGER NOT NULL, `nameId` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `masterplan` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `planCode` TEXT NOT NULL, `planName` TEXT NOT NULL, `expiredDate` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `general_master` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `createdDate` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `eflk_city` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `provinceId` INTEGER NOT NULL, `content` TEXT NOT NULL, `createdDate` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `phone_country` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT NOT NULL, `countryNameEn` TEXT NOT NULL, `countryNameId` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                // countryCode is INTEGER here but TEXT in phone_country. The ColumnSpec for
                // mastertin in onValidateSchema matches this.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `mastertin` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` INTEGER NOT NULL, `countryNameEn` TEXT NOT NULL, `countryNameId` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `masterbankcode` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bankCode` TEXT NOT NULL, `bankName` TEXT NOT NULL, `serverUpdatedAt` TEXT NOT NULL, `lastUpdateTime` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, however often this
                // runs.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65d4be667824ab85933e58ac2292e8d1')")
            }

            // room_master_table is left in place. Drop order does not matter because none of these
            // tables declares foreign keys.
            public override fun dropAllTables(connection: DbConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `masterdata`")
                connection.execSQL("DROP TABLE IF EXISTS `masterplan`")
                connection.execSQL("DROP TABLE IF EXISTS `general_master`")
                connection.execSQL("DROP TABLE IF EXISTS `eflk_city`")
                connection.execSQL("DROP TABLE IF EXISTS `phone_country`")
                connection.execSQL("DROP TABLE IF EXISTS `mastertin`")
                connection.execSQL("DROP TABLE IF EXISTS `masterbankcode`")
                val _callbacks = this@AppDatabase_Impl.callbacks
                if (_callbacks != null) {
                    val _iterator = _callbacks.iterator()
                    if (_iterator.hasNext()) {
                        throw HashCombiner.failOnNext(_iterator)
                    }
                }
            }

            public override fun onPreMigrate(connection: DbConnection) {
                // Drops the leftover FTS content sync triggers
                val _existingTriggers = buildList<String> {
                    // use closes the cursor once every name is read. The DROP statements run only
                    // afterwards, so sqlite_master is never changed while it is being read.
                    connection.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                        while (cursor.moveToNext()) {
                            add(cursor.getString(0))
                        }
                    }
                }
                for (triggerName in _existingTriggers) {
                    // Only triggers with this prefix are dropped. All other triggers stay.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        connection.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
                    }
                }
            }

            // Tables are checked in this order and the first mismatch is returned at once, so
            // later tables go unchecked. The result message shows the expected schema and the one
            // found.
            public override fun onValidateSchema(connection: DbConnection): ValidationResult {
                // The map holds one entry per column, and each entry must match its CREATE
                // statement in name, type and NOT NULL. Any difference fails validation.
                val _columnsMasterdata: HashMap<String, ColumnSpec> = HashMap(8)
                // primaryId differs from the other columns only in the first ColumnSpec argument.
                _columnsMasterdata.put("primaryId", ColumnSpec(1, 1, "primaryId", "INTEGER", null, true))
                _columnsMasterdata.put("masterDataType", ColumnSpec(0, 1, "masterDataType", "TEXT", null, true))
                _columnsMasterdata.put("customCode", ColumnSpec(0, 1, "customCode", "TEXT", null, true))
                _columnsMasterdata.put("position", ColumnSpec(0, 1, "position", "INTEGER", null, true))
                _columnsMasterdata.put("nameId", ColumnSpec(0, 1, "nameId", "TEXT", null, true))
                _columnsMasterdata.put("nameEn", ColumnSpec(0, 1, "nameEn", "TEXT", null, true))
                _columnsMasterdata.put("serverUpdatedAt", ColumnSpec(0, 1, "serverUpdatedAt", "TEXT", null, true))
                _columnsMasterdata.put("lastUpdateTime", ColumnSpec(0, 1, "lastUpdateTime", "TEXT", null, true))
                // These empty sets must stay in step with the CREATE statement. Adding an index or
                // foreign key there without adding it here fails validation.
                val _foreignKeysMasterdata: HashSet<Any> = HashSet(0)
                val _indicesMasterdata: HashSet<Any> = HashSet(0)
                val _infoMasterdata: TableSchema = TableSchema("masterdata", _columnsMasterdata, _foreignKeysMasterdata, _indicesMasterdata)
                val _existingMasterdata: TableSchema = TableSchema.read(connection, "masterdata")
                if (!_infoMasterdata.equals(_existingMasterdata)) {
                    return ValidationResult("masterdata(com.welvotix.sequispro.android.core.database.table.DBMasterData).\n" +
                            " Expected:\n" + _infoMasterdata + "\n" +
                            " Found:\n" + _existingMasterdata, false)
                }
                val _columnsMasterplan: HashMap<String, ColumnSpec> = HashMap(6)
                _columnsMasterplan.put("primaryId", ColumnSpec(1, 1, "primaryId", "INTEGER", null, true))
                _columnsMasterplan.put("planCode", ColumnSpec(0, 1, "planCode", "TEXT", null, true))
                _columnsMasterplan.put("planName", ColumnSpec(0, 1, "planName", "TEXT", null, true))
                _columnsMasterplan.put("expiredDate", ColumnSpec(0, 1, "expiredDate", "TEXT", null, true))
                _columnsMasterplan.put("serverUpdatedAt", ColumnSpec(0, 1, "serverUpdatedAt", "TEXT", null, true))
                _columnsMasterplan.put("lastUpdateTime", ColumnSpec(0, 1, "lastUpdateTime", "TEXT", null, true))
                val _foreignKeysMasterplan: HashSet<Any> = HashSet(0)
                val _indicesMasterplan: HashSet<Any> = HashSet(0)
                val _infoMasterplan: TableSchema = TableSchema("masterplan", _columnsMasterplan, _foreignKeysMasterplan, _indicesMasterplan)
                val _existingMasterplan: TableSchema = TableSchema.read(connection, "masterplan")
                if (!_infoMasterplan.equals(_existingMasterplan)) {
                    return ValidationResult("masterplan(com.welvotix.sequispro.android.core.database.table.DBMasterPlan).\n" +
                            " Expected:\n" + _infoMasterplan + "\n" +
                            " Found:\n" + _existingMasterplan, false)
                }
                val _columnsGeneralMaster: HashMap<String, ColumnSpec> = HashMap(4)
                _columnsGeneralMaster.put("primaryId", ColumnSpec(1, 1, "primaryId", "INTEGER", null, true))
                _columnsGeneralMaster.put("name", ColumnSpec(0, 1, "name", "TEXT", null, true))
                _columnsGeneralMaster.put("content", ColumnSpec(0, 1, "content", "TEXT", null, true))
                _columnsGeneralMaster.put("createdDate", ColumnSpec(0, 1, "createdDate", "INTEGER", null, true))
                val _foreignKeysGeneralMaster: HashSet<Any> = HashSet(0)
                val _indicesGeneralMaster: HashSet<Any> = HashSet(0)
                val _infoGeneralMaster: TableSchema = TableSchema("general_master", _columnsGeneralMaster, _foreignKeysGeneralMaster, _indicesGeneralMaster)
                val _existingGeneralMaster: TableSchema = TableSchema.read(connection, "general_master")
                if (!_infoGeneralMaster.equals(_existingGeneralMaster)) {
                    return ValidationResult("general_master(com.welvotix.sequispro.android.core.database.table.DBGeneralMaster).\n" +
                            " Expected:\n" + _infoGeneralMaster + "\n" +
                            " Found:\n" + _existingGeneralMaster, false)
                }
                val _columnsEflkCity: HashMap<String, ColumnSpec> = HashMap(4)
                _columnsEflkCity.put("primaryId", ColumnSpec(1, 1, "primaryId", "INTEGER", null, true))
                _columnsEflkCity.put("provinceId", ColumnSpec(0, 1, "provinceId", "INTEGER", null, true))
                _columnsEflkCity.put("content", ColumnSpec(0, 1, "content", "TEXT", null, true))
                _columnsEflkCity.put("createdDate", ColumnSpec(0, 1, "createdDate", "INTEGER", null, true))
                val _foreignKeysEflkCity: HashSet<Any> = HashSet(0)
                val _indicesEflkCity: HashSet<Any> = HashSet(0)
                val _infoEflkCity: TableSchema = TableSchema("eflk_city", _columnsEflkCity, _foreignKeysEflkCity, _indicesEflkCity)
                val _existingEflkCity: TableSchema = TableSchema.read(connection, "eflk_city")
                if (!_infoEflkCity.equals(_existingEflkCity)) {
                    return ValidationResult("eflk_city(com.welvotix.sequispro.android.core.database.table.DBEFLKCity).\n" +
                            " Expected:\n" + _infoEflkCity + "\n" +
                            " Found:\n" + _existingEflkCity, false)
                }
                val _columnsPhoneCountry: HashMap<String, ColumnSpec> = HashMap(6)
                _columnsPhoneCountry.put("primaryId", ColumnSpec(1, 1, "primaryId", "INTEGER", null, true))
                _columnsPhoneCountry.put("countryCode", ColumnSpec(0, 1, "countryCode", "TEXT", null, true))
                _columnsPhoneCountry.put("countryNameEn", ColumnSpec(0, 1, "countryNameEn", "TEXT", null, true))
                _columnsPhoneCountry.put("countryNameId", ColumnSpec(0, 1, "countryNameId", "TEXT", null, true))
                _columnsPhoneCountry.put("serverUpdatedAt", ColumnSpec(0, 1, "serverUpdatedAt", "TEXT", null, true))
                _columnsPhoneCountry.put("lastUpdateTime", ColumnSpec(0, 1, "lastUpdateTime", "TEXT", null, true))
                val _foreignKeysPhoneCountry: HashSet<Any> = HashSet(0)
                val _indicesPhoneCountry: HashSet<Any> = HashSet(0)
                val _infoPhoneCountry: TableSchema = TableSchema("phone_country", _columnsPhoneCountry, _foreignKeysPhoneCountry, _indicesPhoneCountry)
                val _existingPhoneCountry: TableSchema = TableSchema.read(connection, "phone_country")
                if (!_infoPhoneCountry.equals(_existingPhoneCountry)) {
                    return ValidationResult("phone_country(com.welvotix.sequispro.android.core.database.table.DBPhoneCountry).\n" +
                            " Expected:\n" + _infoPhoneCountry + "\n" +
                            " Found:\n" + _existingPhoneCountry, false)
                }
                val _columnsMasterTin: HashMap<String, ColumnSpec> = HashMap(6)
                _columnsMasterTin.put("primaryId", ColumnSpec(1, 1, "primaryId", "INTEGER", null, true))
                // INTEGER, unlike countryCode in phone_country, to match the mastertin CREATE
                // statement.
                _columnsMasterTin.put("countryCode", ColumnSpec(0, 1, "countryCode", "INTEGER", null, true))
                _columnsMasterTin.put("countryNameEn", ColumnSpec(0, 1, "countryNameEn", "TEXT", null, true))
                _columnsMasterTin.put("countryNameId", ColumnSpec(0, 1, "countryNameId", "TEXT", null, true))
                _columnsMasterTin.put("serverUpdatedAt", ColumnSpec(0, 1, "serverUpdatedAt", "TEXT", null, true))
                _columnsMasterTin.put("lastUpdateTime", ColumnSpec(0, 1, "lastUpdateTime", "TEXT", null, true))
                val _foreignKeysMasterTin: HashSet<Any> = HashSet(0)
                val _indicesMasterTin: HashSet<Any> = HashSet(0)
                val _infoMasterTin: TableSchema = TableSchema("mastertin", _columnsMasterTin, _foreignKeysMasterTin, _indicesMasterTin)
                val _existingMasterTin: TableSchema = TableSchema.read(connection, "mastertin")
                if (!_infoMasterTin.equals(_existingMasterTin)) {
                    return ValidationResult("mastertin(com.welvotix.sequispro.android.core.database.table.DBMasterTin).\n" +
                            " Expected:\n" + _infoMasterTin + "\n" +
                            " Found:\n" + _existingMasterTin, false)
                }
                val _columnsMasterBankCode: HashMap<String, ColumnSpec> = HashMap(5)
                _columnsMasterBankCode.put("primaryId", ColumnSpec(1, 1, "primaryId", "INTEGER", null, true))
                _columnsMasterBankCode.put("bankCode", ColumnSpec(0, 1, "bankCode", "TEXT", null, true))
                _columnsMasterBankCode.put("bankName", ColumnSpec(0, 1, "bankName", "TEXT", null, true))
                _columnsMasterBankCode.put("serverUpdatedAt", ColumnSpec(0, 1, "serverUpdatedAt", "TEXT", null, true))
                _columnsMasterBankCode.put("lastUpdateTime", ColumnSpec(0, 1, "lastUpdateTime", "TEXT", null, true))
                val _foreignKeysMasterBankCode: HashSet<Any> = HashSet(0)
                val _indicesMasterBankCode: HashSet<Any> = HashSet(0)
                val _infoMasterBankCode: TableSchema = TableSchema("masterbankcode", _columnsMasterBankCode, _foreignKeysMasterBankCode, _indicesMasterBankCode)
                val _existingMasterBankCode: TableSchema = TableSchema.read(connection, "masterbankcode")
                if (!_infoMasterBankCode.equals(_existingMasterBankCode)) {
                    return ValidationResult("masterbankcode(com.welvotix.sequispro.android.core.database.table.DBMasterBankCode).\n" +
                            " Expected:\n" + _infoMasterBankCode + "\n" +
                            " Found:\n" + _existingMasterBankCode, false)
                }
                // Reached only when all seven tables match. The message is null on success.
                return ValidationResult(null as String?, true)
            }
        }
        val _openCallback = HelperOptions(12, 6)
        // The configuration and delegate are attached before the helper is built from them.
        _openCallback.configuration = config
        _openCallback.delegate = _openDelegate
        val _context: Context = config.context
        return OpenHelperFactory(_context, "database", _openCallback)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because createAllTables defines no FTS tables and no views. The
        // table names listed must match the ones created above.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "masterdata", "masterplan", "general_master", "eflk_city", "phone_country", "mastertin", "masterbankcode")
    }

    public override fun clearAllTables() {
        // Deleting from every table and running VACUUM block, so the main thread is refused.
        assertNotMainThread()
        val _db: DbConnection = openHelper.writableDatabase
        try {
            // All seven deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and none of the deletes is kept.
            beginTransaction()
            _db.execSQL("DELETE FROM `masterdata`")
            _db.execSQL("DELETE FROM `masterplan`")
            _db.execSQL("DELETE FROM `general_master`")
            _db.execSQL("DELETE FROM `eflk_city`")
            _db.execSQL("DELETE FROM `phone_country`")
            _db.execSQL("DELETE FROM `mastertin`")
            _db.execSQL("DELETE FROM `masterbankcode`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs in finally, so it happens even when the deletes failed. The cursor is closed at
            // once because only the checkpoint's side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Every DAO maps to an empty list, so none of them requires a type converter.
     */
    public override fun getRequiredTypeConverterClasses(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        DaoMasterData::class.java to emptyList(),
        DaoMasterPlan::class.java to emptyList(),
        DaoGeneralMaster::class.java to emptyList(),
        DaoEFLKCity::class.java to emptyList(),
        DaoPhoneCountry::class.java to emptyList(),
        DaoMasterTin::class.java to emptyList(),
        DaoMasterBankCode::class.java to emptyList()
    )

    /**
     * Empty: this database declares no auto-migration specs.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        val _autoMigrationSpecsSet: MutableSet<Class<*>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Empty: there are no auto-migrations to build.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations: MutableList<Any> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Returns the same lazily built DAO on every call. The other accessors below work the same
     * way.
     */
    public override fun masterDataDao(): DaoMasterData = _masterDataDao.value

    public override fun masterPlanDao(): DaoMasterPlan = _masterPlanDao.value

    public override fun generalMasterDao(): DaoGeneralMaster = _generalMasterDao.value

    public override fun eflkCityDao(): DaoEFLKCity = _eflkCityDao.value

    public override fun phoneCountryDao(): DaoPhoneCountry = _phoneCountryDao.value

    public override fun masterTinDao(): DaoMasterTin = _masterTinDao.value

    public override fun masterBankCodeDao(): DaoMasterBankCode = _masterBankCodeDao.value
}
