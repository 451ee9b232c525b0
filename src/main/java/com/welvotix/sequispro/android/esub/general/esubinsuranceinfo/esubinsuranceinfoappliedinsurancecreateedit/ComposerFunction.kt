/*
 * Turns the create/edit form's intents into screen states as an RxJava transformer, with behaviour
 * picked by the index given to the constructor. The merging variant splits one intent stream by
 * type and sends Init, OnFieldContentChange and ClickSave to the view model's three composers,
 * then merges their states. Init builds the five form fields with ids from the view model and
 * emits them as SubmitField. ClickSave re-checks those fields and emits either Saved, built from
 * their contents, or SubmitField again. The two phases share only the view model's field ids,
 * since save finds each field by id and not by position.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import android.text.InputType
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import java.math.BigDecimal

// index 0: click save, 1: init, otherwise: merges all intent streams
class ComposerFunction(
    private val viewModel: EsubInsuranceInfoAppliedCreateEditViewModelImpl,
    private val index: Int
) :
    ObservableTransformer<EsubInsuranceInfoAppliedCreateEditIntent, EsubInsuranceInfoAppliedCreateEditState> {
    /**
     * Every branch uses flatMap, so each intent becomes one state. An exception thrown inside a
     * branch, such as a failed cast or an unknown role, ends the resulting stream with an error.
     */
    override fun apply(intent: Observable<EsubInsuranceInfoAppliedCreateEditIntent>): ObservableSource<EsubInsuranceInfoAppliedCreateEditState> {
        return when (index) {
            // The cast assumes every item is ClickSave, which holds when the merging variant
            // filters the stream with ofType first.
            0 -> intent.flatMap { state ->
                val clickSave = state as EsubInsuranceInfoAppliedCreateEditIntent.ClickSave
                val initListFieldViewParam = clickSave.listFieldViewParam
                // The swaps below go into this copy, so the list carried by the intent is never
                // written to.
                val newListFieldViewParam: MutableList<FieldViewParam> = ArrayList(initListFieldViewParam)
                initListFieldViewParam.forEachIndexed { index, fieldViewParam ->
                    val value = fieldViewParam.value2
                    // A field is replaced with FieldUtil.withError(field, value2) only when its
                    // stored error differs from value2, so each field ends up with value2 as its
                    // error.
                    if (fieldViewParam.error != value) {
                        val newField = FieldUtil.withError(fieldViewParam, value)
                        newListFieldViewParam[index] = newField
                    }
                }
                // This is true only when no field has any error text. An empty list would also
                // count as filled, which is why the next check also requires the list to be
                // non-empty.
                val filledForm = newListFieldViewParam.any { it.error.length > 0 }.not()
                if (newListFieldViewParam.isNotEmpty() && filledForm) {
                    val similarInsuranceId = clickSave.viewParam.id
                    val currency = clickSave.currency

                    // The role is read only when the field is found, is a FieldSelectSingle and
                    // has no error. A missing field, a different type or an error all give null.
                    val roleMasterParam = (FieldUtil.findFieldById(
                        viewModel.roleFieldId,
                        newListFieldViewParam
                    ) as? FieldSelectSingle)?.run {
                        if (error.isEmpty()) {
                            selectedMasterParam
                        } else {
                            null
                        }
                    }
                    // Both values come from the same selected master param, so they are null
                    // together.
                    val roleCode = roleMasterParam?.customCode
                    val roleLabel = roleMasterParam?.localeName

                    // Company name, policy number and insurance type follow the same rule: the
                    // content is used only if the field is a FieldInput with an empty error, and
                    // otherwise null.
                    val companyName =
                        (FieldUtil.findFieldById(viewModel.companyNameFieldId, newListFieldViewParam)
                                as? FieldInput)?.run {
                            if (error.isEmpty()) {
                                content
                            } else {
                                null
                            }
                        }

                    val policyNumber =
                        (FieldUtil.findFieldById(viewModel.policyNumberFieldId, newListFieldViewParam)
                                as? FieldInput)?.run {
                            if (error.isEmpty()) {
                                content
                            } else {
                                null
                            }
                        }

                    val insuranceType =
                        (FieldUtil.findFieldById(viewModel.insuranceTypeFieldId, newListFieldViewParam)
                                as? FieldInput)?.run {
                            if (error.isEmpty()) {
                                content
                            } else {
                                null
                            }
                        }

                    // formatted text to parsed number
                    val sumAssured = FieldUtil.findFieldById(viewModel.sumAssuredFieldId, newListFieldViewParam)
                        ?.let { field ->
                            (field as? FieldInput)?.run {
                                if (error.isEmpty()) {
                                    // The result is a pair of formatted text and parsed number.
                                    // For example, content "1500" gives (formatCurrency(1500.0,
                                    // currency), 1500.0), while "abc" parses to null and gives
                                    // (null, null). A missing field, a different type or an error
                                    // also give (null, null).
                                    content.toDoubleOrNull().let { number ->
                                        number?.run {
                                            NumberUtil.formatCurrency(this, currency)
                                        } to number
                                    }
                                } else {
                                    null
                                }
                            } ?: (null to null)
                        } ?: (null to null)

                    // The argument order is id, role code, role label, company, policy number,
                    // insurance type, then the numeric sum assured followed by its formatted text.
                    val viewParam = EsubInsuranceInfoAppliedViewParam(
                        similarInsuranceId,
                        roleCode,
                        roleLabel,
                        companyName,
                        policyNumber,
                        insuranceType,
                        sumAssured.second,
                        sumAssured.first
                    )

                    Observable.just(
                        EsubInsuranceInfoAppliedCreateEditState.Saved(viewParam)
                    )
                } else {
                    // When the save is refused, the fields now carrying their errors are emitted
                    // again so the view can show the messages.
                    Observable.just(EsubInsuranceInfoAppliedCreateEditState.SubmitField(newListFieldViewParam))
                }
            }

            1 -> intent.flatMap { state ->
                val init = state as EsubInsuranceInfoAppliedCreateEditIntent.Init

                val listRole = init.listRole
                // Each role becomes its local master param. Any role other than POLICY_HOLDER or
                // INSURED throws, which ends the stream with an error.
                val listRoleParam = listRole.map { role ->
                    when (role) {
                        Role.POLICY_HOLDER -> viewModel.localMasterParamUsecase.policyHolder()
                        Role.INSURED -> viewModel.localMasterParamUsecase.insured()
                        else -> throw Exception("Invalid Type")
                    }
                }

                // The preselected role is the one whose customCode equals the view param's role
                // code. It is null for a new entry or when no code matches.
                val roleField = FieldSelectSingle(
                    fieldId = viewModel.roleFieldId,
                    header = viewModel.resourceUsecase.getString(2132017347),
                    verifier = FieldChangeListener(viewModel, 0),
                    listMasterParam = listRoleParam,
                    selectedMasterParam = listRoleParam.find { it.customCode == init.viewParam.roleCode }
                )

                // Missing saved values become empty content. The maxLength values here match the
                // upper bounds that FieldChangeListener checks for the same field.
                val companyNameField = FieldInput(
                    fieldId = viewModel.companyNameFieldId,
                    header = viewModel.resourceUsecase.getString(2132017600),
                    content = init.viewParam.companyName ?: "",
                    verifier = FieldChangeListener(viewModel, 1),

                    maxLength = 100
                )

                val policyNumberField = FieldInput(
                    fieldId = viewModel.policyNumberFieldId,
                    header = viewModel.resourceUsecase.getString(2132018654),
                    content = init.viewParam.policyNumber ?: "",
                    verifier = FieldChangeListener(viewModel, 2),

                    maxLength = 10
                )

                val insuranceTypeField = FieldInput(
                    fieldId = viewModel.insuranceTypeFieldId,
                    header = viewModel.resourceUsecase.getString(2132018048),
                    content = init.viewParam.insuranceType ?: "",
                    verifier = FieldChangeListener(viewModel, 3),

                    maxLength = 100
                )

                val sumAssuredField = FieldInput(
                    fieldId = viewModel.sumAssuredFieldId,
                    header = viewModel.resourceUsecase.getString(2132019024),
                    content = init.viewParam.sumAssured?.let { BigDecimal(it).toString() } ?: ("" ?: ""),
                    verifier = FieldChangeListener(viewModel, 4),

                    inputType = InputType.TYPE_CLASS_NUMBER,

                    maxLength = 100
                )

                // The list order sets only the display order. Save finds each field by its id.
                val listFieldViewParams = listOf(
                    roleField,
                    companyNameField,
                    policyNumberField,
                    insuranceTypeField,
                    sumAssuredField
                )

                Observable.just(
                    EsubInsuranceInfoAppliedCreateEditState.SubmitField(listFieldViewParams)
                )

            }
            else -> {
                // Each intent type reaches exactly one composer, and the states from all three are
                // merged into one stream.
                Observable.merge(
                    listOf(
                        intent.ofType(EsubInsuranceInfoAppliedCreateEditIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        intent.ofType(EsubInsuranceInfoAppliedCreateEditIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.onFieldContentChangeComposer),
                        intent.ofType(EsubInsuranceInfoAppliedCreateEditIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer)
                    )
                )
            }
        }
    }
}
