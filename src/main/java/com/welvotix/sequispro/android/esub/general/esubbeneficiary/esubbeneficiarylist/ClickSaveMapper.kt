/*
 * Validates the beneficiary list on save and, if it passes, writes it into the Esub and archives
 * it. It runs list-level checks first (widowed insured with children, total share, primary share
 * minimums), then checks each beneficiary against the living family members and the designations
 * allowed for the marital status. If both kinds of check come back empty, it emits Loading and
 * then Saved once archiving completes, and a failure there becomes an Error state. Otherwise it
 * emits the list-level message together with the list, where each row carries its own error.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable

internal class ClickSaveMapper(
    private val viewModel: EsubBeneficiaryListViewModelImpl
) : Function<EsubBeneficiaryListIntent, Observable<List<EsubBeneficiaryListState>>> {

    override fun apply(intent: EsubBeneficiaryListIntent): Observable<List<EsubBeneficiaryListState>> {
        return intent.let { it as EsubBeneficiaryListIntent.ClickSave }.let {
            val esub = it.esub
            val beneficiaries = it.beneficiaries

            // Only the exact marital status code "mar_widow" turns on the widow rules below, and a
            // null insured counts as not widowed and without children.
            val isWidow = esub.insured?.maritalStatus == "mar_widow"
            val hasChildren =
                esub.insured?.listFamily?.any { family ->
                    family.relation == "children"
                } == true

            // A primary beneficiary is one whose designation code equals the custom code of the
            // descendant-child designation from local master params.
            val numOfPrimaryBenef =
                beneficiaries.count { beneficiary ->
                    beneficiary.designationCode == viewModel.localMasterParamUsecase.descendantChild().customCode
                }
            // Adds up the shares of the primary beneficiaries only, so primaries at 30 and 25 give
            // 55.
            val numOfPrimaryBenefPercentage =
                beneficiaries
                    .map { beneficiary ->
                        if (beneficiary.designationCode == viewModel.localMasterParamUsecase.descendantChild().customCode) {
                            beneficiary.currentProgress
                        } else {
                            0
                        }
                    }
                    .sum()

            // The total covers every beneficiary, so 40 + 40 gives 80, which fails the below-100
            // branch.
            val totalShareRate = beneficiaries.sumBy { it.currentProgress }

            // For a widowed insured the primary beneficiaries need a minimum total share depending on their count
            val errorMessage = when {
                isWidow && hasChildren && numOfPrimaryBenef == 0 ->
                    viewModel.resourceUsecase.getString(R.string.esub_beneficiary_widow_children_error)
                totalShareRate < 100 ->
                    viewModel.resourceUsecase.getString(R.string.esub_beneficiary_less_than_100_error)
                isWidow && numOfPrimaryBenef == 1 && numOfPrimaryBenefPercentage < 50 ->
                    viewModel.resourceUsecase.getFormattedString(
                        R.string.esub_beneficiary_one_primary_beneficiary_error,
                        "50"
                    )
                isWidow && numOfPrimaryBenef == 2 && numOfPrimaryBenefPercentage < 67 ->
                    viewModel.resourceUsecase.getFormattedString(
                        R.string.esub_beneficiary_one_primary_beneficiary_error,
                        "67"
                    )
                isWidow && numOfPrimaryBenef >= 3 && numOfPrimaryBenefPercentage < 75 ->
                    viewModel.resourceUsecase.getFormattedString(
                        R.string.esub_beneficiary_one_primary_beneficiary_error,
                        "75"
                    )
                else -> ""
            }


            // Each beneficiary is copied with its own error message, and an empty string means
            // that row passed.
            val primaryBeneficiariesData = beneficiaries.map { beneficiary ->
                val relatedMaritalStatus = if (esub.insured?.relationToPh == "rel_self") {
                    esub.policyHolder?.maritalStatus
                } else {
                    esub.insured?.maritalStatus
                } ?: ""

                val relatedListOfFamilyMembers = if (esub.insured?.relationToPh == "rel_self") {
                    esub.policyHolder?.listFamily
                } else {
                    esub.insured?.listFamily
                } ?: listOf()

                // The designation is accepted only if it appears among the designations that
                // RelationUsecase returns for that marital status.
                val found = viewModel.relationUsecase.getDesignationsForMaritalStatus(relatedMaritalStatus)
                val isExist =
                    found
                        .any { relation ->
                            relation.customCode == beneficiary.designationCode
                        }
                // Maps the designation code to the relation label stored on family members, and an
                // unknown code maps to an empty label.
                val expectedRelationString =
                    when (beneficiary.designationCode) {
                        "des_father" -> "father"
                        "des_mother" -> "mother"
                        "des_husband" -> "husband"
                        "des_wife" -> "wife"
                        "des_child" -> "children"
                        "des_younger_brother" -> "younger_sibling"
                        "des_older_brother" -> "older_sibling"
                        else -> ""
                    }

                val errorMessage =
                    when {
                        // A beneficiary must match an alive family member on name, birthdate,
                        // gender and the mapped relation all at once. This check comes first, so a
                        // row that fails it shows only this message.
                        relatedListOfFamilyMembers.filter { family ->
                            family.condition == "alive"
                        }.none { family ->
                            family.name == beneficiary.name
                                    && family.birthdate == beneficiary.birthday
                                    && family.gender == beneficiary.gender
                                    && family.relation == expectedRelationString
                        } ->
                            viewModel.resourceUsecase.getString(R.string.esub_beneficiary_not_in_the_list_primary_beneficiary_message)
                        !isExist ->
                            viewModel.resourceUsecase.getString(R.string.esub_beneficiary_not_match_to_relation_status_message)
                        // A zero share is flagged only after the family and designation checks
                        // pass.
                        beneficiary.currentProgress == 0 ->
                            viewModel.resourceUsecase.getString(R.string.esub_beneficiary_percentage_is_zero_message)
                        else -> ""
                    }
                beneficiary.copy(error = errorMessage)
            }

            // Saving goes ahead only when there is no list-level message and every row error is
            // null or empty.
            if (errorMessage.isNullOrEmpty() && primaryBeneficiariesData.none { it.error.isNullOrEmpty().not() }) {
                // The list replaces the Esub beneficiaries, and the share percentage becomes a
                // fraction, so 25 is stored as 0.25.
                val updatedEsub = esub.copy(listBeneficiary = primaryBeneficiariesData.map { param ->
                    Esub.Beneficiary(
                        shareRate = param.currentProgress.toFloat() / 100,
                        name = param.name,
                        birthday = param.birthday,
                        gender = param.gender,
                        designationCode = param.designationCode
                    )
                })

                // Clears the beneficiary errors on the Esub before it is archived and emitted as
                // Saved.
                val updatedEsubErrors =
                    viewModel.esubErrorUsecase.removeError(
                        updatedEsub,
                        ErrorModule.BENEFICIARY,
                        null
                    )

                // concat emits Loading first. CompletableAndThenObservable subscribes to the Saved
                // emission only after archiveEsub completes. The archive runs on the io scheduler,
                // and errorComposer turns a failure into an Error state instead of ending the
                // intent stream.
                val response =
                    Observable.concat(
                        Observable.just(listOf(EsubBeneficiaryListState.Loading)),
                        CompletableAndThenObservable(
                            viewModel.esubGeneralUsecase.archiveEsub(updatedEsubErrors),
                            Observable.just(
                                listOf(
                                    EsubBeneficiaryListState.Saved(
                                        updatedEsubErrors
                                    )
                                )
                            )
                        )
                            .subscribeOn(viewModel.scheduler)
                            .compose(viewModel.errorComposer)
                    )
                response
            } else {
                // The list-level message may be empty here when only row errors failed, and the
                // rows are re-emitted so each shows its own message.
                Observable.just(
                    listOf(
                        EsubBeneficiaryListState.ShowError(errorMessage),
                        EsubBeneficiaryListState.ShowBeneficiary(
                            primaryBeneficiariesData
                        )
                    )
                )
            }
        }
    }
}
