/*
 * Turns user intents for a form with two yes/no questions into view states. handleIntent pushes
 * every intent into one shared relay, and listen splits that relay by intent type into three
 * transformers whose outputs are merged into one stream. Init reads the stored answers for the
 * insured role and emits the starting field list. A content change re-emits the last field list. A
 * save click checks every field, then either re-emits the list with errors or writes both answers
 * into the SOFI record, clears the matching error entries and emits Verified. Apart from the
 * relay, nothing is stored between intents, so each intent carries the data its transformer reads.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

import com.jakewharton.rxrelay3.PublishRelay

class EsubSOFIInsuredMedicalHivAidsViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
): EsubSOFIInsuredMedicalHivAidsViewModel {
    /**
     * Ids that tell the fields apart within the emitted list; the save path looks up the two
     * yes/no selections by consultationFieldId and sufferFieldId, so these values must stay
     * distinct.
     */
    private val consultationFieldId = 1
    private val sufferFieldId = 2
    private val headerFieldId = 3
    private val lineFieldId = 4

    /**
     * A PublishRelay does not replay, so intents accepted before listen has been subscribed are
     * not delivered to any transformer.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalHivAidsIntent>()

    override fun handleIntent(intent: EsubSOFIInsuredMedicalHivAidsIntent) = intentRelay.accept(intent)

    override fun listen(): Observable<Any> {
        // Each ofType branch sees only its own intent class, and mergeWith interleaves their
        // outputs in arrival order, so the subscriber must tell states apart by type.
        return intentRelay.ofType(EsubSOFIInsuredMedicalHivAidsIntent.Init::class.java)
            .compose(initTransformer)
            .mergeWith(
                intentRelay.ofType(EsubSOFIInsuredMedicalHivAidsIntent.OnFieldContentChange::class.java)
                    .compose(fieldChangeTransformer)
            )
            .mergeWith(
                intentRelay.ofType(EsubSOFIInsuredMedicalHivAidsIntent.ClickSave::class.java)
                    .compose(clickSaveTransformer)
            )
    }

    /**
     * Emits either a list holding one Verified state or a list holding one SubmitField state for
     * each click; it emits nothing when the form's record cannot be found.
     */
    private val clickSaveTransformer = ObservableTransformer<EsubSOFIInsuredMedicalHivAidsIntent.ClickSave, Any> { upstream ->
        upstream.flatMapIterable {
                intent->

            var listField = ArrayList(intent.lastListFieldViewParam)

            // Works on the copy listField so the list carried by the intent is never modified;
            // replaced entries keep their index.
            intent.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->

                val fieldViewParamValue = fieldViewParam.value2

                // A field whose value differs from its hint is replaced by the result of
                // FieldUtil.withError. The check below then reads hints on this new list, not on
                // intent.lastListFieldViewParam.
                if(fieldViewParamValue != fieldViewParam.error) {

                    // The field is rebuilt through FieldUtil.withError with its own value2, and
                    // the emptiness check below reads error on these rebuilt entries.
                    listField[index] = FieldUtil.withError(fieldViewParam, fieldViewParamValue)
                }
            }

            // Only save when every field passed verification
            if(listField.isNotEmpty() && listField.none { it -> it.error.isNotEmpty() }) {

                // If no record exists for this form type, the click produces no state at all.
                val esubForForm = esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType)
                ?: return@flatMapIterable emptyList<Any>()

                // Yields null when the field is missing, is not a FieldRoleSelectSingle, still has
                // an error, or has no selection map; an empty selection map also stays null
                // because the HashMap is only created inside the loop.
                val listHasAidsConsultationRole =
                    ((FieldUtil.findFieldById(consultationFieldId, listField) as? FieldRoleSelectSingle)?.takeUnless { it.error.isNotEmpty() })?.listRoleSelectedMasterParam?.let {
                        listMasterParamSelected->

                        var listRoleStatus: HashMap<Role, Esub.Status>? = null

                            // Example: a selection of INSURED to yesFlag gives INSURED to Status
                            // with true passed as copy's first argument, and any other choice
                            // gives false; a null choice is compared as an empty customCode.
                            listMasterParamSelected.forEach {
                                val roleStatus = listRoleStatus ?: HashMap<Role, Esub.Status>()
                                listRoleStatus = roleStatus
                                roleStatus[it.key] = (roleStatus[it.key] ?: Esub.Status()).copy(
                                    (it.value?.customCode ?: "") == localMasterParamUsecase.yesFlag().customCode
                                )
                            }

                        listRoleStatus
                        }

                // Built the same way as the consultation map, from the field with sufferFieldId.
                val listHasAidsStatusRole =
                    ((FieldUtil.findFieldById(sufferFieldId, listField) as? FieldRoleSelectSingle)?.takeUnless { it.error.isNotEmpty() })?.listRoleSelectedMasterParam?.let {
                            listMasterParamSelected->

                        var listRoleStatus: HashMap<Role, Esub.Status>? = null

                        listMasterParamSelected.forEach {
                            val roleStatus = listRoleStatus ?: HashMap<Role, Esub.Status>()
                            listRoleStatus = roleStatus
                            roleStatus[it.key] = (roleStatus[it.key] ?: Esub.Status()).copy(
                                (it.value?.customCode ?: "") == localMasterParamUsecase.yesFlag().customCode
                            )
                        }

                        listRoleStatus
                    }

                // Both maps replace the stored ones outright, so a null map clears the earlier
                // answers; other medical data is kept through copy.
                val esubMedical = (esubForForm.medical ?: Esub.Medical()).copy(
                    aidsConsultation = listHasAidsConsultationRole,
                    aidsSufferer = listHasAidsStatusRole
                )

                val updatedEsubForForm = esubForForm.copy(medical = esubMedical)

                // Only MOTHER, FATHER and CHILD have a slot in the SOFI record; the updated record
                // is written to the slot for the intent's form type.
                val updatedSOFI = when (intent.esubSOFIInsuredFormType) {

                    EsubSOFIInsuredFormType.MOTHER -> {

                        intent.esubSOFI.copy(sofiMother = updatedEsubForForm)
                    }
                    EsubSOFIInsuredFormType.FATHER -> {

                        intent.esubSOFI.copy(sofiFather = updatedEsubForForm)
                    }
                    EsubSOFIInsuredFormType.CHILD -> {

                        intent.esubSOFI.copy(sofiChildren = updatedEsubForForm)
                    }

                    else -> {

                        // Thrown inside flatMapIterable, so any other form type ends the merged
                        // stream with an error.
                        throw Exception("Invalid Type")
                    }
                }

                // The error section depends on the form type, so errors are removed only for the
                // insured whose form was saved.
                val insuredErrorSection =
                    esubSOFIVerifierUsecase.getInsuredErrorSection(intent.esubSOFIInsuredFormType)

                // A record with no esub is treated as a fresh Esub, so removeError always receives
                // a non-null value.
                val insuredEsub = updatedSOFI.esub ?: Esub()

                // Removes errors filed under the INSURED module for this insured's section, the
                // SOFI insured medical section and the HIV/AIDS section.
                val updatedSOFIErrorRemoved = updatedSOFI.copy(
                    esub = esubErrorUsecase.removeError(
                        esub = insuredEsub,
                        errorModule = ErrorModule.INSURED, insuredErrorSection,
                        ErrorSection.SOFI_INSURED_MEDICAL,
                        ErrorSection.HIV_AIDS
                    )
                )

                return@flatMapIterable listOf(EsubSOFIInsuredMedicalHivAidsState.Verified(updatedSOFIErrorRemoved))
            }

            // Reached when a field still carries an error or the list is empty; emitting the
            // updated fields lets the screen show each field's error.
            listOf(EsubSOFIInsuredMedicalHivAidsState.SubmitField(listField))

        }
    }

    /**
     * Copies the last field list and emits it unchanged as a SubmitField state.
     */
    private val fieldChangeTransformer = ObservableTransformer<EsubSOFIInsuredMedicalHivAidsIntent.OnFieldContentChange, Any> { upstream ->
        upstream.flatMapIterable {
            intent->

            var listField = ArrayList(intent.lastListFieldViewParam)

            // The value returned by this lookup is not kept, so the emitted list matches the
            // incoming one.
            FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)

            listOf(EsubSOFIInsuredMedicalHivAidsState.SubmitField(listField))
        }
    }

    /**
     * Builds the page from stored data: a header text, a divider line and two role-select fields,
     * both offering yesFlag and noFlag in that order.
     */
    private val initTransformer = ObservableTransformer<EsubSOFIInsuredMedicalHivAidsIntent.Init, Any> { upstream ->
        upstream.flatMapIterable {
            intent->

            val listMasterParam = listOf(localMasterParamUsecase.yesFlag(), localMasterParamUsecase.noFlag())

            // As on save, a missing record for this form type produces no state.
            val esubForForm = esubSOFIUsecase.getEsubForForm(intent.esubSOFI, intent.esubSOFIInsuredFormType) ?: return@flatMapIterable emptyList<Any>()

            val medical = esubForForm.medical

            // Only the INSURED entry is read; a missing medical record, map or entry leaves the
            // answer null.
            val hasAidsConsultation = medical?.aidsConsultation?.get(Role.INSURED)?.status

            val hasAidsSufferer = medical?.aidsSufferer?.get(Role.INSURED)?.status

            // The header and line use ids 3 and 4, which the save path never looks up.
            val fieldHeader = FieldText(headerFieldId, header = resourceUsecase.getString(R.string.hiv_aids_header))

            val fieldLine = FieldLine(lineFieldId)

            return@flatMapIterable listOf(
                EsubSOFIInsuredMedicalHivAidsState.SubmitField(listOf<FieldViewParam>(
                    fieldHeader,
                    fieldLine,
                    FieldRoleSelectSingle(
                        consultationFieldId,
                        header = resourceUsecase.getString(R.string.hiv_aids_has_aids_consultation),
                        verifier = { EsubSOFIInsuredMedicalHivAidsMapHandler(this@EsubSOFIInsuredMedicalHivAidsViewModelImpl, listMasterParam, 0)(it) as String },
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to hasAidsConsultation?.let {

                                // A stored true preselects yesFlag and false preselects noFlag; a
                                // null status maps INSURED to null, so nothing is preselected.
                                if (it) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                            }
                        )
                    ),
                    FieldRoleSelectSingle(
                        sufferFieldId,
                        header = resourceUsecase.getString(R.string.hiv_aids_has_sufferer),
                        verifier = { EsubSOFIInsuredMedicalHivAidsMapHandler(this@EsubSOFIInsuredMedicalHivAidsViewModelImpl, listMasterParam, 1)(it) as String },
                        listMasterParam = listMasterParam,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.INSURED to hasAidsSufferer?.let {

                                // Same mapping as the consultation field, using the stored
                                // sufferer status.
                                if (it) localMasterParamUsecase.yesFlag() else localMasterParamUsecase.noFlag()
                            }
                        )
                    ),
                ))
            )

        }
    }

    /**
     * Wraps a Throwable into a single-item list holding an Error state, with the text taken from
     * StringUtil.getErrorMessage.
     */
    private class ErrorComposer: Function<Throwable, Any> {
        override fun apply(t: Throwable): List<EsubSOFIInsuredMedicalHivAidsState> {
            return listOf(EsubSOFIInsuredMedicalHivAidsState.Error(StringUtil.getErrorMessage(t)))
        }
    }
}
