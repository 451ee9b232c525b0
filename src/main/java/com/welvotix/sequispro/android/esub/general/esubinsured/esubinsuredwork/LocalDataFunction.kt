/*
 * Splits the zipped result into the LocalData bundle that FieldListBuilder reads. The master-data
 * rows are filtered by type, converted to MasterParam and copied into ArrayLists, and the address
 * data is passed through unchanged.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import io.reactivex.rxjava3.functions.Function

internal class LocalDataFunction(
    private val viewModel: EsubInsuredWorkViewModelImpl,
) : Function<Pair<List<DBMasterData>, AddressFieldData>, EsubInsuredWorkViewModelImpl.LocalData> {

    override fun apply(t: Pair<List<DBMasterData>, AddressFieldData>): EsubInsuredWorkViewModelImpl.LocalData {
        val masterParams = t.first
        val addressMasterParams = t.second

        // Rows of any other type are dropped, and source order is kept; that order becomes the
        // option order of the industry field.
        val industryTypes = masterParams
            .filter { masterParam ->
                masterParam.masterDataType == MasterDataType.INDUSTRY_TYPE
            }
            .map { data ->
                viewModel.objectConverterUsecase.toMasterParam(data)
            }

        // Job category rows are filtered and converted the same way; an empty result gives an
        // empty option list rather than null.
        val jobCategories = masterParams
            .filter { masterParam ->
                masterParam.masterDataType == MasterDataType.JOB_CATEGORY
            }
            .map { data ->
                viewModel.objectConverterUsecase.toMasterParam(data)
            }

        // toCollection copies into new ArrayLists because LocalData declares ArrayList properties.
        return EsubInsuredWorkViewModelImpl.LocalData(
            industryType = industryTypes.toCollection(arrayListOf()),
            jobCategory = jobCategories.toCollection(arrayListOf()),
            addressFieldData = addressMasterParams,
        )
    }
}
