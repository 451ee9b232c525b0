/*
 * Turns a field's raw value into the string returned by the view model's form verifier use case.
 * The verifier call, resource label and bounds are all fixed by the index chosen at construction.
 * The value is cast to the type the chosen branch needs (String, MasterParam? or Boolean), so a
 * value of another type, or null for a String or Boolean branch, throws. Any index outside 0 to 16
 * goes to verifyFormat.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * Validates the value of one policy holder form field; [validatorIndex] selects the field.
 */
class EsubPolicyHolderSelfDataFieldValidator(
    private val viewModel: EsubPolicyHolderSelfDataViewModelImpl,
    private val validatorIndex: Int
) : (Any?) -> String {

    /**
     * Both use cases are read from the view model on every call, so they must be ready before the
     * first invoke.
     */
    override fun invoke(it: Any?): String {
        return when (validatorIndex) {
            // Indices 0, 4 and 5 share bounds 3 and 100 and differ only in label and in the two
            // flags: true/true here, false/true for 4 and true/false for 5.
            0 -> viewModel.formVerifierUsecase.verifyRange(
                it as String,
                viewModel.resourceUsecase.getString(2132017951),
                3,
                100,
                true,
                true
            )
            // Indices 1, 2, 3, 6 and 10 all check a selection with the flag true and differ only
            // in the label. The nullable cast lets an unset selection reach the verifier as null
            // instead of throwing.
            1 -> viewModel.formVerifierUsecase.verifyMasterParam(
                it as MasterParam?,
                viewModel.resourceUsecase.getString(2132017962),
                true
            )
            2 -> viewModel.formVerifierUsecase.verifyMasterParam(
                it as MasterParam?,
                viewModel.resourceUsecase.getString(2132018765),
                true
            )
            3 -> viewModel.formVerifierUsecase.verifyMasterParam(
                it as MasterParam?,
                viewModel.resourceUsecase.getString(2132019000),
                true
            )
            4 -> viewModel.formVerifierUsecase.verifyRange(
                it as String,
                viewModel.resourceUsecase.getString(2132018406),
                3,
                100,
                false,
                true
            )
            5 -> viewModel.formVerifierUsecase.verifyRange(
                it as String,
                viewModel.resourceUsecase.getString(2132017400),
                3,
                100,
                true,
                false
            )
            6 -> viewModel.formVerifierUsecase.verifyMasterParam(
                it as MasterParam?,
                viewModel.resourceUsecase.getString(2132018008),
                true
            )
            // verifyLength takes its flag before the two numbers. Both numbers here are 16, so
            // they allow one exact length.
            7 -> viewModel.formVerifierUsecase.verifyLength(
                it as String,
                viewModel.resourceUsecase.getString(2132018085),
                true,
                16,
                16
            )
            // Indices 8 and 9 use bounds 3 and 50 with flags true/false and differ only in label.
            8 -> viewModel.formVerifierUsecase.verifyRange(
                it as String,
                viewModel.resourceUsecase.getString(2132018511),
                3,
                50,
                true,
                false
            )
            9 -> viewModel.formVerifierUsecase.verifyRange(
                it as String,
                viewModel.resourceUsecase.getString(2132018506),
                3,
                50,
                true,
                false
            )
            10 -> viewModel.formVerifierUsecase.verifyMasterParam(
                it as MasterParam?,
                viewModel.resourceUsecase.getString(2132017638),
                true
            )
            // Indices 11 and 14 share bounds 2 and 7 with flags true/false.
            11 -> viewModel.formVerifierUsecase.verifyRange(
                it as String,
                viewModel.resourceUsecase.getString(2132017637),
                2,
                7,
                true,
                false
            )
            // Indices 12 and 15 share lengths 5 to 14 with the flag true. Indices 14 and 15 pass
            // the same resource id, so those two fields report under one label.
            12 -> viewModel.formVerifierUsecase.verifyLength(
                it as String,
                viewModel.resourceUsecase.getString(2132017981),
                true,
                5,
                14
            )
            // This is the only Boolean branch, and unlike the others its label comes first in the
            // argument list.
            13 -> viewModel.formVerifierUsecase.verifyPresence(
                viewModel.resourceUsecase.getString(2132019121),
                it as Boolean
            )
            14 -> viewModel.formVerifierUsecase.verifyRange(
                it as String,
                viewModel.resourceUsecase.getString(2132019131),
                2,
                7,
                true,
                false
            )
            15 -> viewModel.formVerifierUsecase.verifyLength(
                it as String,
                viewModel.resourceUsecase.getString(2132019131),
                true,
                5,
                14
            )
            // Index 16 allows 1 to 30 with the flag false.
            16 -> viewModel.formVerifierUsecase.verifyLength(
                it as String,
                viewModel.resourceUsecase.getString(2132018639),
                false,
                1,
                30
            )
            else -> viewModel.formVerifierUsecase.verifyFormat(
                it as String,
                viewModel.resourceUsecase.getString(2132017748),
                false
            )
        }
    }

}
