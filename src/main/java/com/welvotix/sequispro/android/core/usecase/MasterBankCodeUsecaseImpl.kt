/*
 * Serves the bank code list from the local table and asks the server only when the stored copy is
 * missing or stale. getAll reads every row and judges freshness by the first row alone. If the
 * copy is stale, it asks the gateway for changes since that row's serverUpdatedAt and builds a
 * replacement list. It then deletes all rows, inserts the new ones and reads the table back. Each
 * refresh gives every row the same lastUpdateTime, so the first row stands for the whole table.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.database.dao.DaoMasterBankCode
import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class MasterBankCodeUsecaseImpl(
    private val masterBankCodeDao: DaoMasterBankCode,
    private val apiGateway: GeneralApiGateway,
) : MasterBankCodeUsecase {

    /**
     * A request is forced by an empty table, a blank lastUpdateTime or serverUpdatedAt, or an age
     * that DateUtil reports as 24 hours or more. An empty table sends an empty string as the
     * version.
     */
    override fun getAll(): Single<List<DBMasterBankCode>> {

        // get existing
        return masterBankCodeDao.getAll()
            .flatMap { dbList ->

                // cached data younger than 24 hours is returned as is
                if (
                    dbList.isNotEmpty() &&
                    dbList.first().lastUpdateTime.isNotEmpty() &&
                    dbList.first().serverUpdatedAt.isNotEmpty() &&
                    DateUtil.getHoursBetween(
                        DateTime
                            .parse(dbList.first().lastUpdateTime)
                            .withZone(DateTimeZone.getDefault()),
                        DateTime.now()
                    ) < 24
                ) {
                    return@flatMap Single.just(dbList)
                }

                // prepare for server request
                val requestParam = dbList.firstOrNull()?.serverUpdatedAt ?: ""

                // request updated data from server
                apiGateway.getBankCodes(requestParam)
                    .flatMap { (listResult, version) ->

                        val lastUpdateTime = DateTime.now().toString()

                        val newDbList: List<DBMasterBankCode> =
                            if (listResult == null) {
                                // A null list means the server sent no replacement, so the old
                                // rows are kept and only lastUpdateTime is renewed. The next calls
                                // then read from the cache until 24 hours pass.
                                dbList.map {
                                    DBMasterBankCode(
                                        bankCode = it.bankCode,
                                        bankName = it.bankName,
                                        primaryId = it.primaryId,
                                        serverUpdatedAt = it.serverUpdatedAt,
                                        lastUpdateTime = lastUpdateTime
                                    )
                                }
                            } else {
                                // New rows take the response version, or an empty string when it
                                // is null. An empty version fails the freshness check, so the next
                                // call requests again.
                                listResult.map {
                                    DBMasterBankCode(
                                        bankCode = it.bankCode ?: "",
                                        bankName = it.bankName ?: "",
                                        primaryId = 0,
                                        serverUpdatedAt = version ?: "",
                                        lastUpdateTime = lastUpdateTime
                                    )
                                }
                            }

                        // The delete runs before the insert so no old rows remain, and the result
                        // is read back from the table rather than taken from newDbList.
                        masterBankCodeDao.deleteAll()
                            .andThen(masterBankCodeDao.insertAll(newDbList))
                            .andThen(masterBankCodeDao.getAll())
                    }
            }
    }

}
