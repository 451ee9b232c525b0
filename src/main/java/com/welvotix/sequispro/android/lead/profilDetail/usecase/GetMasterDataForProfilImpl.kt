/*
 * Combines several master data categories into one list by asking MasterDataUsecase for ten types,
 * one after another. Each step waits for the previous Single to succeed before requesting the next
 * type, then joins the new entries onto the list built so far.
 */
package com.welvotix.sequispro.android.lead.profilDetail.usecase

import com.welvotix.sequispro.android.core.database.table.DBMasterData as MasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import io.reactivex.rxjava3.core.Single

class GetMasterDataForProfilImpl(
    private val masterData: MasterDataUsecase
) : GetMasterDataForProfilUseCase {
    /**
     * If any lookup fails, the whole Single errors and the remaining types are not requested.
     * Lists are joined as they are, so entries that appear in more than one type are kept twice.
     */
    override fun getMasterData(): Single<List<MasterData>> {
        // Each step does it.plus(prev), which puts the newest type in front. The result therefore
        // starts with JOB_CATEGORY entries and ends with MARRIAGE_STATUS entries.
        return masterData.getMasterData(MasterDataType.MARRIAGE_STATUS)
            .flatMap { prev ->
                masterData.getMasterData(MasterDataType.RELIGION)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.GENDER)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.CERTI_TYPE)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.NATIONALITY)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.INDUSTRY_TYPE)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.INCOME)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.INCOME_SOURCE)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.OTHER_INCOME)
                    .map { it.plus(prev) }
            }.flatMap { prev ->
                masterData.getMasterData(MasterDataType.JOB_CATEGORY)
                    .map { it.plus(prev) }
            }
    }
}
