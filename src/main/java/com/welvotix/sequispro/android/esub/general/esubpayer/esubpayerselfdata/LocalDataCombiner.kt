/*
 * Splits the zipped master data into religion, marital status and nationality lists, converting
 * each entry to a MasterParam. It then bundles them with the age text and the untouched relation
 * list into LocalData for SubmitFieldMapper. Entries keep their source order, and an empty master
 * data list gives three empty lists.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import io.reactivex.rxjava3.functions.Function3

class LocalDataCombiner (private val viewModel: EsubPayerSelfDataViewModelImpl) : Function3<String, List<DBMasterData>, List<MasterParam>, EsubPayerSelfDataViewModelImpl.LocalData> {
    override fun apply(
        age: String,
        masterData: List<DBMasterData>,
        relationToPh: List<MasterParam>
    ): EsubPayerSelfDataViewModelImpl.LocalData {
        val religionList = masterData.filter {
            it.masterDataType == MasterDataType.RELIGION
        }.map {
            viewModel.objectConverterUsecase.toMasterParam(it)
        }
        val maritalStatusList = masterData.filter {
            it.masterDataType == MasterDataType.MARRIAGE_STATUS
        }.map {
            viewModel.objectConverterUsecase.toMasterParam(it)
        }
        // Nationality entries coded nat_indonesia are left out, so that country never appears
        // among the choices.
        val nationalityList = masterData.filter {
            it.masterDataType == MasterDataType.NATIONALITY &&
                    it.customCode != "nat_indonesia"
        }.map {
            viewModel.objectConverterUsecase.toMasterParam(it)
        }

        // The argument order matches the LocalData constructor: age, religion, marital status,
        // nationality, relation.
        return EsubPayerSelfDataViewModelImpl.LocalData(
            age,
            religionList,
            maritalStatusList,
            nationalityList,
            relationToPh)
    }
}
