/*
 * Turns form intents for a doctor-details section into lists of form states. Submitted intents go
 * into a relay, and listen() splits them by type into init, field-change and save branches; each
 * branch maps one intent to a list of states, which is then flattened. Init reads the stored
 * doctor record for the insured role and builds a role choice plus five detail fields that are
 * shown only when the saved status is true. A role change shows or hides the detail fields, and
 * save either writes the doctor back into the SOFI data or returns the fields with their errors.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor

import android.text.InputType

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Holds no form data between intents. Each intent carries the current field list or the SOFI data,
 * so every state is computed only from that intent and the injected usecases.
 */
class EsubSOFIInsuredMedicalDoctorViewModelImpl(
    internal val formVerifierUsecase: FormVerifierUsecase,
    internal val resourceUsecase: ResourceUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredMedicalDoctorViewModel {

    companion object {
        /**
         * Field ids that the FieldUtil lookups use to find each field in the list the view sends
         * back. They must stay distinct, because every lookup below matches on id alone.
         */
        private const val ROLE_ID = 1
        private const val STATUS_ID = 7
        private const val NAME_ID = 8
        private const val PHONE_ID = 9
        private const val ADDRESS_ID = 10
        private const val REASON_ID = 11

        /**
         * Allowed input for the doctor name is ASCII letters and space, so digits and punctuation
         * are rejected by the field.
         */
        private const val NAME_VALID_CHARACTER = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
        /**
         * Allowed input for the address is ASCII letters, digits, space, period, comma, hyphen,
         * slash and newline. The newline lets the multiline field keep line breaks.
         */
        private const val ADDRESS_VALID_CHARACTER = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
    }

    /**
     * Instance copies of the id constants. The when branch and every lookup compare against these,
     * so changing a constant updates all uses together.
     */
    private val roleFieldId = ROLE_ID
    private val statusFieldId = STATUS_ID
    private val nameFieldId = NAME_ID
    private val phoneFieldId = PHONE_ID
    private val addressFieldId = ADDRESS_ID
    private val reasonFieldId = REASON_ID

    /**
     * PublishRelay keeps no past values, so an intent submitted before listen() has a subscriber
     * reaches no branch.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalDoctorIntent>()

    /**
     * publish shares one subscription to upstream among the three ofType branches, so each intent
     * reaches only the branch for its type. errorComposer sits after the merge, so a throw in any
     * branch becomes an Error state. concatMapIterable then emits the states of each list one by
     * one in order, and an empty list emits nothing.
     */
    private val intentComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDoctorIntent, EsubSOFIInsuredMedicalDoctorState> { upstream ->
            upstream.publish { shared ->
                Observable.merge(
                    shared.ofType(EsubSOFIInsuredMedicalDoctorIntent.Init::class.java)
                        .compose(initComposer),
                    shared.ofType(EsubSOFIInsuredMedicalDoctorIntent.OnFieldContentChange::class.java)
                        .compose(onFieldContentChangeComposer),
                    shared.ofType(EsubSOFIInsuredMedicalDoctorIntent.ClickSave::class.java)
                        .compose(clickSaveComposer)
                )
                    .compose(errorComposer)
                    .concatMapIterable { it }
            }
        }

    /**
     * Builds the initial field list from the stored record. The role choice offers two options:
     * the yes flag and the no flag from the local master parameters.
     */
    private val initComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDoctorIntent, List<EsubSOFIInsuredMedicalDoctorState>> { upstream ->
            upstream.map { intent ->
                val (value, formType) = intent as EsubSOFIInsuredMedicalDoctorIntent.Init

                val listRole = listOf(
                    localMasterParamUsecase.yesFlag(),
                    localMasterParamUsecase.noFlag()
                )

                // Picks the SOFI sub-record that belongs to the form type. When it is null, the
                // branch returns an empty list, so Init produces no state at all.
                val esubInsuredMedical = esubSOFIUsecase.getEsubForForm(value, formType)
                if (esubInsuredMedical != null) {
                    // Only the INSURED entry of the doctor map is read. A missing medical block,
                    // map or entry leaves doctor null, and every field then falls back to empty
                    // content and to not visible.
                    val doctor = esubInsuredMedical.medical?.doctor?.get(Role.INSURED)

                    // Later lookups go by field id rather than by position, so the change and save
                    // branches do not depend on the order of this list.
                    listOf(
                        EsubSOFIInsuredMedicalDoctorState
                            .SubmitField(
                                listFieldViewParam = listOf(
                                    FieldRoleSelectSingle(
                                        roleFieldId,
                                        header = resourceUsecase.getString(R.string.role),
                                        verifier = { formVerifierUsecase.verifyListMap(listRole, it as HashMap<*, MasterParam?>?, true) },
                                        listMasterParam = listRole,
                                        listRoleSelectedMasterParam =
                                        hashMapOf(
                                            Role.INSURED to doctor?.status?.let { status ->
                                                if (status) {
                                                    // The preselection follows the stored status: true
                                                    // maps INSURED to the yes flag and false to the no
                                                    // flag. A null doctor or a null status leaves the
                                                    // INSURED value null.
                                                    localMasterParamUsecase.yesFlag()
                                                } else {
                                                    localMasterParamUsecase.noFlag()
                                                }
                                            }
                                        )
                                    ),
                                    FieldText(
                                        statusFieldId,
                                        doctor?.status ?: false,
                                        resourceUsecase.getString(R.string.type_of_service),
                                        "",
                                        2131296260,
                                        22,
                                        2131100296
                                    ),
                                    FieldInput(
                                        fieldId = nameFieldId,
                                        isVisible = doctor?.status ?: false,
                                        isEnable = false,
                                        header = resourceUsecase.getString(R.string.name),
                                        content = doctor?.name ?: "",
                                        hint = resourceUsecase.getString(R.string.name),
                                        maxLength = 100,
                                        verifier = { EsubSOFIInsuredMedicalDoctorHandler(this, 0)(it) as String },
                                        allowedChars = NAME_VALID_CHARACTER
                                    ),
                                    FieldInput(
                                        fieldId = phoneFieldId,
                                        isVisible = doctor?.status ?: false,
                                        isEnable = false,
                                        header = resourceUsecase.getString(R.string.phone),
                                        content = doctor?.phoneNumber ?: "",
                                        hint = resourceUsecase.getString(R.string.phone),
                                        maxLength = 15,
                                        verifier = { EsubSOFIInsuredMedicalDoctorHandler(this, 1)(it) as String },
                                        inputType = InputType.TYPE_CLASS_NUMBER
                                    ),
                                    FieldInputMultiline(
                                        fieldId = addressFieldId,
                                        isVisible = doctor?.status ?: false,
                                        isEnable = false,
                                        header = resourceUsecase.getString(R.string.address),
                                        content = doctor?.address ?: "",
                                        hint = resourceUsecase.getString(R.string.address),
                                        maxLength = 100,
                                        verifier = { EsubSOFIInsuredMedicalDoctorHandler(this, 2)(it) as String },
                                        allowedChars = ADDRESS_VALID_CHARACTER
                                    ),
                                    FieldInputMultiline(
                                        fieldId = reasonFieldId,
                                        isVisible = doctor?.status ?: false,
                                        isEnable = false,
                                        header = resourceUsecase.getString(R.string.reason),
                                        content = doctor?.reason ?: "",
                                        hint = resourceUsecase.getString(R.string.reason),
                                        maxLength = 255,
                                        verifier = { EsubSOFIInsuredMedicalDoctorHandler(this, 3)(it) as String }
                                    )
                                )
                            )
                    )
                } else emptyList()
            }
        }

    /**
     * Handles edits reported by the view. The intent carries the whole current field list plus the
     * id of the changed field. The branch always emits one SubmitField, so edits to fields other
     * than the role are echoed back unchanged.
     */
    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDoctorIntent, List<EsubSOFIInsuredMedicalDoctorState>> { upstream ->
            upstream.map { intent ->
                val (_, _, listFieldViewParam, idChange) =
                    intent as EsubSOFIInsuredMedicalDoctorIntent.OnFieldContentChange

                // Works on a new ArrayList so the list inside the intent is not modified. Replaced
                // fields are new copies written back by index.
                val listFieldChange = ArrayList(listFieldViewParam)

                // A changed id that matches no field gives null here, which matches no branch
                // below and leaves the list as sent.
                val fieldViewParamAt = FieldUtil.findFieldById(idChange, listFieldViewParam)

                when (fieldViewParamAt?.fieldId) {
                    roleFieldId -> {
                        if (fieldViewParamAt is FieldRoleSelectSingle) {
                            val listRole = fieldViewParamAt.listRoleSelectedMasterParam
                            val roleSelectedCustomCode = listRole?.get(Role.INSURED)?.customCode ?: ""
                            // AepUtil decides isInsured from the custom code of the INSURED
                            // selection. With no selection, the code passed in is an empty string.
                            val isInsured = AepUtil.isCustomCodeEqual(localMasterParamUsecase, roleSelectedCustomCode)

                            // The five detail indexes are looked up in the copy. The casts that
                            // follow assume each field is present with the type that init built. A
                            // field of another type makes the cast throw, and errorComposer
                            // reports that as an Error state.
                            val statusIndex = FieldUtil.indexOfFieldById(statusFieldId, listFieldChange)
                            val nameIndex = FieldUtil.indexOfFieldById(nameFieldId, listFieldChange)
                            val phoneIndex = FieldUtil.indexOfFieldById(phoneFieldId, listFieldChange)
                            val addressIndex = FieldUtil.indexOfFieldById(addressFieldId, listFieldChange)
                            val reasonIndex = FieldUtil.indexOfFieldById(reasonFieldId, listFieldChange)

                            val fieldStatus = listFieldChange[statusIndex] as FieldText
                            val fieldName = listFieldChange[nameIndex] as FieldInput
                            val fieldPhone = listFieldChange[phoneIndex] as FieldInput
                            val fieldAddress = listFieldChange[addressIndex] as FieldInputMultiline
                            val fieldReason = listFieldChange[reasonIndex] as FieldInputMultiline

                            // The status text only follows visibility; no content or error is
                            // reset on it.
                            listFieldChange[statusIndex] = fieldStatus.copy(
                                isVisible = isInsured
                            )
                            // Content and error are kept only while visibility stays the same. For
                            // example, take a visible name field with text. If the role moves to a
                            // code for which isInsured is false, the field becomes hidden and both
                            // content and error become empty strings. If isInsured stays true,
                            // they are left as they were.
                            listFieldChange[nameIndex] = fieldName.copy(
                                isVisible = isInsured,
                                error = if (fieldName.isVisible == isInsured) {
                                    fieldName.error
                                } else "",
                                content = if (fieldName.isVisible == isInsured) {
                                    fieldName.content
                                } else ""
                            )
                            // The phone, address and reason fields follow the same rule as the
                            // name field, so all four detail fields are cleared together when
                            // visibility flips.
                            listFieldChange[phoneIndex] = fieldPhone.copy(
                                isVisible = isInsured,
                                error = if (fieldPhone.isVisible == isInsured) {
                                    fieldPhone.error
                                } else "",
                                content = if (fieldPhone.isVisible == isInsured) {
                                    fieldPhone.content
                                } else ""
                            )
                            listFieldChange[addressIndex] = fieldAddress.copy(
                                isVisible = isInsured,
                                error = if (fieldAddress.isVisible == isInsured) {
                                    fieldAddress.error
                                } else "",
                                content = if (fieldAddress.isVisible == isInsured) {
                                    fieldAddress.content
                                } else ""
                            )
                            listFieldChange[reasonIndex] = fieldReason.copy(
                                isVisible = isInsured,
                                error = if (fieldReason.isVisible == isInsured) {
                                    fieldReason.error
                                } else "",
                                content = if (fieldReason.isVisible == isInsured) {
                                    fieldReason.content
                                } else ""
                            )
                        }
                    }
                }

                // Emits exactly one state per change intent, even when nothing was rewritten.
                listOf(
                    EsubSOFIInsuredMedicalDoctorState
                        .SubmitField(listFieldViewParam = listFieldChange)
                )
            }
        }

    /**
     * The save handler first recomputes every field's error. It then either writes the doctor into
     * the SOFI data or sends the fields back with their errors.
     */
    private val clickSaveComposer =
        ObservableTransformer<EsubSOFIInsuredMedicalDoctorIntent, List<EsubSOFIInsuredMedicalDoctorState>> { upstream ->
            upstream.map { intent ->
                val (esubSOFI, formType, listFieldViewParam) = intent as EsubSOFIInsuredMedicalDoctorIntent.ClickSave

                // The copy is indexed in step with the original list, so each write by index
                // replaces the field at the same position.
                val listFieldVerify = ArrayList(listFieldViewParam)

                for ((index, fieldViewParam) in listFieldViewParam.withIndex()) {
                    val viewType = fieldViewParam.fieldId

                    // An empty error means the field passes. A detail field keeps this empty value
                    // when the role does not match, so hidden fields never block saving.
                    var error = ""

                    // Doctor detail fields are only validated while the insured role is selected
                    if (viewType != nameFieldId
                        && viewType != phoneFieldId
                        && viewType != addressFieldId
                        && viewType != reasonFieldId
                    ) {
                        // Whatever value2 yields for a field becomes its error text for this save.
                        error = fieldViewParam.value2
                    } else {
                        // The role selection is read from the list as the view sent it, not from
                        // the copy being updated in this loop.
                        val roleFieldViewParamAt = FieldUtil.findFieldById(roleFieldId, listFieldViewParam)
                        // If no role field of this type exists, the detail fields get no error.
                        if (roleFieldViewParamAt is FieldRoleSelectSingle) {
                            val listRole = roleFieldViewParamAt.listRoleSelectedMasterParam
                            val roleSelectedCustomCode = listRole?.get(Role.INSURED)?.customCode ?: ""

                            if (AepUtil.isCustomCodeEqual(localMasterParamUsecase, roleSelectedCustomCode)) {
                                error = fieldViewParam.value2
                            }
                        }
                    }

                    // A field is replaced only when its error changes; otherwise the same instance
                    // stays in the copy.
                    if (fieldViewParam.error != error) {
                        listFieldVerify[index] = FieldUtil.withError(fieldViewParam, error)
                    }
                }

                // Saving needs at least one field and no errors at all. An empty list, or any
                // field with an error, goes to the else branch instead.
                if (listFieldVerify.isNotEmpty() && listFieldVerify.all { it.error.isEmpty() }) {
                    // The sub-record is read again from the SOFI data carried by ClickSave. A null
                    // result emits nothing, as in init.
                    var esubInsuredMedical = esubSOFIUsecase.getEsubForForm(esubSOFI, formType)
                    if (esubInsuredMedical == null) {
                        return@map emptyList<EsubSOFIInsuredMedicalDoctorState>()
                    }

                    // The map stays null unless the role field exists with no error and has a
                    // non-empty selection map. In that null case, the saved medical.doctor is null
                    // and the detail values below are not written.
                    var doctor: HashMap<Role, Esub.Medical.Doctor>? = null

                    val roleFieldSelectSingleAt = FieldUtil.findFieldById(roleFieldId, listFieldVerify)
                    if (roleFieldSelectSingleAt is FieldRoleSelectSingle) {
                        if (roleFieldSelectSingleAt.error.isEmpty()) {
                            val listRole = roleFieldSelectSingleAt.listRoleSelectedMasterParam
                            if (listRole != null) {
                                // Each role key in the selection gets a Doctor whose status comes
                                // from AepUtil.isMatchingCustomCode on that key's chosen code,
                                // with an empty code when nothing is chosen. For example, a
                                // selection holding only INSURED gives a map with one INSURED
                                // entry, whose name, phone, address and reason are still at their
                                // defaults.
                                for ((roleKey, masterParamRole) in listRole) {
                                    if (doctor == null) {
                                        doctor = hashMapOf()
                                    }

                                    // Reuses an entry already in the map for this key, and
                                    // otherwise starts from a blank Doctor.
                                    var currentDoctor = doctor[roleKey] ?: Esub.Medical.Doctor()

                                    currentDoctor = currentDoctor.copy(
                                        status = AepUtil.isMatchingCustomCode(
                                            localMasterParamUsecase,
                                            masterParamRole?.customCode ?: ""
                                        )
                                    )

                                    doctor[roleKey] = currentDoctor
                                }
                            }
                        }
                    }

                    // Detail values are written only into the INSURED entry, and only when the map
                    // exists. A hidden field still passes its content, which is an empty string
                    // once a role change has cleared it.
                    val fieldInputNameAt = FieldUtil.findFieldById(nameFieldId, listFieldVerify)
                    if (fieldInputNameAt is FieldInput) {
                        if (fieldInputNameAt.error.isEmpty()) {
                            if (doctor != null) {
                                var currentDoctor: Esub.Medical.Doctor? = doctor[Role.INSURED]

                                currentDoctor = (currentDoctor ?: Esub.Medical.Doctor())
                                    .copy(name = fieldInputNameAt.content)

                                doctor[Role.INSURED] = currentDoctor
                            }
                        }
                    }

                    // The phone is stored as the typed text. The numeric input type only sets the
                    // keyboard class and does not convert the value.
                    val fieldInputPhoneAt = FieldUtil.findFieldById(phoneFieldId, listFieldVerify)
                    if (fieldInputPhoneAt is FieldInput) {
                        if (fieldInputPhoneAt.error.isEmpty()) {
                            if (doctor != null) {
                                var currentDoctor: Esub.Medical.Doctor? = doctor[Role.INSURED]

                                currentDoctor = (currentDoctor ?: Esub.Medical.Doctor())
                                    .copy(phoneNumber = fieldInputPhoneAt.content)

                                doctor[Role.INSURED] = currentDoctor
                            }
                        }
                    }

                    // Address and reason come from multiline fields, so their stored content can
                    // include newlines.
                    val fieldInputAddressAt = FieldUtil.findFieldById(addressFieldId, listFieldVerify)
                    if (fieldInputAddressAt is FieldInputMultiline) {
                        if (fieldInputAddressAt.error.isEmpty()) {
                            if (doctor != null) {
                                var currentDoctor: Esub.Medical.Doctor? = doctor[Role.INSURED]

                                currentDoctor = (currentDoctor ?: Esub.Medical.Doctor())
                                    .copy(address = fieldInputAddressAt.content)

                                doctor[Role.INSURED] = currentDoctor
                            }
                        }
                    }

                    val fieldInputReasonAt = FieldUtil.findFieldById(reasonFieldId, listFieldVerify)
                    if (fieldInputReasonAt is FieldInputMultiline) {
                        if (fieldInputReasonAt.error.isEmpty()) {
                            if (doctor != null) {
                                var currentDoctor: Esub.Medical.Doctor? = doctor[Role.INSURED]

                                currentDoctor = (currentDoctor ?: Esub.Medical.Doctor())
                                    .copy(reason = fieldInputReasonAt.content)

                                doctor[Role.INSURED] = currentDoctor
                            }
                        }
                    }

                    // Replaces the whole doctor map rather than merging with the stored one, so
                    // roles absent from the selection are not kept. A missing medical block is
                    // created empty first.
                    esubInsuredMedical = esubInsuredMedical.copy(
                        medical = (esubInsuredMedical.medical ?: Esub.Medical()).copy(
                            doctor = doctor
                        )
                    )

                    // The ordinal of the form type chooses where the record goes: 1 goes to
                    // mother, 2 to father and 3 to children. Any other ordinal throws, and
                    // errorComposer then emits an Error state instead of Verified.
                    val esubSOFIResult = when (formType.ordinal) {
                        1 -> esubSOFI.copy(
                            sofiMother = esubInsuredMedical
                        )
                        2 -> esubSOFI.copy(
                            sofiFather = esubInsuredMedical
                        )
                        3 -> esubSOFI.copy(
                            sofiChildren = esubInsuredMedical
                        )
                        else -> throw Exception("Invalid Type")
                    }

                    // Verified carries the updated SOFI data. The stored insured medical
                    // private-doctor errors for this form type's section are removed from its
                    // esub, and a null esub starts from a new Esub.
                    listOf(
                        EsubSOFIInsuredMedicalDoctorState
                            .Verified(
                                esubSOFI = esubSOFIResult.copy(
                                    esub = esubErrorUsecase.removeError(
                                        esubSOFIResult.esub ?: Esub(),
                                        ErrorModule.INSURED,
                                        esubSOFIVerifierUsecase.getInsuredErrorSection(formType),
                                        ErrorSection.SOFI_INSURED_MEDICAL,
                                        ErrorSection.PRIVATE_DOCTOR,
                                    )
                                )
                            )
                    )
                } else {
                    // The fields are returned with their recomputed errors so the view can show
                    // them.
                    listOf(
                        EsubSOFIInsuredMedicalDoctorState
                            .SubmitField(listFieldViewParam = listFieldVerify)
                    )
                }
            }
        }

    /**
     * onErrorReturn replaces a thrown error with one list holding an Error state, whose message
     * comes from StringUtil, and then completes the stream.
     */
    private val errorComposer =
        ObservableTransformer<List<EsubSOFIInsuredMedicalDoctorState>, List<EsubSOFIInsuredMedicalDoctorState>> { upstream ->
            upstream.onErrorReturn { t ->
                listOf(
                    EsubSOFIInsuredMedicalDoctorState
                        .Error(error = StringUtil.getErrorMessage(t))
                )
            }
        }

    /**
     * Passes the view's intent into the relay. It turns into states only through a listen()
     * subscription that is active at that moment.
     */
    override fun submit(intent: EsubSOFIInsuredMedicalDoctorIntent) {
        return intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubSOFIInsuredMedicalDoctorState> {
        // Each call builds a new pipeline over the same relay. Every subscriber therefore gets its
        // own branches and its own error handling while sharing the incoming intents.
        return intentRelay.compose(intentComposer)
    }

}
