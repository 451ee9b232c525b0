package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * Checks one field of a SOFI insured's personal data page; [validatorIndex] selects the field, as InitStateMapper
 * hands it.
 */
class FieldValidator(
    private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl,
    private val validatorIndex: Int
) : (Any?) -> String {

    override fun invoke(it: Any?): String {
        val verifier = viewModel.formVerifierUsecase
        val resources = viewModel.resourceUsecase
        return when (validatorIndex) {
            0 -> verifier.verifyRange(it as String, resources.getString(2132017951), 3, 100, true, true)
            1 -> verifier.verifyMasterParam(it as MasterParam?, resources.getString(2132018765), true)
            2 -> verifier.verifyMasterParam(it as MasterParam?, resources.getString(2132019000), true)
            3 -> verifier.verifyRange(it as String, resources.getString(2132017400), 3, 100, true, false)
            4 -> verifier.verifyRange(it as String, resources.getString(2132018406), 3, 100, false, true)
            5 -> verifier.verifyMasterParam(it as MasterParam?, resources.getString(2132018008), true)
            6 -> verifier.verifyLength(it as String, resources.getString(2132018085), true, 16, 16)
            7 -> verifier.verifyRange(it as String, resources.getString(2132018511), 3, 50, true, false)
            8 -> verifier.verifyRange(it as String, resources.getString(2132018506), 3, 50, true, false)
            9 -> verifier.verifyMasterParam(it as MasterParam?, resources.getString(2132017638), true)
            10 -> verifier.verifyRange(it as String, resources.getString(2132017637), 2, 7, true, false)
            11 -> verifier.verifyLength(it as String, resources.getString(2132017981), true, 5, 14)
            12 -> verifier.verifyLength(it as String, resources.getString(2132018639), false, 1, 30)
            13 -> verifier.verifyFormat(it as String, resources.getString(2132017748), false)
            14 -> verifier.verifyMasterParam(it as MasterParam?, resources.getString(2132017962), true)
            else -> verifier.verifyMasterParam(it as MasterParam?, resources.getString(2132018763), true)
        }
    }
}
