/*
 * Builds the form's initial field from the stored Esub for the current form type. It produces one
 * FieldRoleSelectSingle whose options are the yes and no flags. Its INSURED answer is set from the
 * stored congenital defects status: null when unset, yes for true, no otherwise. ClickSave
 * reverses this mapping, turning a yes selection back into a true status.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle

import io.reactivex.rxjava3.functions.Function

internal class InitComposerFunction(
    val viewModel: EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl
) : Function<Any, List<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState>> {
    override fun apply(input: Any): List<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState> {
        val intent = input as EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.Init
        // Yes then no is the order the options are listed in, and the verifier checks the
        // selection against this same list.
        val listRoleSelected: List<MasterParam> =
            listOf(viewModel.localMasterParamUsecase.yesFlag(), viewModel.localMasterParamUsecase.noFlag())

        val esubSOFI = intent.esubSOFI
        val formType = intent.esubSOFIInsuredFormType
        // When no Esub exists for the form type, the empty list below means Init emits no state at
        // all.
        val currentEsub = viewModel.esubSOFIUsecase.getEsubForForm(esubSOFI, formType)

        return if (currentEsub != null) {
            val medical = currentEsub.medical
            val congenitalDefectsDiseases = medical?.congenitalDefectsDiseases
            val status = congenitalDefectsDiseases?.status
            listOf(
                EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.SubmitField(
                    listFieldViewParam = listOf(
                        FieldRoleSelectSingle(
                            fieldId = viewModel.fieldTypeId,
                            header = viewModel.resourceUsecase.getString(R.string.congenital_defects_diseases),
                            verifier = { viewModel.formVerifierUsecase.verifyListMap(listRoleSelected, it as HashMap<*, MasterParam?>?, true) },
                            listMasterParam = listRoleSelected,
                            listRoleSelectedMasterParam = hashMapOf(
                                Role.INSURED to (
                                        when (status) {
                                            // An unset status leaves the insured with no
                                            // selection, rather than defaulting to no.
                                            null -> null
                                            true -> viewModel.localMasterParamUsecase.yesFlag()
                                            else -> viewModel.localMasterParamUsecase.noFlag()
                                        }
                                        )
                            )
                        )
                    )
                )
            )
        } else {
            emptyList()
        }
    }
}
