/*
 * Builds the initial list of beneficiary rows from the beneficiaries stored on the Esub and emits
 * it with the add-button, remaining-share, empty and cleared-error states. Each stored share
 * fraction becomes a whole percentage, the designation code is resolved to a localized relation
 * name, and the age is computed from the birthday.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import com.welvotix.sequispro.android.core.util.DateUtil

import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

internal class InitMapper(
    private val viewModel: EsubBeneficiaryListViewModelImpl
) : Function<EsubBeneficiaryListIntent, List<EsubBeneficiaryListState>> {

    override fun apply(intent: EsubBeneficiaryListIntent): List<EsubBeneficiaryListState> {
        return intent.let { it as EsubBeneficiaryListIntent.Init }.let {
            val allRelations = viewModel.relationUsecase.getAllDesignations()
            // The fold keeps the stored order, and a null beneficiary list on the Esub gives an
            // empty list.
            val beneficiariesData =
                it.esub.listBeneficiary?.foldIndexed(emptyList<EsubBeneficiaryViewParam>()) { primaryIndex, acc, param ->
                        val increasedPrimaryIndex = 1.toLong() + primaryIndex
                        // A null share counts as 0, and toInt truncates toward zero, so 0.25
                        // becomes 25.
                        val currentProgress = ((param.shareRate ?: 0F) * 100).toInt()
                        val currentName = param.name
                        val currentBirthday = param.birthday
                        val currentGender = param.gender
                        val currentDesignationCode = param.designationCode
                        // A null or empty code never matches, so the relation stays null, and an
                        // unknown code also leaves it null.
                        val foundCurrentRelation =
                            allRelations.firstOrNull { relation ->
                                currentDesignationCode.isNullOrEmpty().not()
                                    && relation.customCode == currentDesignationCode
                            }
                        val currentRelation = foundCurrentRelation?.localeName
                        // The age is computed by DateUtil.getYearsBetween from the birthday to
                        // today's date and stays null when there is no birthday.
                        val currentAge =
                            if (currentBirthday != null) {
                                DateUtil.getYearsBetween(
                                    currentBirthday,
                                    LocalDate.now()
                                )
                            } else {
                                null
                            }
                        val updatedAcc =
                            acc + EsubBeneficiaryViewParam(
                                id = increasedPrimaryIndex,
                                currentProgress = currentProgress,
                                relation = currentRelation,
                                name = currentName,
                                birthday = currentBirthday,
                                gender = currentGender,
                                designationCode = currentDesignationCode,
                                age = currentAge
                            )
                        updatedAcc
                    } ?: emptyList()

            listOf(
                EsubBeneficiaryListState.ShowBeneficiary(beneficiariesData),
                viewModel.buildAddState(beneficiariesData),
                EsubBeneficiaryListViewModelImpl.calculateRemaining(beneficiariesData),
                EsubBeneficiaryListState.ShowEmpty(beneficiariesData.isEmpty()),
                EsubBeneficiaryListState.ShowError(null)
            )
        }
    }
}
