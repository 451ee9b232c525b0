/*
 * Handles a save click on the rider form. It first re-runs every field's verifier, and if any
 * field fails it returns the list with the errors attached instead of saving. Otherwise it reads
 * each known field by id into an SIFormData.SIRider. It may then delete the old rider and save the
 * new one on the server, and afterwards it emits SaveAndExit carrying the built rider. The
 * returned stream always starts with Loading.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingleDisableableFull
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickSaveComposerFunction(private val viewModel: SICreateEditRiderViewModelImpl):
    Function<com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent, Observable<List<SICreateEditRiderState>>>
{
    override fun apply(t: com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent): Observable<List<SICreateEditRiderState>> {
        // The cast throws for any other intent type, so this function must only receive ClickSave
        // intents.
        val intent = t as com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent.ClickSave
        val listFieldParam = intent.lastListFieldViewParam

        // This copy takes the error updates while the intent's list stays untouched, and its
        // positions stay aligned with listFieldParam.
        val errorMessage = listFieldParam.toMutableList()

        listFieldParam.forEachIndexed { index, field ->
            val code = field.verify()
            // A field is replaced only when its verifier result differs from the error it already
            // shows, so unchanged fields keep their instances.
            if (code != field.error) {
                errorMessage[index] = FieldUtil.withError(field, code)
            }
        }
        // An empty form or any field still showing an error is sent back instead of saving
        if (errorMessage.isEmpty() || errorMessage.any { item -> item.error.isNotEmpty() }) {
            return Observable.just(listOf(SICreateEditRiderState.SubmitField(errorMessage)))
        }

        // A null rider code becomes empty text. It is also the fallback for the rider class below.
        val riderCode = intent.riderInfo.riderCode ?: ""
        // The rider class is the selected option's customCode when the field is a disableable
        // single select, and empty when nothing is selected. When the field is of another type or
        // absent, the rider's own code is used.
        val riderClassCode = FieldUtil.findFieldById(
            viewModel.riderClassFieldId,
            listFieldParam
        )?.let { if (it is FieldSelectSingleDisableableFull) { it.getSelectedMasterParam()?.customCode ?: "" } else { riderCode } }
            ?: riderCode
        val lifeInsuredName = (FieldUtil.findFieldById(
            viewModel.lifeInsuredNameFieldId,
            listFieldParam
        ) as? FieldInput)?.content
        // Gender is read only when its field shows no error. Its customCode is uppercased and then
        // matched to a Gender constant by name.
        val gender = (FieldUtil.findFieldById(viewModel.genderFieldId, listFieldParam) as? FieldSelectSingle)
            ?.takeIf { it.error.isEmpty() }
            ?.selectedMasterParam?.customCode?.uppercase()?.let { Gender.valueOf(it) }
        val lifeInsuredBirthdate = (FieldUtil.findFieldById(viewModel.birthdateFieldId, listFieldParam) as? FieldDate)?.selectedDate
        // The masked input's text is parsed as a double. Text that does not parse gives a null sum
        // assured.
        val sumAssured = ((FieldUtil.findFieldById(viewModel.sumAssuredFieldId, listFieldParam) as? FieldInputMask)?.content)?.toDoubleOrNull()
        // The factor code is normalised through Float, so 2 and 2.0 both become 2.0. This matches
        // the option codes that SubmitFieldsFunction builds.
        val sumAssuredFactor = ((FieldUtil.findFieldById(viewModel.sumAssuredFactorFieldId, listFieldParam) as? FieldChooseSearch)?.selectedMasterParam?.customCode)?.toFloatOrNull()?.toString()

        // The extra mortality type is kept only for a FieldChooseSearch with no error and a
        // non-empty customCode. In every other case it is null.
        val extraMortalityType = FieldUtil.findFieldById(viewModel.extraMortalityFieldId, listFieldParam)
            ?.let { if (it is FieldChooseSearch && it.error.isEmpty()) { it } else { null } }
            ?.selectedMasterParam
            ?.let { option ->
                try {
                    option.customCode.takeIf { it.isNotEmpty() }
                } catch (e: Exception) {
                    null
                }
            }

        // The extra mortality value is the selected code parsed as an integer. It is null when the
        // field is missing, nothing is selected or the code is not numeric.
        val extraMortality = FieldUtil.findFieldById(viewModel.extraMortalitySearchId, listFieldParam)
            ?.let { if (it is FieldChooseSearch) { it } else { null } }
            ?.selectedMasterParam?.customCode?.toIntOrNull()

        val siRider = SIFormData.SIRider(
            riderCode = riderCode,
            additionalCCP = riderClassCode,
            sumAssured = sumAssured,
            sumAssuredFactor = sumAssuredFactor,
            lifeInsuredName = lifeInsuredName,
            lifeInsuredBirthdate = lifeInsuredBirthdate,
            extraMortality = extraMortality,
            extraMortalityType = extraMortalityType,
            lifeInsuredGender = gender
        )

        val userId = intent.siNumber
        val policyId  = intent.productType

        // The server is called only when createToServer is true, the SI number is non-empty and a
        // product type exists. Otherwise nothing is sent and only the local SaveAndExit follows.
        val observable = if (intent.createToServer == true && !userId.isNullOrEmpty() && policyId != null) {
            (if (!intent.originalSIRider.riderCode.isNullOrEmpty()) {
                viewModel.si.deleteSIRider(
                    policyId,
                    userId,
                    intent.originalSIRider.riderCode
                )
            } else { Completable.complete() })
                .andThen(
                    viewModel.si.saveRiders(
                        policyId,
                        userId,
                        listOf(
                            siRider
                        ),
                        false
                    )
                )
        } else { Completable.complete() }

        // SaveAndExit is emitted only after the server work completes. The work runs on the io
        // scheduler, and the chain then passes through uiTransformer.
        return observable
            .subscribeOn(viewModel.scheduler)
            .andThen(
                Observable.just(
                    listOf(
                        SICreateEditRiderState.SaveAndExit(
                            siRider = siRider
                        )
                    )
                )
            )
            .compose(viewModel.uiTransformer)
            .let {
                // Loading is emitted first. Concat subscribes to the save chain only after Loading
                // completes, so the save starts after Loading has been delivered.
                Observable.concat(
                    Observable.just(
                        listOf(SICreateEditRiderState.Loading)
                    ),
                    it
                )
            }
    }
}
