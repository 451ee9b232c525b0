/*
 * Merges the four results of the init zip into one LocalData. The age, the relation params and the
 * plan response pass through unchanged. The flat master-data list is split by type into religion,
 * marital-status and nationality lists, and each entry is turned into a MasterParam by the view
 * model's converter.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import io.reactivex.rxjava3.functions.Function4

internal class InitDataCombiner(private val viewModel: EsubInsuredSelfDataViewModelImpl) :
    Function4<Int, List<DBMasterData>, List<MasterParam>, SIPlanResponse, EsubInsuredSelfDataViewModelImpl.LocalData> {

    /**
     * Runs once per zip emission; an empty master-data list gives three empty lists rather than an
     * error.
     */
    override fun apply(
        age: Int,
        listMasterData: List<DBMasterData>,
        listRelation: List<MasterParam>,
        siPlanResponse: SIPlanResponse
    ): EsubInsuredSelfDataViewModelImpl.LocalData {
        // Entries keep their source order within each list, and master-data types other than these
        // three are dropped.
        return listMasterData.filter { it.masterDataType == MasterDataType.RELIGION }
            .map(viewModel.objectConverterUsecase::toMasterParam)
            .let { listReligion ->
                val listMartialStatus = listMasterData
                    .filter { it.masterDataType == MasterDataType.MARRIAGE_STATUS }
                    .map(viewModel.objectConverterUsecase::toMasterParam)
                // The "nat_indonesia" entry is filtered out here, so it can never be offered or
                // pre-selected as an identity country in InitStateMapper.
                val listNationality = listMasterData
                    .filter { it.masterDataType == MasterDataType.NATIONALITY && it.customCode != "nat_indonesia" }
                    .map(viewModel.objectConverterUsecase::toMasterParam)
                EsubInsuredSelfDataViewModelImpl.LocalData(
                    age = age,
                    relationParams = listRelation,
                    religions = listReligion,
                    maritalStatuses = listMartialStatus,
                    nationalities = listNationality,
                    planResponse = siPlanResponse
                )
            }
    }
}
