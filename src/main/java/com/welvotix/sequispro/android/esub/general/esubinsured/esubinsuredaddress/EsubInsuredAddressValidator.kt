/*
 * Checks one address field value and returns the message from formVerifierUsecase. Each kind casts
 * the value to a String or a nullable MasterParam and reads its label by resource id through
 * resourceUsecase. For most kinds it also passes a flag that depends on whether a related master
 * param is already set on the view model.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.MasterParam

// kind selects which address field this function validates.
class EsubInsuredAddressValidator(private val viewModel: EsubInsuredAddressViewModelImpl, private val kind: Int) : (Any?) -> String {
    override fun invoke(data: Any?): String {
        return when (kind) {
            // Kinds 0, 3 and 4 need a non-null String, because `as String` throws on null or on
            // any other type.
            0 -> viewModel.formVerifierUsecase.verifyRange(data as String, viewModel.resourceUsecase.getString(2132017996), 1, 200, true, false)

            1 -> viewModel.formVerifierUsecase.verifyMasterParam(data as MasterParam?, viewModel.resourceUsecase.getString(2132018080), viewModel.cityMasterParam != null)

            2 -> viewModel.formVerifierUsecase.verifyMasterParam(data as MasterParam?, viewModel.resourceUsecase.getString(2132018081), viewModel.kecamatanMasterParam != null)

            3 -> viewModel.formVerifierUsecase.verifyLength(data as String, viewModel.resourceUsecase.getString(2132018798), false, 6, 6)

            4 -> viewModel.formVerifierUsecase.verifyLength(data as String, viewModel.resourceUsecase.getString(2132018667), viewModel.kelurahanMasterParam != null, 5, 5)

            5 -> viewModel.formVerifierUsecase.verifyMasterParam(data as MasterParam?, viewModel.resourceUsecase.getString(2132017636), true)

            // A null countryMasterParam makes the ?. chain yield null, so the flag is false; it is
            // true only when customCode is "Indonesia".
            6 -> viewModel.formVerifierUsecase.verifyMasterParam(data as MasterParam?, viewModel.resourceUsecase.getString(2132018701), viewModel.countryMasterParam?.customCode == "Indonesia")

            else -> viewModel.formVerifierUsecase.verifyMasterParam(data as MasterParam?, viewModel.resourceUsecase.getString(2132017567), viewModel.provinceMasterParam != null)
        }
    }
}
