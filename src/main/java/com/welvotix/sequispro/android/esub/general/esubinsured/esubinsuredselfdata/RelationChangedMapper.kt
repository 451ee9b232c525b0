package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import io.reactivex.rxjava3.functions.Function
import util.Utils

/**
 * Turns master data entities into the field list for the newly chosen relation.
 */
internal class RelationChangedMapper(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
    private val changed: EsubInsuredSelfDataIntent.OnRelationChanged
) : Function<Any, Any> {

    override fun apply(entities: Any): Any {
        // This cast is unchecked; an element that is not DBMasterData fails only when it is
        // accessed.
        entities as List<DBMasterData>
        val religionList = entities.filter { it.masterDataType == MasterDataType.RELIGION }.map(viewModel.masterDataMapper::toParam)
        val maritalList = entities.filter { it.masterDataType == MasterDataType.MARRIAGE_STATUS }.map(viewModel.masterDataMapper::toParam)
        // The entry with customCode "nat_indonesia" is left out of the nationality choices.
        val nationalityList = entities.filter { it.masterDataType == MasterDataType.NATIONALITY && it.customCode != "nat_indonesia" }
            .map(viewModel.masterDataMapper::toParam)
        return viewModel.buildFieldList(
            religionList = religionList,
            maritalList = maritalList,
            nationalityList = nationalityList,
            esub = changed.esub,
            lastListFieldViewParam = changed.lastListFieldViewParam,
            oldRelationCustomCode = changed.oldRelationCustomCode
        ).let { Utils.wrap(EsubInsuredSelfDataState.SubmitField(it)) }
    }
}
