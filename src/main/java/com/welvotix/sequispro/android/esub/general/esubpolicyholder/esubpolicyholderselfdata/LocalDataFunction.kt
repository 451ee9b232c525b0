/*
 * Combines the age text with the master data rows into LocalData, turning the religion, marriage
 * status and nationality rows into MasterParam lists through objectConverterUsecase. Rows of any
 * other type are dropped, and each list keeps the order of masterDataList.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import io.reactivex.rxjava3.functions.BiFunction

internal class LocalDataFunction(
    val viewModel: EsubPolicyHolderSelfDataViewModelImpl
): BiFunction<String, List<DBMasterData>, EsubPolicyHolderSelfDataViewModelImpl.LocalData> {
    override fun apply(age: String, masterDataList: List<DBMasterData>): EsubPolicyHolderSelfDataViewModelImpl.LocalData {
        return EsubPolicyHolderSelfDataViewModelImpl.LocalData(
            age = age,
            religionList = ArrayList(
                masterDataList.filter {
                    it.masterDataType == MasterDataType.RELIGION
                }.map {
                    viewModel.objectConverterUsecase.toMasterParam(it)
                }
            ),
            maritalStatusList = ArrayList(
                masterDataList.filter {
                    it.masterDataType == MasterDataType.MARRIAGE_STATUS
                }.map {
                    viewModel.objectConverterUsecase.toMasterParam(it)
                }
            ),
            nationalityList = ArrayList(
                masterDataList.filter {
                    // The nationality with code "nat_indonesia" is left out of the choices; on
                    // save, ClickSaveFunction sets that country directly when the primary identity
                    // type is chosen.
                    it.masterDataType == MasterDataType.NATIONALITY &&
                            it.customCode != "nat_indonesia"
                }.map {
                    viewModel.objectConverterUsecase.toMasterParam(it)
                }
            ),
        )
    }
}
