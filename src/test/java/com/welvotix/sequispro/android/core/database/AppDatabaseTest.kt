package com.welvotix.sequispro.android.core.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.rxjava3.EmptyResultSetException
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvotix.sequispro.android.core.database.table.DBEFLKCity
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster
import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's Room database, found by Room as AppDatabase_Impl, with its DAOs run off the main thread as the app runs them. */
@RunWith(RobolectricTestRunner::class)
// a plain Application: the database needs only a Context
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val opened = mutableListOf<String>()

    private val db: AppDatabase = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "database")
        .addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) { opened.add("create") }
            override fun onOpen(db: SupportSQLiteDatabase) { opened.add("open") }
        })
        .build()

    @After
    fun close() = db.close()

    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()
    private fun <T : Any> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()

    private fun masterData(type: MasterDataType, code: String, position: Int) =
        DBMasterData(0, type, code, position, "id $code", "en $code", "v1", "2024-01-01T00:00:00.000Z")

    @Test
    fun masterDataIsReplacedAndReadBackByPosition() {
        val dao = db.masterDataDao()
        dao.insertAll(listOf(masterData(MasterDataType.GENDER, "old", 0))).run()
        val rows = listOf(masterData(MasterDataType.RELIGION, "rel", 2), masterData(MasterDataType.NATIONALITY, "nat", 1))

        dao.deleteAll().andThen(dao.insertAll(rows)).run()
        val stored = dao.getAll().get()

        assertEquals(listOf("nat", "rel"), stored.map { it.customCode })
        assertEquals(listOf(MasterDataType.NATIONALITY, MasterDataType.RELIGION), stored.map { it.masterDataType })
        assertEquals(rows[1].copy(primaryId = stored[0].primaryId), stored[0])
        assertTrue(stored.all { it.primaryId > 0 })
        assertEquals(listOf("create", "open"), opened)
    }

    @Test
    fun generalMasterIsFoundAndDeletedByNameOnly() {
        val dao = db.generalMasterDao()
        dao.insert(DBGeneralMaster(0, "privacy", "{\"v\":1}", 111L)).run()
        dao.insert(DBGeneralMaster(0, "terms", "{\"v\":2}", 222L)).run()

        dao.deleteByName("privacy").run()

        val terms = dao.getByName("terms").get()
        assertEquals(listOf("terms", "{\"v\":2}"), listOf(terms.name, terms.content))
        assertEquals(222L, terms.createdDate)
        assertThrows(EmptyResultSetException::class.java) { dao.getByName("privacy").get() }
    }

    @Test
    fun eflkCityIsFoundAndDeletedByProvinceOnly() {
        val dao = db.eflkCityDao()
        dao.insert(DBEFLKCity(0, 31L, "[\"Jakarta\"]", 10L)).run()
        dao.insert(DBEFLKCity(0, 32L, "[\"Bandung\"]", 20L)).run()

        dao.deleteByProvinceId(31L).run()

        val city = dao.getByProvinceId(32L).get()
        assertEquals(DBEFLKCity(city.primaryId, 32L, "[\"Bandung\"]", 20L), city)
        assertThrows(EmptyResultSetException::class.java) { dao.getByProvinceId(31L).get() }
    }

    @Test
    fun bankCodesComeBackWithTheirOwnFieldsSortedByName() {
        val dao = db.masterBankCodeDao()
        dao.insertAll(listOf(DBMasterBankCode(0, "014", "BCA", "v1", "t1"), DBMasterBankCode(0, "008", "Bank Mandiri", "v1", "t1"))).run()

        val banks = dao.getAll().get()

        assertEquals(listOf("BCA" to "014", "Bank Mandiri" to "008"), banks.map { it.bankName to it.bankCode })
        assertEquals(listOf("v1", "t1"), listOf(banks[1].serverUpdatedAt, banks[1].lastUpdateTime))
    }
}
