/*
 * Recomputes dependent form fields after one field of the SI product info form changes, and emits
 * the result as a one-item list with a SubmitField state. The changed field is looked up by id,
 * and its viewType is compared with ids held on the view model. The field8Id and field2Id branches
 * recompute the scheduled top-up, store it in viewModel.amount and rewrite the field11Id label,
 * and field2Id also narrows the field3Id choices. The customCodeFieldId branch resets field13Id.
 * Each rewritten field replaces the old one at the same index in a copy of the list.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeFunction(
    private val viewModel: SIProductInfoViewModelImpl
) : Function<Any, Any> {

    override fun apply(intent: Any): Any {
        val onFieldContentChange = intent as SIProductInfoIntent.OnFieldContentChange
        val lastListFieldViewParam = onFieldContentChange.lastListFieldViewParam
        // Working on a copy keeps the intent's list intact, so the lookups below read values from
        // before this change.
        val newListFieldViewParam = lastListFieldViewParam.toMutableList()

        val changedField = FieldUtil.findFieldById(
            fieldId = onFieldContentChange.changedFieldId,
            list = lastListFieldViewParam
        )

        val latestSIFormData = onFieldContentChange.latestSIFormData

        // A changed id that matches no field skips every branch, and the list is emitted exactly
        // as received.
        if (changedField != null) {
            val changedFieldViewType = changedField.viewType

            if (changedFieldViewType == viewModel.field8Id) {
                val fieldTargetPremium = changedField as? FieldInputMask
                // Content that is missing or not a number becomes -1.0, the marker for an unknown
                // value used by the check further down.
                val premiumPaymentPeriod = fieldTargetPremium?.content?.toDoubleOrNull() ?: -1.0

                val fieldPremiumPaymentPeriod = FieldUtil.findFieldById(
                    fieldId = viewModel.field2Id,
                    list = lastListFieldViewParam
                )

                // The field2Id field wins whenever it exists, even if its code doesn't parse and
                // gives -1; the saved premium payment period is used only when that field is
                // absent from the list.
                val annualIncome = if (fieldPremiumPaymentPeriod != null) {
                    val selectedPremiumPaymentPeriod = (fieldPremiumPaymentPeriod as? FieldChooseSearch)?.selectedMasterParam?.customCode
                    selectedPremiumPaymentPeriod?.toIntOrNull() ?: -1
                } else {
                    latestSIFormData.siProductInfo?.premiumPaymentPeriod ?: -1
                }

                // Both values must differ from the -1 markers, so a real input of exactly -1 also
                // counts as unknown; a missing config then skips the update.
                if (annualIncome != -1 && premiumPaymentPeriod != -1.0) {
                    val config = latestSIFormData.siPlanResponse?.config
                    if (config != null) {
                        // A config with no minimum top-up table passes an empty map rather than
                        // null.
                        val minScheduledTopUp: Map<String, String> = config.minScheduledTopUp ?: emptyMap()
                        // The result is kept on the shared view model as well as shown below; both
                        // branches pass the field2Id integer first and the field8Id number second.
                        viewModel.amount = viewModel.siUsecase.calculateScheduledTopUp(
                            annualIncome,
                            premiumPaymentPeriod,
                            minScheduledTopUp
                        )

                        val fieldTopUp = FieldUtil.findFieldById(
                            fieldId = viewModel.field11Id,
                            list = lastListFieldViewParam
                        )
                        // Only a masked input field can take the new label; a top-up field of any
                        // other type is left untouched.
                        if (fieldTopUp != null && fieldTopUp is FieldInputMask) {
                            // A positive amount joins the auto-calculate label with the amount
                            // formatted in the form's currency, falling back to IDR when none is
                            // set; zero or a negative amount shows the label alone.
                            val content = if (viewModel.amount > 0) {
                                viewModel.resourceUsecase.getFormattedString(
                                    R.string.byComaDot,
                                    *arrayOf(
                                        viewModel.resourceUsecase.getString(R.string.autoCalculate),
                                        NumberUtil.formatCurrency(
                                            viewModel.amount,
                                            latestSIFormData.currency ?: Currency.IDR
                                        )
                                    )
                                )
                            } else {
                                viewModel.resourceUsecase.getString(R.string.autoCalculate)
                            }

                            // Verifies the new label. A null
                            // verifier or null result leaves the error empty.
                            val errorMessage = fieldTopUp.verifier?.invoke(content) as String? ?: ""

                            // The copy keeps every other property of the field, so only the label
                            // and its error change.
                            val updatedField = fieldTopUp.copy(
                                error = errorMessage,
                                content = content
                            )

                            val indexInList = FieldUtil.indexOfFieldById(
                                fieldId = viewModel.field11Id,
                                list = lastListFieldViewParam
                            )

                            // Removing and inserting at the same index keeps the list's size and
                            // order, so indexes taken from the old list stay valid for later
                            // replacements.
                            newListFieldViewParam.removeAt(indexInList)
                            newListFieldViewParam.add(indexInList, updatedField)
                        }
                    }
                }
            } else if (changedFieldViewType == viewModel.field2Id) {
                val changedFieldPremiumPaymentPeriod = changedField as? FieldChooseSearch
                val selectedPremiumPaymentPeriod = changedFieldPremiumPaymentPeriod?.selectedMasterParam
                // A missing selection, or a code such as "abc" that isn't an integer, yields -1.
                val premiumPaymentPeriod = selectedPremiumPaymentPeriod?.customCode?.toIntOrNull() ?: -1

                val fieldTargetPremium = FieldUtil.findFieldById(
                    fieldId = viewModel.field8Id,
                    list = lastListFieldViewParam
                )

                // Mirrors the lookup in the other branch: the field8Id content is used when that
                // field exists, otherwise the saved target premium, with -1.0 when neither is
                // usable.
                val targetPremium = if (fieldTargetPremium != null) {
                    val targetPremiumField = fieldTargetPremium as? FieldInputMask
                    targetPremiumField?.content?.toDoubleOrNull() ?: -1.0
                } else {
                    latestSIFormData.siProductInfo?.targetPremium ?: -1.0
                }

                if (premiumPaymentPeriod != -1 && targetPremium != -1.0) {
                    val config = latestSIFormData.siPlanResponse?.config
                    if (config != null) {
                        val minScheduledTopUp: Map<String, String> = config.minScheduledTopUp ?: emptyMap()
                        viewModel.amount = viewModel.siUsecase.calculateScheduledTopUp(
                            premiumPaymentPeriod,
                            targetPremium,
                            minScheduledTopUp
                        )

                        val fieldTopUp = FieldUtil.findFieldById(
                            fieldId = viewModel.field11Id,
                            list = lastListFieldViewParam
                        )
                        if (fieldTopUp != null && fieldTopUp is FieldInputMask) {
                            val content = if (viewModel.amount > 0) {
                                viewModel.resourceUsecase.getFormattedString(
                                    R.string.byComaDot,
                                    *arrayOf(
                                        viewModel.resourceUsecase.getString(R.string.autoCalculate),
                                        NumberUtil.formatCurrency(
                                            viewModel.amount,
                                            latestSIFormData.currency ?: Currency.IDR
                                        )
                                    )
                                )
                            } else {
                                viewModel.resourceUsecase.getString(R.string.autoCalculate)
                            }

                            val errorMessage = fieldTopUp.verifier?.invoke(content) as String? ?: ""

                            val updatedField = fieldTopUp.copy(
                                error = errorMessage,
                                content = content
                            )

                            val indexInList = FieldUtil.indexOfFieldById(
                                fieldId = viewModel.field11Id,
                                list = lastListFieldViewParam
                            )

                            newListFieldViewParam.removeAt(indexInList)
                            newListFieldViewParam.add(indexInList, updatedField)
                        }
                    }
                }

                // Coverage filtering runs whenever any option is selected, even when its code
                // failed to parse; in that case the table is looked up under the key "-1".
                if (selectedPremiumPaymentPeriod != null) {
                    val fieldInsuranceCoverage = FieldUtil.findFieldById(
                        fieldId = viewModel.field3Id,
                        list = lastListFieldViewParam
                    )
                    if (fieldInsuranceCoverage != null && fieldInsuranceCoverage is FieldChooseSearch) {
                        // The table is keyed by the period as text; for example, a selected code
                        // "10" reads the entry under "10".
                        val filterList = latestSIFormData.siPlanResponse?.config
                            ?.insuranceCoverageByPpp
                            ?.get(
                                key = premiumPaymentPeriod.toString()
                            )
                        // With no entry for this period, the coverage field keeps its current
                        // options and selection.
                        if (filterList != null) {
                            val field = fieldInsuranceCoverage as FieldChooseSearch
                            val selected = field.selectedMasterParam
                            // Only a current selection can be in error. With allowed values [5,
                            // 10], a selection coded 15 is flagged, while no selection is not; a
                            // code that isn't an integer becomes -1 and is flagged unless -1 is
                            // allowed.
                            val isError = if (selected != null) {
                                val insuranceCoverage = selected.customCode?.toIntOrNull() ?: -1
                                !filterList.contains(element = insuranceCoverage)
                            } else {
                                false
                            }
                            val indexInList = FieldUtil.indexOfFieldById(
                                fieldId = viewModel.field3Id,
                                list = lastListFieldViewParam
                            )
                            // Each allowed value becomes an option whose three text properties all
                            // hold that value as a string.
                            val listMasterParam = filterList.map {
                                MasterParam(
                                    "$it",
                                    "$it",
                                    "$it"
                                )
                            }
                            // The options are always replaced by the allowed values. On error the
                            // selection is cleared and a message built from the insurance coverage
                            // label is set; otherwise the old error and selection stay.
                            val updatedField = field.copy(
                                error = if (isError) {
                                    viewModel.resourceUsecase.getFormattedString(
                                        R.string.times,
                                        *arrayOf(
                                            viewModel.resourceUsecase.getString(R.string.insuranceCoverage)
                                        )
                                    )
                                } else {
                                    field.error
                                },
                                selectedMasterParam = if (isError) {
                                    null
                                } else {
                                    field.selectedMasterParam
                                },
                                listMasterParam = listMasterParam
                            )

                            newListFieldViewParam.removeAt(indexInList)
                            newListFieldViewParam.add(indexInList, updatedField)
                        }
                    }
                }
            } else if (changedFieldViewType == viewModel.customCodeFieldId) {
                // Any selection on the main option field resets the field13Id field: it is shown,
                // its error and selection are cleared, and its options are rebuilt from the chosen
                // option and the plan config.
                val changedFieldMainOption = changedField as? FieldChooseSearch
                val fieldExtraMortality = FieldUtil.findFieldById(
                    fieldId = viewModel.field13Id,
                    list = lastListFieldViewParam
                )
                if (fieldExtraMortality != null && fieldExtraMortality is FieldChooseSearch) {
                    val insuredMainOptionSelected = changedFieldMainOption?.selectedMasterParam
                    val config = latestSIFormData.siPlanResponse?.config
                    // If the main option has no selection or the plan has no config, the field13Id
                    // field is left as it was.
                    if (insuredMainOptionSelected != null && config != null) {
                        val updatedField = fieldExtraMortality.copy(
                            isVisible = true,
                            error = "",
                            selectedMasterParam = null,
                            listMasterParam = SIProductInfoViewModelImpl.buildExtraMortality(
                                insuredMainOptionSelected,
                                config
                            )
                        )

                        val indexInList = FieldUtil.indexOfFieldById(
                            fieldId = viewModel.field13Id,
                            list = lastListFieldViewParam
                        )

                        newListFieldViewParam.removeAt(indexInList)
                        newListFieldViewParam.add(indexInList, updatedField)
                    }
                }
            }
        }

        // A SubmitField state is emitted on every call, even when no field was replaced.
        return listOf(SIProductInfoState.SubmitField(
            listFieldViewParam = newListFieldViewParam
        ))
    }
}
