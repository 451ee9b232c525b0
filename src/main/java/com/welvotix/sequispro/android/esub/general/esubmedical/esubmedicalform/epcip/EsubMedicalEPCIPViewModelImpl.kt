/*
 * Holds the form's shared parts: the numeric field ids, the intent relay, the composers and the
 * helpers they call. dispatchIntent pushes an intent into a PublishRelay, and listen returns that
 * relay transformed by intentComposer, so intents are handled only on listen's stream. Init builds
 * the fields with buildRoleFields, and content changes toggle them with updateRoleFields. On save,
 * answers are checked with isRoleCustomCodeSelected and stored with buildStatusMap. Every one of
 * these keys the answer on the role returned by roleCoverage.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import io.reactivex.rxjava3.core.Observable

class EsubMedicalEPCIPViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resources: ResourceUsecase,
    val masterParams: LocalMasterParamUsecase,
    val errors: EsubErrorUsecase,
) : EsubMedicalEPCIPViewModel {

    // 1: Title, 2: Note
    // 3-5: Fibrocystic, 6-8: Myoma, 9-11: Biopsy
    // 12-14: Lupus, 15-17: Facial Injury, 18-20: Pregnancy Complication
    // 21-23: Congenital Child, 24-26: Pregnant, 27: Line
    val titleFieldId = 1
    val noteFieldId = 2
    /**
     * Each question uses three consecutive ids in select, text, note order. The composers match on
     * these values, so every id must stay unique within the list.
     */
    val fibrocysticSelectId = 3
    val fibrocysticTextId = 4
    val fibrocysticNoteId = 5
    val myomaSelectId = 6
    val myomaTextId = 7
    val myomaNoteId = 8
    val biopsySelectId = 9
    val biopsyTextId = 10
    val biopsyNoteId = 11
    val lupusSelectId = 12
    val lupusTextId = 13
    val lupusNoteId = 14
    val facialInjurySelectId = 15
    val facialInjuryTextId = 16
    val facialInjuryNoteId = 17
    val pregnancyComplicationSelectId = 18
    val pregnancyComplicationTextId = 19
    val pregnancyComplicationNoteId = 20
    val congenitalChildSelectId = 21
    val congenitalChildTextId = 22
    val congenitalChildNoteId = 23
    val pregnantSelectId = 24
    val pregnantTextId = 25
    val pregnantNoteId = 26
    val lineFieldId = 27

    /**
     * PublishRelay keeps no history, so an intent dispatched while nothing is subscribed to
     * listen() is dropped.
     */
    private val intents = PublishRelay.create<EsubMedicalEPCIPIntent>()
    val intentComposer = EsubMedicalEPCIPComposer(this@EsubMedicalEPCIPViewModelImpl, 3)
    val initComposer = EsubMedicalEPCIPComposer(this@EsubMedicalEPCIPViewModelImpl, 2)
    val onFieldContentChangeComposer = EsubMedicalEPCIPComposer(this@EsubMedicalEPCIPViewModelImpl, 1)
    val clickSaveComposer = EsubMedicalEPCIPComposer(this@EsubMedicalEPCIPViewModelImpl, 0)

    override fun dispatchIntent(intent: EsubMedicalEPCIPIntent) = intents.accept(intent)

    override fun listen(): Observable<EsubMedicalEPCIPState> = intents.compose(intentComposer)

    // Collects the selected yes/no answer per role and, when present, the explanation note of the given role
    fun buildStatusMap(
        selectFieldId: Int, noteFieldId: Int,
        fields: ArrayList<FieldViewParam>,
        role: Role
    ): HashMap<Role, Esub.Status>? {
        val selectField = FieldUtil.findFieldById(selectFieldId, fields)
        // A select that is not a FieldRoleSelectSingle, or that still carries an error, gives
        // null; the save composer turns that into a null medical field.
        val result = if (selectField is FieldRoleSelectSingle && selectField.error.isEmpty()) {
            // m is created on the first entry, so a null or empty role map also leaves the result
            // null.
            var m: HashMap<Role, Esub.Status>? = null
            selectField.listRoleSelectedMasterParam?.forEach { (fieldRole, masterParam) ->
                val map = m ?: HashMap<Role, Esub.Status>().also { m = it }
                val status = map[fieldRole] ?: Esub.Status()
                // Each role in the select gets its own Status, whose flag is isMatchingCustomCode
                // applied to the chosen code; a null choice is passed as an empty code.
                map[fieldRole] = status.copy(
                    status = AepUtil.isMatchingCustomCode(masterParams, masterParam?.customCode ?: "")
                )
            }
            m
        } else null
        val noteField = FieldUtil.findFieldById(noteFieldId, fields)
        // The note is attached only to the given role, and only when a map exists and the note has
        // no error. If that role had no entry, a new Status holding just the note is added.
        if (noteField is FieldInputMultiline && noteField.error.isEmpty() && result != null) result[role] =
            (result[role] ?: Esub.Status()).copy(note = noteField.content)
        return result
    }

    // True when the answer selected for the role in the given select field is the "yes" option
    fun isRoleCustomCodeSelected(selectFieldId: Int, fields: List<FieldViewParam>, role: Role): Boolean {
        // False whenever the id resolves to another field type; a missing or null choice for the
        // role is compared as an empty code.
        val selectField = FieldUtil.findFieldById(selectFieldId, fields)
        return selectField is FieldRoleSelectSingle &&
            AepUtil.isCustomCodeEqual(masterParams, selectField.listRoleSelectedMasterParam?.get(role)?.customCode ?: "")
    }

    fun buildRoleFields(impl: EsubMedicalEPCIPViewModelImpl, selectFieldId: Int, textFieldId: Int, noteFieldId: Int, status: Esub.Status?, resource: Int, role: Role): List<FieldViewParam> {
        // The select's options and its preselection both come from yesFlag and noFlag, so the
        // verifier checks against the same two choices the select offers.
        val options = listOf(
            impl.masterParams.yesFlag(),
            impl.masterParams.noFlag(),
        )
        // Returns select, text and note in that order, which is the order the Init composer places
        // them in the list.
        return listOf(
            FieldRoleSelectSingle(
                selectFieldId,
                header = impl.resources.getString(resource),
                verifier = { impl.formVerifier.verifyListMap(options, it as HashMap<*, MasterParam?>?, true) },
                listMasterParam = options,
                listRoleSelectedMasterParam = hashMapOf(role to (status?.status?.let {
                    // A saved true maps to yesFlag and a saved false to noFlag; with no saved
                    // status, the role is mapped to null.
                    if (it) impl.masterParams.yesFlag() else impl.masterParams.noFlag()
                }))
            ),
            FieldText(
                textFieldId,
                status?.status ?: false,
                impl.resources.getString(
                    when (role) {
                        // The when has no else branch, so as an expression it must cover every
                        // Role value.
                        Role.POLICY_HOLDER -> 2132018648
                        Role.PAYER -> 2132018603
                        Role.INSURED -> 2132018049
                    }
                ),
                headerFont = 2131296260,
                headerTextSize = 22,
                headerTextColor = 2131100296,
            ),
            FieldInputMultiline(
                noteFieldId,
                status?.status ?: false,
                header = impl.resources.getString(2132018385),
                hint = impl.resources.getString(2132018385),
                maxLength = 100,
                verifier = { EsubMedicalEPCIPInvoker(impl, 1)(it) as String },
                content = status?.note ?: ""
            )
        )
    }

    fun updateRoleFields(
        textFieldId: Int,
        noteFieldId: Int,
        sources: ArrayList<FieldViewParam>,
        coveragePh: FieldRoleSelectSingle,
        role: Role
    ) {
        // The select's choice for this role sets visibility through isCustomCodeEqual, the same
        // test isRoleCustomCodeSelected applies at save.
        val customCode = (coveragePh.listRoleSelectedMasterParam?.get(role)?.customCode
            ?: "")
        val visible = AepUtil.isCustomCodeEqual(masterParams, customCode)
        // The lookups and casts assume both ids are in sources as a FieldText and a
        // FieldInputMultiline, which is how buildRoleFields creates them.
        val textIndex = FieldUtil.indexOfFieldById(textFieldId, sources)
        val noteIndex = FieldUtil.indexOfFieldById(noteFieldId, sources)
        val textField = sources[textIndex] as FieldText
        val noteField = sources[noteIndex] as FieldInputMultiline
        sources[textIndex] = textField.copy(isVisible = visible)
        // When visibility flips, the note's content and error are cleared. For example, switching
        // from hidden to shown gives an empty note with no error, and hiding it drops whatever was
        // typed. If visibility stays the same, both are kept.
        sources[noteIndex] = noteField.copy(
            isVisible = visible,
            error = if (noteField.isVisible == visible) noteField.error else "",
            content = if (noteField.isVisible == visible) noteField.content else "",
        )
    }

    /**
     * For example, an insured whose relationToPh is rel_self gives POLICY_HOLDER; any other
     * relation, or a null insured, gives INSURED.
     */
    fun Esub.roleCoverage(): Role = if (insured?.relationToPh == "rel_self") Role.POLICY_HOLDER else Role.INSURED

}
