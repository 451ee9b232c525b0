/*
 * Reads and writes masterdata rows through Room with RxJava. insertAll and deleteAll return a
 * Completable, and getAll returns a Single. None of them touch the database until subscribed, so
 * every subscription runs the work again. Writes run inside the database's begin, mark-successful
 * and end transaction calls, so a batch is stored or dropped as a whole. The enum column goes into
 * and out of the database as text through one DBTypeConverter, which the insert binding and the
 * read path share.
 */
package com.welvotix.sequispro.android.core.database.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.welvotix.sequispro.android.core.database.AppDatabase_Impl
import com.welvotix.sequispro.android.core.database.DBTypeConverter
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class DaoMasterData_Impl(
    private val database: AppDatabase_Impl
) : DaoMasterData {
    /**
     * Shared by bind and getAll, so a type written as text maps back to the same enum on read. A
     * stored string for which toMasterDataType returns null makes getAll throw.
     */
    private val typeConverter: DBTypeConverter = DBTypeConverter()

    /**
     * nullif(?, 0) turns a primaryId of 0 into NULL so SQLite picks the id. For example, primaryId
     * 0 gets the next rowid and primaryId 7 is stored as 7. An id already present makes INSERT OR
     * ABORT fail the statement.
     */
    private val insertAdapter: EntityInsertionAdapter<DBMasterData> = object : EntityInsertionAdapter<DBMasterData>(database) {
        // SQL of the insert statement
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `masterdata` (`primaryId`,`masterDataType`,`customCode`,`position`,`nameId`,`nameEn`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        // binds the entity's columns: bindLong binds a number, bindString binds text
        protected override fun bind(statement: SupportSQLiteStatement, entity: DBMasterData) {
            statement.bindLong(1, entity.primaryId.toLong())
            // The enum is stored as its converter string. Bind positions 1 to 8 must match the
            // column list in createQuery.
            val _tmpmasterDataType: String = typeConverter.fromMasterDataTypeToString(entity.masterDataType)
            statement.bindString(2, _tmpmasterDataType)
            statement.bindString(3, entity.customCode)
            statement.bindLong(4, entity.position.toLong())
            statement.bindString(5, entity.nameId)
            statement.bindString(6, entity.nameEn)
            statement.bindString(7, entity.serverUpdatedAt)
            statement.bindString(8, entity.lastUpdateTime)
        }
    }

    /**
     * One compiled DELETE is reused across calls, so every acquire must be paired with a release
     * before the statement can be handed out again.
     */
    private val deleteAdapter: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        // SQL of the shared delete statement
        public override fun createQuery(): String = "DELETE FROM masterdata"
    }

    public override fun insertAll(list: List<DBMasterData>): Completable {
        var _result: Completable
		// fromCallable defers the work until subscription. A thrown exception, such as the abort
		// on a duplicate id, reaches the subscriber as onError and leaves no rows of the batch
		// behind.
		_result = Completable.fromCallable(object : Callable<Any?> {
            @Throws(Exception::class)
            public override fun call(): Any? {
                // begin transaction
                database.beginTransaction()
                // setTransactionSuccessful has to stay the last step in try: a throw before it leaves
                // the transaction unmarked, so endTransaction discards it.
                try {
                    // insert all entities
                    insertAdapter.insert(list)
                    // mark transaction successful
                    database.setTransactionSuccessful()
                } finally {
                    // end transaction
                    database.endTransaction()
                }
                // Completable ignores this value; only normal completion or an exception matters.
                return null
            }
        })
        return _result
    }

    public override fun deleteAll(): Completable {
        var _result: Completable
		// Empties the whole table; on an already empty table it still completes normally.
		_result = Completable.fromCallable(object : Callable<Any?> {
            @Throws(Exception::class)
            public override fun call(): Any? {
                // acquire the shared statement
                val _stmt: SupportSQLiteStatement = deleteAdapter.acquire()
                // The outer try is entered only after acquire succeeds, and it releases the
                // statement even when the transaction throws.
                try {
                    database.beginTransaction()
                    try {
                        // execute update/delete
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // release the shared statement
                    deleteAdapter.release(_stmt)
                }
                return null
            }
        })
        return _result
    }

    public override fun getAll(): Single<List<DBMasterData>> {
        // Rows with equal position come back in no defined order, since the query sorts on nothing
        // else.
        val _sql: String = "SELECT * FROM masterdata order by position ASC"
        // acquire a query with no bound arguments
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The query object is created once per getAll call and reused by every subscription of the
        // returned Single. finalize releases it only when this callable is garbage collected.
        val _result: Callable<List<DBMasterData>> = object : Callable<List<DBMasterData>> {
            protected fun finalize() {
                _statement.release()
            }

            @Throws(Exception::class)
            public override fun call(): List<DBMasterData> {
                // run the query without a cancellation signal
                val _cursor: Cursor = database.query(_statement, null)
                try {
                    // column indexes by name
                    val _cursorIndexOfPrimaryId: Int = getColumnIndexOrThrow(_cursor, "primaryId")
                    val _cursorIndexOfMasterDataType: Int = getColumnIndexOrThrow(_cursor, "masterDataType")
                    val _cursorIndexOfCustomCode: Int = getColumnIndexOrThrow(_cursor, "customCode")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
                    val _cursorIndexOfNameId: Int = getColumnIndexOrThrow(_cursor, "nameId")
                    val _cursorIndexOfNameEn: Int = getColumnIndexOrThrow(_cursor, "nameEn")
                    val _cursorIndexOfServerUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "serverUpdatedAt")
                    val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_cursor, "lastUpdateTime")
                    // Sized to the row count. An empty table yields an empty list, not an error.
                    val _result: ArrayList<DBMasterData> = ArrayList<DBMasterData>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        var _item: DBMasterData
                        val _tmpPrimaryId: Int
                        _tmpPrimaryId = _cursor.getInt(_cursorIndexOfPrimaryId)
                        val _tmpMasterDataType: MasterDataType
                        val _tmp: String = _cursor.getString(_cursorIndexOfMasterDataType)
                        val _tmp_1: MasterDataType?
                        _tmp_1 = typeConverter.toMasterDataType(_tmp)
                        // A null from the converter aborts the whole read instead of skipping the
                        // row.
                        if (_tmp_1 == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.welvotix.sequispro.android.core.entity.MasterDataType', but it was NULL.")
                        } else {
                            _tmpMasterDataType = _tmp_1
                        }
                        val _tmpCustomCode: String
                        _tmpCustomCode = _cursor.getString(_cursorIndexOfCustomCode)
                        val _tmpPosition: Int
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                        val _tmpNameId: String
                        _tmpNameId = _cursor.getString(_cursorIndexOfNameId)
                        val _tmpNameEn: String
                        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn)
                        val _tmpServerUpdatedAt: String
                        _tmpServerUpdatedAt = _cursor.getString(_cursorIndexOfServerUpdatedAt)
                        val _tmpLastUpdateTime: String
                        _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime)
                        // Arguments follow DBMasterData's declared field order.
                        _item = DBMasterData(_tmpPrimaryId, _tmpMasterDataType, _tmpCustomCode, _tmpPosition, _tmpNameId, _tmpNameEn, _tmpServerUpdatedAt, _tmpLastUpdateTime)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing in finally frees the cursor even when a row fails to map.
                    _cursor.close()
                }
            }
        }
        // wrap the callable in a Single
        return RxRoom.createSingle(_result)
    }

    private class Placeholder : Callable<Any?> {
        protected fun finalize(): Unit = throw NullPointerException()

		override fun call(): Any? = throw NullPointerException()
    }
}
