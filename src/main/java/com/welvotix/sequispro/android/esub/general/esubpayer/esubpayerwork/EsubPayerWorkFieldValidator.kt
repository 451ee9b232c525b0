/*
 * Validates one field of the payer work form. The constructor id picks one of nineteen numbered
 * cases or the fallback. invoke casts the raw value to the type that case expects, then calls the
 * view model's form verifier with a localized label. Some required flags are fixed. Others read
 * selection state on the view model, such as selectedCountry, selectedProvince, selectedCity,
 * selectedKecamatan and selectedKelurahan, so the result depends on what was selected before
 * validation runs.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.MasterParam

class EsubPayerWorkFieldValidator(
    private val viewModel: EsubPayerWorkViewModelImpl,
    private val id: Int,
): (Any?) -> String {

    // id selects which field of the work form is verified
    override fun invoke(p1: Any?): String {
        return when(id) {
            0 -> viewModel.formVerifier.verifyRange(p1 as String, viewModel.resourceUsecase.getString(2132017601), 1, 100, true, false)
            1 -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132017522), true)
            2 -> viewModel.formVerifier.verifyRange(p1 as String, viewModel.resourceUsecase.getString(2132017599), 1, 200, true, false)
            // The verifier's default, required, is passed here as true. The same
            // holds for ids 6, 17 and the last branch.
            3 -> viewModel.formVerifier.verifyRange(p1 as String, viewModel.resourceUsecase.getString(2132018546), 1, 80, true, false)
            4 -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132017335), true)
            // Here the label comes first and the value is a Boolean. A null or non-Boolean p1
            // throws on the cast.
            5 -> viewModel.formVerifier.verifyPresence(viewModel.resourceUsecase.getString(2132017985), p1 as Boolean)
            6 -> viewModel.formVerifier.verifyRange(p1 as String, viewModel.resourceUsecase.getString(2132018548), 1, 100, true, false)
            7 -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132018547), true)
            8 -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132017636), true)
            // The field is required only when selectedCountry's customCode equals "Indonesia"
            // exactly. A null country gives false.
            9 -> { viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132018701), viewModel.selectedCountry?.customCode == "Indonesia") }
            // Ids 10 to 12 become required once the named selection on the view model is non-null.
            // Before that they are optional.
            10 -> { viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132018081), viewModel.selectedKecamatan != null) }
            11 -> { viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132017567), viewModel.selectedProvince != null) }
            12 -> { viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132018080), viewModel.selectedCity != null) }
            // Id 13 is never required. Id 14 below becomes required once selectedKelurahan is set.
            13 -> { viewModel.formVerifier.verifyLength(p1 as String, viewModel.resourceUsecase.getString(2132018798), false, 6, 6) }
            14 -> { viewModel.formVerifier.verifyLength(p1 as String, viewModel.resourceUsecase.getString(2132018667), viewModel.selectedKelurahan != null, 5, 5)}
            15 -> viewModel.formVerifier.verifyLength(p1 as String, viewModel.resourceUsecase.getString(2132018639), false, 1, 30)
            16 -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132018953), true)
            // The lower bound here is 0, while every other verifyRange call in this validator uses
            // 1.
            17 -> { viewModel.formVerifier.verifyRange(p1 as String, viewModel.resourceUsecase.getString(2132018018), 0, 100, true, false) }
            18 -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(2132017520), true)

            else -> {
                // Any id outside 0 to 18, negatives included, falls back to this range check.
                viewModel.formVerifier.verifyRange(p1 as String, viewModel.resourceUsecase.getString(2132018545), 1, 80, true, false)
            }
        }
    }
}
