/*
 * Builds and drives an eight-field identity entry form shown by the create-identity activity, then
 * packs what was entered into a result for the caller. showIdentities fills the activity's shared
 * items list with fields tagged by view type ids 1 to 8 and enables the create button. Every later
 * step finds fields again by those ids through FormUtil.findFormViewParamById, so the ids are the
 * contract between the methods. The form callback reacts to the type select (id 1) and to the
 * participation and presence selects (ids 4 and 5) by clearing, showing or hiding dependent fields
 * before refreshing. validateIdentity reads the same fields, builds a list of EFLKForm.Identity
 * entries, sets it as the activity result and finishes the activity.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createidentity

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKCreateIdentityActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterIdentity
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the view as the concrete activity and uses it directly: it reads items, participant,
 * participantIdentity and binding, and calls refreshForms, setResult and finish.
 */
class EFLKCreateIdentityPresenterImpl(
    private val eflkCreateIdentityView: EFLKCreateIdentityActivity,
    val resourceUsecase: ResourceUsecase,
    val formVerifierUsecase: FormVerifierUsecase,
    private val objectConverterUsecase: ObjectConverterUsecase,
    disposable: CompositeDisposable
) : EFLKCreateIdentityPresenter {

    init {
        // The schedulers are resolved but not kept
        AndroidSchedulers.mainThread()
        Schedulers.io()
    }

    /**
     * The four option params are built once, at construction; the callback and validateIdentity
     * compare selections against their customCode values, so changing a code here changes which
     * branch runs.
     */
    private val alreadyParam = MasterParam("already", resourceUsecase.getString(R.string.eflk_identity_option_already), resourceUsecase.getString(R.string.eflk_identity_option_already))
    private val notYetParam = MasterParam("not_yet", resourceUsecase.getString(R.string.eflk_identity_option_not_yet), resourceUsecase.getString(R.string.eflk_identity_option_not_yet))
    private val ourselfParam = MasterParam("ourself", resourceUsecase.getString(R.string.eflk_identity_option_ourself), resourceUsecase.getString(R.string.eflk_identity_option_ourself))
    private val husbandParam = MasterParam("husband", resourceUsecase.getString(R.string.eflk_identity_option_husband), resourceUsecase.getString(R.string.eflk_identity_option_husband))
    /**
     * One callback is shared by all eight fields created in showIdentities, so it must branch on
     * the view type of the field that fired.
     */
    private val formCallback = object : FormCallback {
        override fun onClick(formViewParam: FormViewParam) {
            Timber.tag("kos")
            Timber.d("onDone")
            // The casts are nullable, so a missing id gives null and the matching apply block
            // below is skipped; a field of another type under that id would throw
            // ClassCastException.
            val formFullNumber = FormUtil.findFormViewParamById(2, eflkCreateIdentityView.items) as FormTextEdit?
            val formFullName = FormUtil.findFormViewParamById(3, eflkCreateIdentityView.items) as FormTextEdit?
            val formParticipation = FormUtil.findFormViewParamById(4, eflkCreateIdentityView.items) as FormTextSingleSelect?
            val formPresence = FormUtil.findFormViewParamById(5, eflkCreateIdentityView.items) as FormTextSingleSelect?
            val formRelationshipNumericIdentity = FormUtil.findFormViewParamById(7, eflkCreateIdentityView.items) as FormTextEdit?
            val formRelationshipIdentity = FormUtil.findFormViewParamById(6, eflkCreateIdentityView.items) as FormTextEdit?
            val formNameRelationship = FormUtil.findFormViewParamById(8, eflkCreateIdentityView.items) as FormTextEdit?
            val isMarried = eflkCreateIdentityView.participant?.gender == "F" && listOf("M0", "M1", "M2", "M3", "M4", "M5", "M6", "M7", "M8", "M9").contains(eflkCreateIdentityView.participant?.maritalId ?: "")
            when (formViewParam.viewType) {
                1 -> {
                    // Only the full single select is expected under view type 1; anything else
                    // leaves the form untouched and skips the refresh.
                    if (formViewParam !is FormTextFullSingleSelect) return
                    // Identity type "13" switches the form to the relationship fields
                    val isRelationship = formViewParam.selectedParam?.customCode == "13"
                    // Switching type resets every dependent field. With code 13 the number and
                    // name fields hide and participation shows, otherwise the reverse; presence
                    // shows only for code 13 with a married participant.
                    formFullNumber?.apply {
                        clear()
                        visible = !isRelationship
                    }
                    formFullName?.apply {
                        clear()
                        visible = !isRelationship
                    }
                    formParticipation?.apply {
                        clear()
                        visible = isRelationship
                    }
                    formPresence?.apply {
                        clear()
                        visible = isRelationship && isMarried
                    }
                    // The three relationship fields always start hidden here and only appear after
                    // a participation or presence choice, which the next branch handles.
                    formRelationshipNumericIdentity?.apply {
                        clear()
                        visible = false
                    }
                    formRelationshipIdentity?.apply {
                        clear()
                        visible = false
                        required = true
                    }
                    formNameRelationship?.apply {
                        clear()
                        visible = false
                        required = true
                    }
                }
                // Runs for either select, so the outcome depends on both current choices,
                // whichever one was clicked.
                4, 5 -> {
                    // With no participation field or no selection there is nothing to derive yet,
                    // so the method returns without refreshing.
                    formParticipation ?: return
                    val participation = formParticipation.selectedParam ?: return
                    var isAlready = participation.customCode == alreadyParam.customCode
                    var isRequired = true
                    var numberRelationship = ""
                    var name = ""
                    var isNumericVisible = true
                    var isNameVisible = true
                    // Example: a married participant choosing already and ourself, with a stored
                    // number, gets field 6 visible, prefilled and not required, plus the stored
                    // name. Choosing husband keeps isAlready but leaves both prefills empty and
                    // field 6 required.
                    if (isMarried) {
                        val presence = formPresence?.selectedParam
                        if (presence == null) {
                            // Without a presence choice all relationship fields are hidden
                            isAlready = false
                            isNumericVisible = false
                            isNameVisible = false
                        } else if (presence.customCode == ourselfParam.customCode) {
                            if (isAlready) {
                                numberRelationship = eflkCreateIdentityView.participantIdentity?.number ?: ""
                                // A prefilled stored number makes the field optional; an empty or
                                // missing one keeps it required.
                                isRequired = numberRelationship.isEmpty()
                            }
                            name = eflkCreateIdentityView.participantIdentity?.name ?: ""
                        }
                    } else {
                        // Unmarried participants skip the presence step: they always get the
                        // stored name, and also the stored number when already is chosen.
                        if (isAlready) {
                            numberRelationship = eflkCreateIdentityView.participantIdentity?.number ?: ""
                            isRequired = numberRelationship.isEmpty()
                        }
                        name = eflkCreateIdentityView.participantIdentity?.name ?: ""
                    }
                    // Field 6 shows only when participation is already. Fields 7 and 8 follow the
                    // visibility flags, which turn false only for a married participant with no
                    // presence choice.
                    formRelationshipIdentity?.apply {
                        clear()
                        visible = isAlready
                        required = isRequired
                        content = numberRelationship
                    }
                    formRelationshipNumericIdentity?.apply {
                        clear()
                        visible = isNumericVisible
                        required = true
                    }
                    formNameRelationship?.apply {
                        clear()
                        visible = isNameVisible
                        required = true
                        content = name
                    }
                }
                else -> return
            }

            // Reached only after branch 1 or branch 4/5 completes; the early returns skip this
            // refresh.
            eflkCreateIdentityView.refreshForms()
        }

        // Value changes cause no form updates; only clicks reshape the form.
        override fun onValueChanged(formViewParam: FormViewParam, value: Any?) {
            Timber.tag("kos")
            Timber.d("onClick")
        }
    }

    /**
     * Every entry is tagged with the action add and the caller's formId; a null number or
     * description becomes an empty string.
     */
    private fun newIdentityForm(code: Long, number: String?, description: String?, formId: String): EFLKForm.Identity {
        return EFLKForm.Identity(
            "add",
            formId,
            code,
            number ?: "",
            description ?: ""
        )
    }

    /**
     * Picks the fields that must be complete from the current selections: fields 6 (only when
     * already), 7 and 8 for code 13, otherwise fields 1, 2 and 3. Absent fields are dropped by
     * listOfNotNull and so go unchecked.
     */
    override fun validateIdentity(formId: String) {
        val isRelationship = (FormUtil.findFormViewParamById(1, eflkCreateIdentityView.items) as? FormTextFullSingleSelect)?.selectedParam?.customCode == "13"
        val isAlready = (FormUtil.findFormViewParamById(4, eflkCreateIdentityView.items) as? FormTextSingleSelect)?.selectedParam?.customCode == alreadyParam.customCode
        val listParam = if (isRelationship) listOfNotNull(
            if (isAlready) FormUtil.findFormViewParamById(6, eflkCreateIdentityView.items) else null,
            FormUtil.findFormViewParamById(7, eflkCreateIdentityView.items),
            FormUtil.findFormViewParamById(8, eflkCreateIdentityView.items)
        ) else listOfNotNull(
            FormUtil.findFormViewParamById(1, eflkCreateIdentityView.items),
            FormUtil.findFormViewParamById(2, eflkCreateIdentityView.items),
            FormUtil.findFormViewParamById(3, eflkCreateIdentityView.items)
        )
        // A field counts as filled only when both isEnabled and isReadOnly hold; all on an empty
        // list gives true.
        val isAllFilled = listParam.all { (it.isEnabled && it.isReadOnly) }
        Timber.tag("kos")
        Timber.d("isAllFormCompleted $isAllFilled")
        if (!isAllFilled) {
            // On failure every item is notified to redraw and the activity stays open.
            eflkCreateIdentityView.items.forEach { it.notifyChanged() }
        } else {
            // The selected type's customCode is parsed as the identity code, or 0 when nothing is
            // selected; a non-numeric code would throw NumberFormatException.
            val error = (FormUtil.findFormViewParamById(1, eflkCreateIdentityView.items) as FormTextFullSingleSelect?)?.selectedParam?.customCode?.toLong() ?: 0L
            // Example for code 13: text in field 6 with presence husband gives three entries, with
            // codes 26, 13 and 27. An empty field 6 with presence ourself gives only the code 13
            // entry. Field 8's content is the description of the first two.
            val result: List<EFLKForm.Identity> = if (error == 13L) {
                val identity = (FormUtil.findFormViewParamById(6, eflkCreateIdentityView.items) as FormTextEdit?)?.content ?: ""
                val identityName = (FormUtil.findFormViewParamById(7, eflkCreateIdentityView.items) as FormTextEdit?)?.content ?: ""
                val numeric = (FormUtil.findFormViewParamById(8, eflkCreateIdentityView.items) as FormTextEdit?)?.content ?: ""
                val presence = (FormUtil.findFormViewParamById(5, eflkCreateIdentityView.items) as FormTextSingleSelect?)?.selectedParam?.customCode ?: ""
                val isHusband = presence == husbandParam.customCode
                listOfNotNull(
                    if (identity.isNotEmpty()) newIdentityForm(26, identity, numeric, formId) else null,
                    newIdentityForm(13, identityName, numeric, formId),
                    if (isHusband) newIdentityForm(27, "1", "1", formId) else null
                )
            } else {
                // Any other type gives a single entry: the parsed code, field 2 as the number and
                // field 3 as the description.
                listOf(
                    newIdentityForm(error, (FormUtil.findFormViewParamById(2, eflkCreateIdentityView.items) as FormTextEdit?)?.content ?: "", (FormUtil.findFormViewParamById(3, eflkCreateIdentityView.items) as FormTextEdit?)?.content ?: "", formId)
                )
            }
            // The caller reads the list back under the key parcel_data, so the key and the
            // Parcelable result type must match what it expects.
            eflkCreateIdentityView.setResult(Activity.RESULT_OK, Intent().putExtra("parcel_data",
                EFLKCreateIdentityResult(listIdentity = result)
            ))
            eflkCreateIdentityView.finish()
        }
    }

    /**
     * Rebuilds the whole form from the given master identities; each element is cast to
     * EFLKMasterIdentity, so any other element type throws.
     */
    override fun showIdentities(listEFLKMasterIdentity: List<*>) {
        val formFullType = FormTextFullSingleSelect(
            callback = formCallback,
            header = resourceUsecase.getString(R.string.eflk_identity_label_full_type),
            title = resourceUsecase.getString(R.string.eflk_identity_label_full_type),
            options = listEFLKMasterIdentity.map { objectConverterUsecase.toMasterParam(it as EFLKMasterIdentity) },
            viewTypeId = 1,
            validator = ComposerFunction(this, 0)
        )
        // The viewTypeId values 1 to 8 must stay in step with the ids looked up in the callback
        // and in validateIdentity.
        val formFullNumber = FormTextEdit(
            callback = formCallback,
            header = resourceUsecase.getString(R.string.shared_number),
            viewTypeId = 2,
            maxLength = 50,
            validator = ComposerFunction(this, 1)
        )
        val formFullName = FormTextEdit(
            callback = formCallback,
            header = resourceUsecase.getString(R.string.shared_name),
            viewTypeId = 3,
            maxLength = 100,
            validator = ComposerFunction(this, 2),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
        )
        val formPart = FormTextSingleSelect(
            callback = formCallback,
            header = resourceUsecase.getString(R.string.eflk_identity_label_participation),
            viewTypeId = 4,
            options = listOf(alreadyParam, notYetParam),
            validator = ComposerFunction(this, 3)
        )
        val formPresence = FormTextSingleSelect(
            callback = formCallback,
            header = resourceUsecase.getString(R.string.eflk_identity_label_presence),
            viewTypeId = 5,
            options = listOf(ourselfParam, husbandParam),
            validator = ComposerFunction(this, 4)
        )
        // The three relationship fields start hidden, and only the callback reveals them.
        val formParticipantRelationship = FormTextEdit(
            callback = formCallback,
            visible = false,
            header = resourceUsecase.getString(R.string.eflk_identity_label_relationship_id),
            viewTypeId = 6,
            hint = "",
            infoTabText = resourceUsecase.getString(R.string.eflk_identity_info_relationship_id),
            maxLength = 16,
            validator = ComposerFunction(this, 5),
        )
        val formNumericRelationship = FormTextEdit(
            callback = formCallback,
            visible = false,
            header = resourceUsecase.getString(R.string.eflk_identity_label_participant_identity_numeric),
            viewTypeId = 7,
            hint = "",
            infoTabText = resourceUsecase.getString(R.string.eflk_identity_info_participation_id),
            maxLength = 15,
            validator = ComposerFunction(this, 6),
        )
        val formNameRelationship = FormTextEdit(
            callback = formCallback,
            visible = false,
            header = resourceUsecase.getString(R.string.eflk_identity_label_relationship_name),
            viewTypeId = 8,
            maxLength = 100,
            validator = ComposerFunction(this, 7),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
        )
        // Lookups elsewhere go by view type id, not by position in this list.
        val listParam = listOf(formFullType, formFullNumber, formFullName, formPart, formPresence, formParticipantRelationship, formNumericRelationship, formNameRelationship)
        eflkCreateIdentityView.items.apply {
            // Clearing first means a repeated call replaces the fields instead of duplicating
            // them.
            clear()
            addAll(listParam)
        }
        eflkCreateIdentityView.refreshForms()
        // The create button is enabled only after the fields have been added.
        eflkCreateIdentityView.binding.actionCreate.isEnabled = true
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {

    }

    companion object
}
