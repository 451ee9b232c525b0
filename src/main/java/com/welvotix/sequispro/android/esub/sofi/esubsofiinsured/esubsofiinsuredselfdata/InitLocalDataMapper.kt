/*
 * Combines the four Init results into LocalData. It casts each argument, then splits the one
 * master data list into religion, marital status and nationality lists, each converted to
 * MasterParam. The nationality list drops nat_indonesia, because ClickSaveMapper sets that code
 * itself for adult and minor identity types.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import io.reactivex.rxjava3.functions.Function4
import java.util.ArrayList

class InitLocalDataMapper(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl) : Function4<Any, Any, Any, Any, Any> {

    /**
     * The casts are unchecked, so a wrong argument type fails with ClassCastException and the zip
     * reports it as a stream error.
     */
    override fun apply(age: Any, masterData: Any, relations: Any, siPlan: Any): Any {
        return EsubSOFIInsuredSelfDataViewModelImpl.LocalData(
            age = age as Int,
            relationToMainInsuredList = relations as List<MasterParam>,
            religionList = (masterData as List<DBMasterData>)
                .onlyReligion().mapTo(ArrayList<MasterParam>()) { viewModel.objectConverterUsecase.toMasterParam(it) },
            maritalStatusList = masterData
                .onlyMarriageStatus().mapTo(ArrayList<MasterParam>()) { viewModel.objectConverterUsecase.toMasterParam(it) },
            nationalityList = masterData
                .onlyNationality().mapTo(ArrayList<MasterParam>()) { viewModel.objectConverterUsecase.toMasterParam(it) },
            siPlanResponse = siPlan as SIPlanResponse
        )
    }

    private fun List<DBMasterData>.onlyReligion(): List<DBMasterData> =
        filter { it.masterDataType == MasterDataType.RELIGION }

    private fun List<DBMasterData>.onlyMarriageStatus(): List<DBMasterData> =
        filter { it.masterDataType == MasterDataType.MARRIAGE_STATUS }

    /**
     * Entries of another type, and the nat_indonesia entry, are removed, so that code can never be
     * picked in the nationality field.
     */
    private fun List<DBMasterData>.onlyNationality(): List<DBMasterData> =
        filter { it.masterDataType == MasterDataType.NATIONALITY && it.customCode != "nat_indonesia" }
}
