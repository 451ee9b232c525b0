/*
 * Runs the create and edit screen for a lead as a reactive pipeline: intents pushed through
 * dispatch are split by type in listen and each kind is turned into lists of screen states. Init
 * builds five form fields, prefilled from an optional lead contract, and sets the title. ClickSave
 * re-checks those fields, and only when none has an error does it fetch or start a contract, copy
 * the field values in, and create or update it on the IO scheduler. Field ids tie the built fields
 * to the values read back when saving.
 */
package com.welvotix.sequispro.android.lead.createedit

import android.text.InputType
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.LocalDate

/**
 * The use cases are given through the constructor, and every composer below calls them.
 */
class CreateEditLeadViewModelImpl(
    val leadUsecase: LeadUsecase,
    val resourceUsecase: ResourceUsecase,
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
) : CreateEditLeadViewModel {

    /**
     * Only the save chain is moved onto this scheduler; Init and field-change intents are handled
     * on whatever thread calls dispatch.
     */
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * The five ids must stay distinct, because saving finds each field in the submitted list by id
     * alone.
     */
    private val nameFieldId = 1
    private val genderFieldId = 2
    private val birthdateFieldId = 3
    private val phoneFieldId = 4
    private val emailFieldId = 5

    /**
     * A PublishRelay does not replay, so intents dispatched before listen is subscribed are lost,
     * and it never ends the stream with an error.
     */
    private val intents = PublishRelay.create<CreateEditLeadIntent>()

    override fun dispatch(intent: CreateEditLeadIntent) {
        intents.accept(intent)
    }

    /**
     * Each call builds a new pipeline over the same relay, so every subscriber runs its own save
     * for each ClickSave.
     */
    override fun listen(): Observable<List<CreateEditLeadState>> {
        return intents.compose(intentComposer)
    }

    /**
     * Each intent type goes to its own composer and their outputs are merged, so each emitted item
     * is a whole list of states for one intent.
     */
    private val intentComposer = ObservableTransformer<CreateEditLeadIntent, List<CreateEditLeadState>> { intents ->

        Observable.merge(
            listOf(
                intents.ofType(CreateEditLeadIntent.Init::class.java)
                    .compose(initComposer),
                intents.ofType(CreateEditLeadIntent.OnFieldContentChange::class.java)
                    .compose(onFieldContentChangeComposer),
                intents.ofType(CreateEditLeadIntent.ClickSave::class.java)
                    .compose(clickSaveComposer),
            )
        )
    }

    private val clickSaveComposer = ObservableTransformer<CreateEditLeadIntent.ClickSave, List<CreateEditLeadState>> { intents ->
        intents.flatMap { intent ->
            val lastListFieldViewParam = intent.lastListFieldViewParam.filterIsInstance<FieldViewParam>()
            // Items that are not FieldViewParam are dropped by filterIsInstance, so the rebuilt
            // list holds only form fields.
            val newFieldList = lastListFieldViewParam.map {
                val value = it.value2
                // A field whose shown error differs from its verifier's message is replaced with
                // FieldUtil.withError(it, value); a field whose error already equals it is kept
                // unchanged.
                if (it.error != value)
                    FieldUtil.withError(it, value)
                else it
            }

            // Saving goes ahead only when the rebuilt list is non-empty and no field in it has a
            // non-empty error; otherwise the rebuilt list is sent back as SubmitField and nothing
            // is sent to the server.
            newFieldList
                .takeIf { it.isNotEmpty() && it.none { it.error.isNotEmpty() } }
                ?.let { _ ->

                    val leadObservable = intent.serverId
                        ?.takeIf { it > 0 }?.let { leadUsecase.getLead(it) }
                        ?: Single.just(LeadContract())

                    (leadObservable
                        .flatMap { leadContract ->

                            // Field values are read from the rebuilt list.
                            val nameField = FieldUtil.findFieldById(nameFieldId, newFieldList) as? FieldInput
                            // Null when the field is missing, is of another type, or carries an
                            // error; a null name still goes into the copy below.
                            val name = nameField
                                ?.takeIf { it.error.isEmpty() }
                                ?.content?.trim()

                            val genderField = FieldUtil.findFieldById(genderFieldId, newFieldList) as? FieldSelectSingle

                            // If the uppercased customCode matches no Gender constant, valueOf
                            // throws inside this flatMap, and errorComposer turns that into an
                            // Error state.
                            val gender = genderField
                                ?.takeIf { it.error.isEmpty() }
                                ?.selectedMasterParam?.customCode?.uppercase()?.let { Gender.valueOf(it) }

                            val birthdayField = FieldUtil.findFieldById(birthdateFieldId, newFieldList) as? FieldDate
                            val birthday = birthdayField
                                ?.takeIf { it.error.isEmpty() }
                                ?.selectedDate

                            val emailField = FieldUtil.findFieldById(emailFieldId, newFieldList) as? FieldInput
                            val email = emailField
                                ?.takeIf { it.error.isEmpty() }
                                ?.let { it.content.trim() }

                            val phoneField = FieldUtil.findFieldById(phoneFieldId, newFieldList) as? FieldPhoneNumber
                            // Holds the phone field itself, not a string; both its parts are read
                            // from it below.
                            val phoneNumber = phoneField
                                ?.takeIf { it.error.isEmpty() }

                            val countryCode = phoneNumber?.countryCode
                            val localNumber = phoneNumber?.phoneNumber

                            // The other properties come from the fetched or blank contract, but
                            // these six are always overwritten, so a null here clears the stored
                            // value. A date of 9 March 2001 becomes "2001-03-09", which
                            // LocalDate.parse in Init reads back.
                            val newLeadContract = leadContract.copy(
                                name = name,
                                birthday = birthday?.toString("yyyy-MM-dd"),
                                genderCode = gender?.name?.lowercase(),
                                email = email,
                                mobileCountryCode = countryCode,
                                mobileLocalNumber = localNumber,
                            )

                            val id = newLeadContract.id

                            // Whether the lead is updated or created depends only on the id of the
                            // contract the chain started from: the fetched lead when serverId is
                            // positive, otherwise a blank LeadContract.
                            val leadUpdateResultObservable = id?.let {
                                leadUsecase.updateLead(it.toLong(), newLeadContract)
                            } ?: leadUsecase.createLead(newLeadContract)

                            leadUpdateResultObservable
                                .map {
                                    // The id falls back to 0 when the server result has none.
                                    // Country code "+62" and local number "8123" give "+628123";
                                    // with both null the number is empty.
                                    CreateEditLeadResultData(
                                        id = it.id ?: 0L,
                                        name = newLeadContract.name ?: "",
                                        phoneNumber = (newLeadContract.mobileCountryCode ?: "") + (newLeadContract.mobileLocalNumber ?: ""),
                                    )
                                }
                        }
                        .subscribeOn(networkScheduler)
                        .toObservable()
                        .map {
                            // A successful save yields one CloseScreen state carrying the result.
                            listOf<CreateEditLeadState>(CreateEditLeadState.CloseScreen(it))
                        }
                        .compose(errorComposer)
                    ).let {
                        // concatWith makes Loading always come first, followed by either
                        // CloseScreen or an Error state.
                        Observable.just(listOf<CreateEditLeadState>(CreateEditLeadState.Loading))
                            .concatWith(it)
                    }
                }
                ?: Observable.just(listOf<CreateEditLeadState>(CreateEditLeadState.SubmitField(newFieldList)))
        }
    }

    /**
     * Each content change yields an empty state list, so it reaches subscribers without changing
     * the screen.
     */
    private val onFieldContentChangeComposer = ObservableTransformer<CreateEditLeadIntent.OnFieldContentChange, List<CreateEditLeadState>> { intents ->
        intents.map { emptyList<CreateEditLeadState>() }
    }

    /**
     * onErrorReturn turns a failure into one Error state and then completes. It is applied inside
     * each save's flatMap, so one failed save does not end the outer intent stream.
     */
    private val errorComposer = ObservableTransformer<List<CreateEditLeadState>, List<CreateEditLeadState>> { states ->
        states.onErrorReturn {
            listOf(
                CreateEditLeadState.Error(
                    StringUtil.getErrorMessage(it)
                )
            )
        }
    }

    /**
     * Each Init yields two states in order: the field list, then the title.
     */
    private val initComposer = ObservableTransformer<CreateEditLeadIntent.Init, List<CreateEditLeadState>> { intents ->
        intents.map { intent ->
            val today = LocalDate.now()

            val leadContract = intent.leadContract

            // Each verifier built from CreateEditLeadValidator gets this view model and a
            // different integer; the birthdate field uses a lambda instead.
            val fieldList: List<FieldViewParam> = listOf(
                FieldInput(
                    fieldId = nameFieldId,
                    header = resourceUsecase.getString(R.string.label_lead_name),
                    content = leadContract?.name ?: "",
                    verifier = CreateEditLeadValidator(this@CreateEditLeadViewModelImpl, 0),
                    allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
                    maxLength = 100,
                ),
                FieldSelectSingle(
                    fieldId = genderFieldId,
                    header = resourceUsecase.getString(R.string.label_gender),
                    verifier = CreateEditLeadValidator(this@CreateEditLeadViewModelImpl, 1),
                    listMasterParam = listOf(
                        localMasterParamUsecase.male(),
                        localMasterParamUsecase.female(),
                    ),
                    selectedMasterParam = when {
                        // Only the exact codes "male" and "female" preselect an option; any other
                        // code, or a missing one, leaves gender unselected.
                        leadContract?.genderCode == "male" -> localMasterParamUsecase.male()
                        leadContract?.genderCode == "female" -> localMasterParamUsecase.female()
                        else -> null
                    },
                ),
                FieldDate(
                    fieldId = birthdateFieldId,
                    header = resourceUsecase.getString(R.string.label_birthday),
                    selectedDate = leadContract?.birthday?.let {
                        // A birthday that LocalDate.parse cannot read leaves the date empty
                        // instead of failing the Init stream.
                        try {
                            LocalDate.parse(it)
                        } catch (e: Exception) {
                            null
                        }
                    },
                    // A date is required and may not be after today.
                    verifier = { formVerifierUsecase.verifyDateRange(it, resourceUsecase.getString(2132017397), true, null, today) },
                    maxDate = today,
                ),
                FieldPhoneNumber(
                    fieldId = phoneFieldId,
                    header = resourceUsecase.getString(R.string.label_phone_number),
                    countryCode = leadContract?.mobileCountryCode
                        ?.let {
                            // "62" becomes "+62", "+1" stays as it is, and a missing code falls
                            // back to "+62".
                            it
                                .let { it.takeIf { it.startsWith("+") } ?: ("+" + it) }
                        }
                        ?: "+62",
                    phoneNumber = leadContract?.mobileLocalNumber
                        ?: "",
                    verifierCountryCode = CreateEditLeadValidator(this@CreateEditLeadViewModelImpl, 2),
                    verifierPhoneNumber = CreateEditLeadValidator(this@CreateEditLeadViewModelImpl, 3),
                    phoneNumberHint = resourceUsecase.getString(R.string.hint_phone_number),
                ),
                FieldInput(
                    fieldId = emailFieldId,
                    header = resourceUsecase.getString(R.string.label_email),
                    content = leadContract?.email
                        ?: "",
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    maxLength = 50,
                    verifier = CreateEditLeadValidator(this@CreateEditLeadViewModelImpl, 4),
                ),
            )

            // The title reads as edit only for a contract id above zero; a null or zero id gives
            // the create title.
            listOf(
                CreateEditLeadState.SubmitField(fieldList),
                CreateEditLeadState.SetTitle(
                    resourceUsecase.getString(
                        when {
                            (leadContract?.id ?: 0L) > 0 -> R.string.title_edit_lead
                            else -> R.string.title_create_lead
                        }
                    )
                ),
            )
        }

    }

    /**
     * Holds the form's values as optional properties, each null by default.
     */
    data class LocalFormData(
        val name: String? = null,
        val gender: Gender? = null,
        val birthdate: LocalDate? = null,
        val phoneCountryCode: String? = null,
        val phoneLocalNumber: String? = null,
        val email: String? = null,
    )

}
