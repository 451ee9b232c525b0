/*
 * Splits the master data rows from the zipped load into the five choose-search lists and bundles
 * them with the address data as LocalData. Each list keeps only rows of one MasterDataType,
 * converted by objectConverterUsecase, in their original order. Rows of any other type are
 * dropped, and a type with no rows gives an empty list.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import io.reactivex.rxjava3.functions.Function

internal class LocalDataMapper(
    private val viewModel: EsubPayerWorkViewModelImpl
) : Function<
    Pair<List<DBMasterData>, AddressFieldData>,
    EsubPayerWorkViewModelImpl.LocalData
    > {

    // The pair comes from AddressDataZipper: first the master data rows, second the address field
    // data, which is passed on unchanged.
    override fun apply(v: Pair<List<DBMasterData>, AddressFieldData>): EsubPayerWorkViewModelImpl.LocalData {
        val localAddressData = v.first
        val addressFieldData = v.second
        val incomeSourceList =
            localAddressData.filter { it.masterDataType == MasterDataType.INCOME_SOURCE }
                .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        val industryTypeList =
            localAddressData.filter { it.masterDataType == MasterDataType.INDUSTRY_TYPE }
                .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        val jobCategoryList =
            localAddressData.filter { it.masterDataType == MasterDataType.JOB_CATEGORY }
                .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        val incomeList = localAddressData
            .filter { it.masterDataType == MasterDataType.INCOME }
            .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        val otherIncomeList = localAddressData
            .filter { it.masterDataType == MasterDataType.OTHER_INCOME }
            .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        // The argument order must match LocalData's constructor: income source, industry type, job
        // category, income, other income.
        return EsubPayerWorkViewModelImpl.LocalData(
            incomeSourceList as ArrayList<MasterParam>,
            industryTypeList as ArrayList<MasterParam>,
            jobCategoryList as ArrayList<MasterParam>,
            incomeList as ArrayList<MasterParam>,
            otherIncomeList as ArrayList<MasterParam>,
            addressFieldData
        )
    }
}
