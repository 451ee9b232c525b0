/*
 * Serves lookup lists of many kinds, all kept in one table, and refreshes them from the server at
 * most once per 24 hours unless a stored field is blank. The first row's lastUpdateTime and
 * serverUpdatedAt decide whether the cached rows are returned. If they are not, the server reply
 * is flattened into rows tagged with a MasterDataType, and the table is wiped, refilled and
 * re-read. The requested type is applied only at the end as a filter, so any call refreshes every
 * kind at once, whatever its type.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.database.dao.DaoMasterData
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.server.contract.MasterDataResponse
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class MasterDataUsecaseImpl(
    private val masterDataDao: DaoMasterData,
    private val apiGateway: GeneralApiGateway,
) : MasterDataUsecase {

    /**
     * Example: a call with GENDER on a stale table fetches and stores all sixteen kinds, then
     * returns only the GENDER rows. A later call with null while the data is still fresh returns
     * every stored row without a request.
     */
    override fun getMasterData(type: MasterDataType?): Single<List<DBMasterData>> {

        // get existing
        return masterDataDao.getAll()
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
                    // Skips the network, but the type filter at the end still applies to this
                    // list.
                    return@flatMap Single.just(dbList)
                }

                // prepare for server request
                val requestParam = dbList.firstOrNull()?.serverUpdatedAt ?: ""

                // request updated data from server
                apiGateway.getMasterDatas(requestParam)
                    .flatMap { (listResult, version) ->

                        val lastUpdateTime = DateTime.now().toString()

                        // When the server sends no list, existing rows are copied with a new
                        // lastUpdateTime so the cache counts as fresh again. If the table was
                        // empty, the result stays empty and the next call asks the server again.
                        val newDbList = if (listResult == null) {
                            dbList.map {
                                DBMasterData(
                                    primaryId = it.primaryId,
                                    masterDataType = it.masterDataType,
                                    customCode = it.customCode,
                                    position = it.position,
                                    nameId = it.nameId,
                                    nameEn = it.nameEn,
                                    serverUpdatedAt = it.serverUpdatedAt,
                                    lastUpdateTime = lastUpdateTime
                                )
                            }
                        } else {
                            // Rows are appended one kind after another in the fixed order below. A
                            // missing category adds nothing, and null entries inside a category
                            // are dropped by mapNotNull. A null version is stored as an empty
                            // string, which makes the next call skip the cache.
                            val result = arrayListOf<DBMasterData>()

                            result.addAll(listResult.jobCategoryIdCode?.mapNotNull { it?.toDbMasterData(MasterDataType.JOB_CATEGORY, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.industryIdCode?.mapNotNull { it?.toDbMasterData(MasterDataType.INDUSTRY_TYPE, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.relationToPhCode?.mapNotNull { it?.toDbMasterData(MasterDataType.RELATION_TO_PH, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.genderCode?.mapNotNull { it?.toDbMasterData(MasterDataType.GENDER, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.marriageStatusCode?.mapNotNull { it?.toDbMasterData(MasterDataType.MARRIAGE_STATUS, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.incomeSourceCode?.mapNotNull { it?.toDbMasterData(MasterDataType.INCOME_SOURCE, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.incomeCode?.mapNotNull { it?.toDbMasterData(MasterDataType.INCOME, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.paymentFrequencyCode?.mapNotNull { it?.toDbMasterData(MasterDataType.PAYMENT_FREQUENCY, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.otherIncomeCode?.mapNotNull { it?.toDbMasterData(MasterDataType.OTHER_INCOME, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.certiTypeCode?.mapNotNull { it?.toDbMasterData(MasterDataType.CERTI_TYPE, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.paymentBankCodeCode?.mapNotNull { it?.toDbMasterData(MasterDataType.BANKNAME, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.paymentPayModeCode?.mapNotNull { it?.toDbMasterData(MasterDataType.PAYMENT_METHOD, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.paymentPayNextCode?.mapNotNull { it?.toDbMasterData(MasterDataType.PAYMENT_METHOD_NEXT, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.nationalityCode?.mapNotNull { it?.toDbMasterData(MasterDataType.NATIONALITY, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.religionCode?.mapNotNull { it?.toDbMasterData(MasterDataType.RELIGION, version ?: "", lastUpdateTime) } ?: listOf())
                            result.addAll(listResult.designationCode?.mapNotNull { it?.toDbMasterData(MasterDataType.DESIGNATION, version ?: "", lastUpdateTime) } ?: listOf())

                            result
                        }

                        // Old rows are deleted before the insert so categories the server no
                        // longer sends do not linger. The returned list is read back from the
                        // table and then filtered below.
                        masterDataDao.deleteAll()
                            .andThen(masterDataDao.insertAll(newDbList))
                            .andThen(masterDataDao.getAll())
                    }
            }
            // a null type keeps every entry
            .map { userPdfList -> userPdfList.filter { type == null || type == it.masterDataType } }
    }

    companion object {
        /**
         * Builds one row for the given kind with primaryId 0, taking the two names from name.id
         * and name.en. Every row from one response shares the version and lastUpdateTime passed
         * in.
         */
        private fun MasterDataResponse.toDbMasterData(type: MasterDataType, version: String, lastUpdateTime: String): DBMasterData =
            DBMasterData(
                primaryId = 0,
                masterDataType = type,
                customCode = this.customCode,
                position = this.position,
                nameId = this.name.id,
                nameEn = this.name.en,
                serverUpdatedAt = version,
                lastUpdateTime = lastUpdateTime
            )
    }

}
