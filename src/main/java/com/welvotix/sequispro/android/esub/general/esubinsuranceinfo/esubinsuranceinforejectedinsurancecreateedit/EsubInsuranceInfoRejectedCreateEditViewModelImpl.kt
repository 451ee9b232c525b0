/*
 * Holds the form for one rejected-insurance entry. buildSingleField creates six fields with fixed
 * ids, and the mappers later use those ids to read the values back. sendIntent pushes intents into
 * a relay. listen composes that relay with intentRouter, which splits intents by type onto
 * initComposer, onFieldContentChangeComposer and clickSaveComposer. Mappers and validators hold
 * this instance and read its use cases, ids and composers directly, so changing those members
 * affects them.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import io.reactivex.rxjava3.core.Observable
import org.joda.time.LocalDate

class EsubInsuranceInfoRejectedCreateEditViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resources: ResourceUsecase,
    val masterParams: LocalMasterParamUsecase
) : EsubInsuranceInfoRejectedCreateEditViewModel {

    /**
     * These ids link each field built in buildSingleField to its lookup in ClickSaveMapper. Each
     * must stay unique because FieldUtil.findFieldById searches by id.
     */
    val selectFieldId = 1
    val textFieldId = 2
    val dateFieldId = 3
    val searchFieldId = 4
    val textField2Id = 5
    val textField3Id = 6

    /**
     * A PublishRelay does not replay, so intents sent before listen() is subscribed are lost.
     */
    private val intents = PublishRelay.create<EsubInsuranceInfoRejectedCreateEditIntent>()
    /**
     * intentRouter is created before the composers it uses. This works because IntentRouter.apply
     * reads initComposer and clickSaveComposer only when listen() composes it, after construction.
     */
    val intentRouter = IntentRouter(this, MODE_RESOLVER)
    val clickSaveComposer = IntentRouter(this, MODE_SAVE)
    val onFieldContentChangeComposer = FieldChangeTransformer()
    val initComposer = IntentRouter(this, MODE_INIT)

    internal fun buildSingleField(
        list: List<MasterParam>,
        listMaster: List<MasterParam>,
        date: LocalDate,
        dateSevenYearsAgo: LocalDate,
        viewParam: EsubInsuranceInfoRejectedViewParam
    ): List<FieldViewParam> {
        val fieldRole = FieldSelectSingle(
            fieldId = selectFieldId,
            header = resources.getString(R.string.esubcreateedit_rejected_insurance_company),
            verifier = FieldValidator(this, MODE_SINGLE),
            listMasterParam = list,
            selectedMasterParam = list.find { it.customCode == viewParam.roleCode }
        )

        val fieldInsCompanyName = FieldInput(
            fieldId = textFieldId,
            header = resources.getString(R.string.esubinsuranceinfo_rejected_insurance_company_hint),
            content = viewParam.companyName ?: "",
            maxLength = 100,
            verifier = FieldValidator(this, MODE_FIELD_1)
        )

        val fieldDate = FieldDate(
            fieldId = dateFieldId,
            header = resources.getString(R.string.esubinsuranceinfo_rejected_last_process_date),
            hint = resources.getString(R.string.all_select_date),
            minDate = dateSevenYearsAgo,
            maxDate = date,
            selectedDate = viewParam.date,
            verifier = { formVerifier.verifyDateRange(it, resources.getString(2132018779), true, dateSevenYearsAgo, date) }
        )

        val fieldStatus = FieldChooseSearch(
            fieldId = searchFieldId,
            header = resources.getString(R.string.esubinsuranceinfo_rejected_last_status),
            listMasterParam = listMaster,
            selectedMasterParam = viewParam.statusCode?.let { statusCode ->
                listMaster.find { it.customCode == statusCode }
            },
            verifier = FieldValidator(this, MODE_SEARCH)
        )

        val fieldClaimNo = FieldInput(
            fieldId = textField2Id,
            header = resources.getString(R.string.esubinsuranceinfo_rejected_claim_number),
            content = viewParam.claim ?: "",
            maxLength = 100,
            verifier = FieldValidator(this, MODE_FIELD_2)
        )

        val fieldCause = FieldInput(
            fieldId = textField3Id,
            header = resources.getString(R.string.esubinsuranceinfo_rejected_cause),
            content = viewParam.cause ?: "",
            maxLength = 40,
            verifier = FieldValidator(this, MODE_FIELD_3)
        )

        // ClickSaveMapper finds fields by id, so reordering this list does not change what gets
        // saved.
        return listOf(
            fieldRole,
            fieldInsCompanyName,
            fieldDate,
            fieldStatus,
            fieldClaimNo,
            fieldCause
        )
    }

    override fun sendIntent(intent: EsubInsuranceInfoRejectedCreateEditIntent) {
        intents.accept(intent)
    }

    /**
     * Each call builds a separate chain on the shared relay, so every subscriber runs the mappers
     * on its own for the same intents.
     */
    override fun listen(): Observable<EsubInsuranceInfoRejectedCreateEditState> {
        return intents.compose(intentRouter)
    }

}
