/*
 * Reacts to a changed field by producing a new form state. By default it emits a copy of the
 * unchanged list as one SubmitField state. A changed birth date instead looks up the nearest age,
 * writes it into the age field through AgeFieldUpdateFunction, and emits Loading before the
 * result. A changed extra mortality type makes the value field visible, with fresh options and a
 * cleared selection; that edit is made in place on the list the default state already wraps.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class FieldContentChangeFunction(private val viewModel: SICreateEditRiderViewModelImpl):
    Function<com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent, Observable<List<SICreateEditRiderState>>>
{
    override fun apply(t: com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent): Observable<List<SICreateEditRiderState>> {
        val intent = t as com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent.OnFieldContentChange

        val listFieldParam = intent.lastListFieldViewParam
        val newList = listFieldParam.toMutableList()
        // The default state wraps newList itself. Edits made to newList below, before anyone
        // subscribes, still appear in what is emitted.
        var observable: Observable<List<SICreateEditRiderState>> =
            Observable.just(listOf(SICreateEditRiderState.SubmitField(newList)))

        val fieldParam = FieldUtil.findFieldById(intent.changedFieldId, listFieldParam)
        if (fieldParam != null) {
            when (fieldParam.viewType) {
                viewModel.birthdateFieldId -> {
                    // If no date is selected, or the age field is missing or not a FieldInput, the
                    // plain list is returned and no lookup is made.
                    val birthdate = (fieldParam as? FieldDate)?.selectedDate ?: return observable
                    val ageFieldParam = FieldUtil.findFieldById(
                        viewModel.birthdateAgeFieldId,
                        listFieldParam
                    )
                    if (ageFieldParam == null || ageFieldParam !is FieldInput) { return observable }
                    // The age comes from the rider's nearest-age lookup on the io scheduler. A
                    // failed lookup becomes -1, which the age field shows as unknown.
                    observable = viewModel.nearestAge.getNearestAge(
                        intent.riderInfo.riderCode ?: "",
                        birthdate
                    )
                        .subscribeOn(viewModel.scheduler)
                        .onErrorReturnItem(-1)
                        .toObservable()
                        .map(
                            AgeFieldUpdateFunction(
                                newList,
                                viewModel,
                                listFieldParam,
                                ageFieldParam
                            )
                        )
                        .compose(viewModel.uiTransformer)
                        .let {
                            Observable.concat(
                                Observable.just(
                                    listOf(SICreateEditRiderState.Loading)
                                ),
                                it
                            )
                        }
                }

                viewModel.extraMortalityFieldId -> {
                    if (fieldParam !is FieldChooseSearch) { return observable }

                    val extraMortalitySearchFieldParam = FieldUtil.findFieldById(
                        viewModel.extraMortalitySearchId,
                        listFieldParam
                    )
                    if (extraMortalitySearchFieldParam == null || extraMortalitySearchFieldParam !is FieldChooseSearch) { return observable }

                    // Options are rebuilt only when the intent carries a rider config and a type
                    // is selected. Otherwise the list goes out unchanged.
                    intent.riderInfo.config?.also { riderConfig ->
                        fieldParam.selectedMasterParam?.also { selectedOption ->
                            val index = FieldUtil.indexOfFieldById(
                                viewModel.extraMortalitySearchId,
                                listFieldParam
                            )
                            // The value field is shown, and its error and old selection are
                            // cleared, because values of the previous type do not belong to the
                            // new one. Its new options are the values listed under the selected
                            // type.
                            newList[index] = extraMortalitySearchFieldParam.copy(
                                isVisible = true,
                                error = "",
                                selectedMasterParam = null,
                                listMasterParam = viewModel.buildExtraMortalityOptions(
                                    selectedOption,
                                    riderConfig
                                )

                            )
                        }
                    }
                }
            }
        }

        return observable
    }
}
