/*
 * Builds the form's starting state from the Esub in an Init intent. The state is a single
 * FieldRoleSelectSingle with id viewModel.mode, yes and no options, a title naming the roles from
 * general.listAssets, and a pre-selection rebuilt from stored examined-correctness statuses.
 * ClickSaveComposer later finds this field by the same id and turns the selection back into
 * statuses.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class InitComposer(private val viewModel: EsubAgentReportExaminedDataViewModelImpl) :
        ObservableTransformer<EsubAgentReportExaminedDataIntent.Init, List<EsubAgentReportExaminedDataState>> {
    override fun apply(upstream: Observable<EsubAgentReportExaminedDataIntent.Init>): ObservableSource<List<EsubAgentReportExaminedDataState>> =
            upstream
                    .map {
                        val localMasterParam = viewModel.localMasterParam
                        // Yes comes first, then no; the same list serves as the choices and is
                        // passed to the verifier.
                        val options = listOf(localMasterParam.yesFlag(), localMasterParam.noFlag())
                        val originalEsub = it.esub
                        // Either lookup is null when the agent report, its data map or that role's
                        // entry is missing.
                        val policyHolderStatus = originalEsub.agentReport?.examinedCorrectnessData?.get(Role.POLICY_HOLDER)
                        val insuredStatus = originalEsub.agentReport?.examinedCorrectnessData?.get(Role.INSURED)
                        val roles = viewModel.general.listAssets(originalEsub)
                        val roleNames = viewModel.general.joinFieldValues(roles)

                        // title string resource depends on the form type
                        val titleRes = when (with(EsubUtil) { (originalEsub.spajFormType ?: "").toEsubFormType() }) {
                            EsubFormType.GENERAL -> 2132017309
                            EsubFormType.SOFI -> 2132018915
                        }
                        val title = viewModel.resource.getFormattedString(titleRes, roleNames)

                        // Holds entries only for roles returned by listAssets, and of those only
                        // POLICY_HOLDER and INSURED.
                        val selectedValues = HashMap<Role, MasterParam?>()
                        for (role in roles) {
                            when (role) {
                                // A stored true becomes the yes flag and false the no flag, while
                                // a missing status still adds the role with a null value. Example:
                                // holder true and no insured data, with both roles listed, give
                                // {POLICY_HOLDER=yes, INSURED=null}.
                                Role.POLICY_HOLDER -> selectedValues[Role.POLICY_HOLDER] = policyHolderStatus?.status?.let { status ->
                                    if (status) localMasterParam.yesFlag() else localMasterParam.noFlag()
                                }
                                Role.INSURED -> selectedValues[Role.INSURED] = insuredStatus?.status?.let { status ->
                                    if (status) localMasterParam.yesFlag() else localMasterParam.noFlag()
                                }
                                else -> {}
                            }
                        }

                        val fields = listOf(
                                FieldRoleSelectSingle(
                                        viewModel.mode,
                                        header = title,
                                        verifier = { viewModel.formVerifier.verifyListMap(options, it as HashMap<*, MasterParam?>?, true) },
                                        listMasterParam = options,
                                        listRoleSelectedMasterParam = selectedValues
                                )
                        )
                        // Init emits only SubmitField, never Verified, even if every role already
                        // has a stored status.
                        listOf(EsubAgentReportExaminedDataState.SubmitField(fields))
                    }
}
