/*
 * Converts loaded master data into dropdown options for religion, marriage status and nationality,
 * then has the view model build the form fields for the intent's relation, emitting them as one
 * SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import io.reactivex.rxjava3.functions.Function

internal class RelationChangedMapper(val viewModel: EsubPayerSelfDataViewModelImpl, val relationChanged: EsubPayerSelfDataIntent.OnRelationChanged) :
    Function<List<DBMasterData>, List<EsubPayerSelfDataState>> {
    override fun apply(masterDataList: List<DBMasterData>): List<EsubPayerSelfDataState> {
        val religionDropdownList =
            masterDataList.filter { it.masterDataType == MasterDataType.RELIGION }
                .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        val marriageStatusDropdownList =
            masterDataList.filter { it.masterDataType == MasterDataType.MARRIAGE_STATUS }
                .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        // Nationality options leave out the entry whose customCode is "nat_indonesia"; each list
        // keeps the order of masterDataList.
        val nationalityDropdownList =
            masterDataList.filter { it.masterDataType == MasterDataType.NATIONALITY && it.customCode != "nat_indonesia" }
                .map { viewModel.objectConverterUsecase.toMasterParam(it) }
        // An empty master data list still builds the form, just with empty dropdown lists.
        val fieldList = viewModel.buildFormFields(
            religionDropdownList,
            marriageStatusDropdownList,
            nationalityDropdownList,
            relationChanged.esub,
            relationChanged.fields,
            relationChanged.relation
        )
        return listOf(EsubPayerSelfDataState.SubmitField(fieldList))
    }
}
