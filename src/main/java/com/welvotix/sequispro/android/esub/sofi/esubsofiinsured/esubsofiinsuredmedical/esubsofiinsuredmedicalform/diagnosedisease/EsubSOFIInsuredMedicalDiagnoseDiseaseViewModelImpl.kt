/*
 * Runs the insured diagnose-disease form as a one-way loop. Intents submitted to a relay are
 * processed one at a time, and each is routed to a composer that turns it into a list of states
 * for listen() subscribers. The form is a header plus ten disease groups, each a yes/no role
 * select, a text and a note, addressed by the integer ids below. Init builds the fields,
 * OnFieldContentChange shows or hides a group's text and note, and ClickSave validates the fields
 * and writes the groups back through buildRoleStatusMap.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

/**
 * The use cases are public because the composers and the companion helpers read them through this
 * instance.
 */
class EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) :
    EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel {

    // Header
    val headerTextId = 1
    /**
     * Fields are located by id rather than position, so every id here must be unique within one
     * form's list.
     */
    val headerLineId = 2

    // Ente
    val enteSelectId = 3
    /**
     * Each group's text and note share the visibility decided by that group's select; see
     * syncTextAndNote.
     */
    val enteTextId = 6
    val enteNoteId = 7

    // Nerve
    val nerveSelectId = 8
    val nerveTextId = 11
    val nerveNoteId = 12

    // Respiratory
    val respiratorySelectId = 13
    val respiratoryTextId = 16
    val respiratoryNoteId = 17

    // Heart
    val heartSelectId = 18
    val heartTextId = 21
    val heartNoteId = 22

    // Indigestion
    val indigestionSelectId = 23
    val indigestionTextId = 26
    val indigestionNoteId = 27

    // Hormonal
    val hormonalSelectId = 28
    val hormonalTextId = 31
    val hormonalNoteId = 32

    // Urinary
    val urinarySelectId = 33
    val urinaryTextId = 36
    val urinaryNoteId = 37

    // Cancer
    val cancerSelectId = 38
    val cancerTextId = 41
    val cancerNoteId = 42

    // Joint Disorder
    val jointSelectId = 43
    val jointTextId = 46
    val jointNoteId = 47

    // Other
    val otherSelectId = 48
    val otherTextId = 51
    val otherNoteId = 52

    /**
     * A PublishRelay does not replay, so intents submitted before listen() is subscribed are lost;
     * a relay also never terminates with an error.
     */
    private val intentRelay: PublishRelay<EsubSOFIInsuredMedicalDiagnoseDiseaseIntent> =
        PublishRelay.create()

    override fun submit(intent: EsubSOFIInsuredMedicalDiagnoseDiseaseIntent) = intentRelay.accept(intent)

    /**
     * Wraps each intent in its own one-item Observable, so a failure ends only that inner stream
     * and the relay keeps delivering later intents. The composers named here are declared below
     * but are read only when an intent arrives, after construction.
     */
    private val listenTransformer = Function<EsubSOFIInsuredMedicalDiagnoseDiseaseIntent, ObservableSource<EsubSOFIInsuredMedicalDiagnoseDiseaseState>> {
        when(it) {
            is EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.Init -> initComposer.apply(Observable.just(it))
            is EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.ClickSave -> clickSaveComposer.apply(Observable.just(it))
            is EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.OnFieldContentChange -> onFieldContentChangeComposer.apply(Observable.just(it))
        }
    }

    /**
     * Every composer pipeline has the same shape: map the intent to a list of states, replace a
     * failure with a one-item Error list, then emit the list items one by one, so an empty list
     * emits nothing.
     */
    private val initComposer = ObservableTransformer<EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.Init, EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        it.map(InitComposer(this))
            .onErrorReturn(ErrorComposer())
            .flatMapIterable { states -> states }
    }

    private val onFieldContentChangeComposer = ObservableTransformer<EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.OnFieldContentChange, EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        it.map(OnFieldContentChangeComposer(this))
            .onErrorReturn(ErrorComposer())
            .flatMapIterable { states -> states }
    }

    private val clickSaveComposer = ObservableTransformer<EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.ClickSave, EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        it.map(ClickSaveComposer(this))
            .onErrorReturn(ErrorComposer())
            .flatMapIterable { states -> states }
    }

    override fun listen(): Observable<EsubSOFIInsuredMedicalDiagnoseDiseaseState> {
        // concatMap finishes one intent's states before starting the next, which keeps states in
        // intent order. Each call to listen() builds a separate chain, so two subscribers would
        // each process every intent.
        return intentRelay.concatMap(listenTransformer)
    }

    /**
     * Shows a group's text and note only when the insured's selected option matches the custom
     * code, writing the results into fields in place. When the note's visibility flips, its
     * content and error are cleared, so a note that is hidden and shown again starts empty; when
     * visibility is unchanged they are kept. Both ids must be present in fields, and those entries
     * must be a FieldText and a FieldInputMultiline, or the casts fail.
     */
    fun syncTextAndNote(textId: Int, noteId: Int, fields: ArrayList<FieldViewParam>, fieldSelect: FieldRoleSelectSingle) {
        // With no insured selection, the custom code compared is an empty string.
        val customCode = fieldSelect.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode.orEmpty()
        val isMatch = AepUtil.isCustomCodeEqual(localMasterParamUsecase, customCode)

        val indexText = FieldUtil.indexOfFieldById(textId, fields)
        val indexNote = FieldUtil.indexOfFieldById(noteId, fields)

        val fieldText = fields[indexText] as FieldText
        val fieldNote = fields[indexNote] as FieldInputMultiline

        fields[indexText] = fieldText.copy(isVisible = isMatch)
        val isVisibleChanged = fieldNote.isVisible != isMatch

        fields[indexNote] = fieldNote.copy(
            isVisible = isMatch,
            error = if (isVisibleChanged) "" else fieldNote.error,
            content = if (isVisibleChanged) "" else fieldNote.content
        )
    }

    /**
     * Builds the stored status map for one disease group. It returns null when the select is
     * missing, has no selections or has an error; otherwise each selected role maps to a status
     * that is true when its option matches the custom code. The note is copied into the insured's
     * entry only when a map exists and the note has no error. Example: the insured picks the
     * matching option and types x, giving {INSURED: status true, note x}.
     */
    fun buildRoleStatusMap(fields: ArrayList<FieldViewParam>, selectId: Int, noteId: Int): HashMap<Role, Esub.Status>? {
        var map: HashMap<Role, Esub.Status>? = null
        val fieldSelect = FieldUtil.findFieldById(selectId, fields) as? FieldRoleSelectSingle
        fieldSelect?.listRoleSelectedMasterParam?.let {
            if (fieldSelect.error.isEmpty()) {

                for ((role, masterParam) in it) {
                    map = map ?: hashMapOf()
                    val status = map!![role] ?: Esub.Status()
                    // A role whose selected option is null is compared using an empty custom code.
                    val isMatch = AepUtil.isMatchingCustomCode(localMasterParamUsecase, masterParam?.customCode.orEmpty())
                    map!![role] = status.copy(status = isMatch)
                }
            }
        }
        val fieldNote = FieldUtil.findFieldById(noteId, fields)
        if (fieldNote is FieldInputMultiline) {
            if (fieldNote.error.isEmpty()) {
                map?.let {
                    // The note goes to the insured entry even when only other roles made a
                    // selection, creating a fresh status for the insured there.
                    map!![Role.INSURED] = (map!![Role.INSURED] ?: Esub.Status()).copy(note = fieldNote.content)
                }
            }
        }
        return map
    }

    companion object {

        /**
         * True only when the select exists and the given role's selected option carries the custom
         * code; ClickSave uses it to decide whether a note keeps its error.
         */
        fun isInsuredCustomCodeSelected(impl: EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl, selectId: Int, fields: List<FieldViewParam>, role: Role): Boolean {
            val field = FieldUtil.findFieldById(selectId, fields) as? FieldRoleSelectSingle

            return field != null && AepUtil.isCustomCodeEqual(impl.localMasterParamUsecase, field.listRoleSelectedMasterParam?.get(role)?.customCode.orEmpty())
        }

        /**
         * Builds the three fields of one disease group from its stored status, in the order
         * select, text, note.
         */
        fun createDiagnoseGroup(
            impl: EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl,
            selectId: Int,
            textId: Int,
            noteId: Int,
            diagnoseMap: HashMap<Role, Esub.Status>?,
            diagnoseTitleId: Int,
        ): List<FieldViewParam> {
            val masterParams = arrayOf(impl.localMasterParamUsecase.yesFlag(), impl.localMasterParamUsecase.noFlag())
            val masterParamArrayList = listOf(*masterParams)
            // Only the insured's status drives the form; entries for other roles in diagnoseMap
            // are ignored here.
            val diagnoseStatus = diagnoseMap?.get(Role.INSURED)

            val fieldSelect = FieldRoleSelectSingle(
                selectId,
                header = impl.resourceUsecase.getString(diagnoseTitleId),
                verifier = { impl.formVerifierUsecase.verifyListMap(masterParamArrayList, it as HashMap<*, MasterParam?>?, true) },
                listMasterParam = masterParamArrayList,
                // No selection when the stored status is unknown
                listRoleSelectedMasterParam = hashMapOf(Role.INSURED to diagnoseStatus?.status?.let { if (it) impl.localMasterParamUsecase.yesFlag() else impl.localMasterParamUsecase.noFlag() }),
            )
            // The text and note start visible only when the stored status is true; false or
            // unknown keeps them hidden.
            val fieldText = FieldText(
                textId,
                isVisible = diagnoseStatus?.status == true,
                content = impl.resourceUsecase.getString(2132018049),
                contentFont = 2131296260,
                contentTextSize = 22,
                contentTextColor = R.color.app_blue_600,
            )
            // Restores the saved note, with an input limit of 100 characters.
            val fieldNote = FieldInputMultiline(
                noteId,
                header = impl.resourceUsecase.getString(R.string.form_note),
                isVisible = diagnoseStatus?.status == true,
                maxLength = 100,
                hint = impl.resourceUsecase.getString(R.string.form_note),
                content = diagnoseStatus?.note.orEmpty(),
                verifier = { DiagnoseDiseaseFunction(impl, 1)(it) as String }
            )

            return arrayOf(
                fieldSelect,
                fieldText,
                fieldNote
            ).toList()
        }

    }


}
