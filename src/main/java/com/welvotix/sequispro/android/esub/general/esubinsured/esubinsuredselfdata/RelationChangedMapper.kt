/*
 * Builds the insured field list for a new relation. It takes the fetched master data, split into
 * religion, marital status and nationality options, plus the intent's form data, old relation code
 * and previous fields. The result goes out as one SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import io.reactivex.rxjava3.functions.Function

internal class RelationChangedMapper(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
    private val changed: EsubInsuredSelfDataIntent.OnRelationChanged
) : Function<List<DBMasterData>, List<EsubInsuredSelfDataState>> {

    override fun apply(entities: List<DBMasterData>): List<EsubInsuredSelfDataState> {
        val religionList = entities.filter { it.masterDataType == MasterDataType.RELIGION }.map(viewModel.objectConverterUsecase::toMasterParam)
        val maritalList = entities.filter { it.masterDataType == MasterDataType.MARRIAGE_STATUS }.map(viewModel.objectConverterUsecase::toMasterParam)
        // Nationality options leave out the entry with custom code nat_indonesia. Entries of any
        // other master data type are dropped from all three lists.
        val nationalityList = entities.filter { it.masterDataType == MasterDataType.NATIONALITY && it.customCode != "nat_indonesia" }
            .map(viewModel.objectConverterUsecase::toMasterParam)
        return viewModel.mapInsuredFields(
            religionList,
            maritalList,
            nationalityList,
            changed.esub,
            changed.lastListFieldViewParam,
            changed.oldRelationCustomCode
        ).let { listOf(EsubInsuredSelfDataState.SubmitField(it)) }
    }
}
