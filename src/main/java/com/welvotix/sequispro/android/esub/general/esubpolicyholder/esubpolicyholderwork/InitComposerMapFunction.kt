/*
 * Splits the combined master data list by MasterDataType into the five option lists the work form
 * uses, and bundles them with the unchanged address data into LocalData.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import io.reactivex.rxjava3.functions.Function

class InitComposerMapFunction(
    private val viewModel: EsubPolicyHolderWorkViewModelImpl,
) : Function<Pair<MutableList<DBMasterData>, AddressFieldData>, EsubPolicyHolderWorkViewModelImpl.LocalData> {

    override fun apply(t: Pair<MutableList<DBMasterData>, AddressFieldData>): EsubPolicyHolderWorkViewModelImpl.LocalData {
        val dbMasterData = t.first
        val addressFieldData = t.second

        // Keeps the source order and converts each kept row through
        // objectConverterUsecase.toMasterParam; a type with no rows yields an empty list, leaving
        // that choose field without options rather than failing.
        fun filterAndConvert(
            masterDataType: MasterDataType,
            source: List<DBMasterData>,
        ): List<MasterParam> {
            return source
                .filter { it.masterDataType == masterDataType }
                .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        }

        // Each call scans the full list again, five passes in total; rows of other types are
        // ignored.
        val incomeSource = filterAndConvert(
            MasterDataType.INCOME_SOURCE,
            dbMasterData,
        )

        val industryType = filterAndConvert(
            MasterDataType.INDUSTRY_TYPE,
            dbMasterData,
        )

        val jobCategory = filterAndConvert(
            MasterDataType.JOB_CATEGORY,
            dbMasterData,
        )

        val income = filterAndConvert(
            MasterDataType.INCOME,
            dbMasterData,
        )

        val otherIncome = filterAndConvert(
            MasterDataType.OTHER_INCOME,
            dbMasterData,
        )

        return EsubPolicyHolderWorkViewModelImpl.LocalData(
            incomeSource,
            industryType,
            jobCategory,
            income,
            otherIncome,
            addressFieldData,
        )
    }
}
