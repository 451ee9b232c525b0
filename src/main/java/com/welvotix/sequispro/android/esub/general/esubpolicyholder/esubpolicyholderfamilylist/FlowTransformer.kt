/*
 * Holds the transformers that need the view model. Init builds view params from the stored Esub.
 * ClickDelete and FinishAddEdit rebuild the in-memory list. ClickSave checks the list, writes it
 * back into an Esub copy, clears the draft on the io scheduler, and emits Loading and then Saved
 * or Error. Init, ClickDelete and FinishAddEdit each emit the same four-state batch: ShowFamily,
 * ShowAdd, ShowEmpty and ShowError(null). This refreshes the list, the counter and the empty view
 * together and clears any earlier error. Dispatch splits the single intent stream by type and
 * merges the outputs of all branches.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable

sealed class FlowTransformer(
    val viewModel: EsubPolicyHolderFamilyListViewModelImpl
): ObservableTransformer<EsubPolicyHolderFamilyListIntent, List<EsubPolicyHolderFamilyListState>> {
    class Init(viewModel: EsubPolicyHolderFamilyListViewModelImpl): FlowTransformer(viewModel) {
        override fun apply(upstream: Observable<EsubPolicyHolderFamilyListIntent>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            return upstream.map {
                val initIntent = it as EsubPolicyHolderFamilyListIntent.Init

                // The relation list and the two conditions are fetched once for each Init intent
                // and then shared by every member lookup.
                val relationList = viewModel.relationUsecase.getRelationList()
                // The only condition codes that can be matched are alive and death; any other
                // stored code resolves to null.
                val conditionList = listOf(
                    viewModel.localMasterParamUsecase.alive(),
                    viewModel.localMasterParamUsecase.death(),
                )

                // A null policy holder or a null family list gives an empty list, and so
                // ShowEmpty(true).
                val familyViewParams = initIntent.esub.policyHolder?.listFamily?.let {
                    // Ids are not stored in Esub.Family. They are numbered from 1 in stored order
                    // on each Init. For example, three stored members get ids 1, 2 and 3, so
                    // ClickAdd would next give 4.
                    var id = 1L

                    it.map {  family ->
                        val relation = when {
                            // A blank code or an unknown code both give null, so an unmatched
                            // stored code is dropped from relationCode as well as relationName.
                            family.relation.isNullOrEmpty() -> null
                            else -> relationList.firstOrNull { relation -> relation.customCode == family.relation }
                        }

                        val condition = when {
                            family.condition.isNullOrEmpty() -> null
                            else -> conditionList.firstOrNull { condition -> condition.customCode == family.condition }
                        }

                        EsubFamilyViewParam(
                            id = id++,
                            relationName = relation?.localeName,
                            relationCode = relation?.customCode,
                            age = family.age,
                            conditionName = condition?.localeName,
                            conditionCode = condition?.customCode,
                            diseaseName = family.disease,
                            diseaseAge = family.diseaseAge,
                            name = family.name,
                            gender = family.gender,
                            birthdate = family.birthdate,
                            isEnable = true,
                        )
                    }
                } ?: emptyList()

                listOf(
                    EsubPolicyHolderFamilyListState.ShowFamily(familyViewParams),
                    viewModel.showAddState(familyViewParams),
                    EsubPolicyHolderFamilyListState.ShowEmpty(familyViewParams.isEmpty()),
                    EsubPolicyHolderFamilyListState.ShowError(null),
                )
            }
        }
    }

    class ClickSave(viewModel: EsubPolicyHolderFamilyListViewModelImpl): FlowTransformer(viewModel) {
        override fun apply(upstream: Observable<EsubPolicyHolderFamilyListIntent>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            // The max concurrency of Int.MAX_VALUE means overlapping save intents run at the same
            // time rather than waiting in a queue.
            return upstream.flatMap({
                val saveIntent = it as EsubPolicyHolderFamilyListIntent.ClickSave
                val familyMustNotBeEmpty = saveIntent.families.isEmpty()
                // An empty message means the check passed; the only check is that the list has at
                // least one member.
                val message = if (familyMustNotBeEmpty) viewModel.resourceUsecase.getString(R.string.msg_m2osub_familyinfo_missing) else ""

                when {
                    message.isNotEmpty() -> {
                        // A failed check emits only ShowError, with no Loading state before it.
                        Observable.just(listOf<EsubPolicyHolderFamilyListState>(EsubPolicyHolderFamilyListState.ShowError(message)))
                    }
                    else -> {
                        val esub = saveIntent.esub
                        // The check is false when insured is null or has another relation.
                        val isSelf = esub.insured?.relationToPh == "rel_self"
                        // A missing policy holder is replaced by a default one, so the save still
                        // writes the family list.
                        val ph = esub.policyHolder ?: Esub.PolicyHolder()
                        // View-only data, such as ids, display names and isEnable, is dropped.
                        // Relation and condition are stored by code only.
                        val newEsub = esub.copy(policyHolder = ph.copy(listFamily = saveIntent.families.map {
                            Esub.Family(
                                relation = it.relationCode,
                                name = it.name,
                                gender = it.gender,
                                birthdate = it.birthdate,
                                age = it.age,
                                condition = it.conditionCode,
                                disease = it.diseaseName,
                                diseaseAge = it.diseaseAge,
                            )
                        }))

                        // When the policy holder is also the insured, the family info is copied to the insured data too
                        val mergedEsub = if (isSelf) {
                            viewModel.generalUsecase.mergeFieldValues(listOf(EsubInsuredFormType.FAMILY_INFO), newEsub)
                        } else {
                            newEsub
                        }
                        // The family-info error is removed after the merge, so the saved Esub has
                        // it cleared whether or not the data was merged.
                        val savedEsub = viewModel.errorUsecase.removeError(mergedEsub, ErrorModule.POLICY_HOLDER, ErrorSection.FAMILY_INFO)

                        // Saved is emitted only after the clearDraft Completable finishes. If
                        // clearDraft fails, Saved is skipped and the error goes to
                        // errorTransformer.
                        val runner = CompletableAndThenObservable(
                            viewModel.generalUsecase.clearDraft(savedEsub),
                            Observable.just(listOf<EsubPolicyHolderFamilyListState>(EsubPolicyHolderFamilyListState.Saved(savedEsub)))
                        )
                            .subscribeOn(viewModel.scheduler)
                            .compose(viewModel.errorTransformer)

                        // concat makes Loading always arrive before the save result, because
                        // runner is subscribed only after Loading has been emitted.
                        Observable.concat(
                            Observable.just(listOf<EsubPolicyHolderFamilyListState>(EsubPolicyHolderFamilyListState.Loading)),
                            runner
                        )
                    }
                }
            }, Int.MAX_VALUE)
        }
    }

    class ClickDelete(viewModel: EsubPolicyHolderFamilyListViewModelImpl): FlowTransformer(viewModel) {
        override fun apply(upstream: Observable<EsubPolicyHolderFamilyListIntent>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            return upstream.map {
                val deleteIntent = it as EsubPolicyHolderFamilyListIntent.ClickDelete
                // This removes every member whose id equals the deleted one. With ids [1, 2, 3]
                // and id 2 deleted, [1, 3] is left. A null id would remove all members with a null
                // id.
                val families = deleteIntent.families.filter { family ->
                    deleteIntent.family.id != family.id
                }

                listOf(
                    EsubPolicyHolderFamilyListState.ShowFamily(families),
                    viewModel.showAddState(families),
                    EsubPolicyHolderFamilyListState.ShowEmpty(families.isEmpty()),
                    EsubPolicyHolderFamilyListState.ShowError(null),
                )
            }
        }
    }

    class FinishAddEdit(viewModel: EsubPolicyHolderFamilyListViewModelImpl): FlowTransformer(viewModel) {
        override fun apply(upstream: Observable<EsubPolicyHolderFamilyListIntent>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            return upstream.map {
                val addEditIntent = it as EsubPolicyHolderFamilyListIntent.FinishAddEdit
                val families = addEditIntent.families.toMutableList().apply {
                    // An edited member replaces the entry with the same id in its place, so the
                    // order is kept. A member with a new id, for example 3 in [1, 2], is added at
                    // the end.
                    val index = indexOfFirst { family ->
                        family.id == addEditIntent.family.id
                    }

                    if (index >= 0) {
                        this[index] = addEditIntent.family
                    } else {
                        add(addEditIntent.family)
                    }
                }

                listOf(
                    EsubPolicyHolderFamilyListState.ShowFamily(families),
                    viewModel.showAddState(families),
                    EsubPolicyHolderFamilyListState.ShowEmpty(families.isEmpty()),
                    EsubPolicyHolderFamilyListState.ShowError(null),
                )
            }
        }
    }

    // Routes each intent type through its transformer and merges the resulting states
    class Dispatch(viewModel: EsubPolicyHolderFamilyListViewModelImpl): FlowTransformer(viewModel) {
        override fun apply(upstream: Observable<EsubPolicyHolderFamilyListIntent>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            // All six filtered branches subscribe to the same hot relay at once. Their outputs are
            // interleaved in the order they are emitted, so a slow save result can arrive after
            // later list updates.
            return Observable.fromIterable(listOf(
                upstream.ofType(EsubPolicyHolderFamilyListIntent.Init::class.java).compose(viewModel.initTransformer),
                upstream.ofType(EsubPolicyHolderFamilyListIntent.ClickSave::class.java).compose(viewModel.clickSaveTransformer),
                upstream.ofType(EsubPolicyHolderFamilyListIntent.ClickAdd::class.java).compose(viewModel.clickAddTransformer),
                upstream.ofType(EsubPolicyHolderFamilyListIntent.ClickEdit::class.java).compose(viewModel.clickEditTransformer),
                upstream.ofType(EsubPolicyHolderFamilyListIntent.ClickDelete::class.java).compose(viewModel.clickDeleteTransformer),
                upstream.ofType(EsubPolicyHolderFamilyListIntent.FinishAddEdit::class.java).compose(viewModel.finishAddEditTransformer),
            )).flatMap(Functions.identity(), Int.MAX_VALUE)
        }
    }
}
