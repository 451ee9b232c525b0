/*
 * Turns screen intents into lists of states through one transformer class whose kind picks its
 * role. The router kind splits the intent stream by type and sends each type to the view model's
 * Init or ClickContinue instance. Init builds the policy year and amount fields with their
 * verifiers. ClickContinue puts field errors back on the fields, and only when every field passes
 * does it delete any earlier withdrawal, create the new one and emit Loading, then CreateSuccess
 * or Error.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.createAmountValidator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import java.math.BigDecimal

internal class SIWithdrawalCreateComposer(
    private val viewModel: SIWithdrawalCreateViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): Observable<Any> {
        // Kind 0 handles ClickContinue and kind 1 handles Init. The casts in those branches throw
        // on any other intent type, so those instances are fed only through the router's ofType
        // filters; any other kind selects the router.
        return when (kind) {
            // Click continue: validate the fields, then submit the withdrawal
            0 -> upstream.flatMap { intent ->
                val castedIntent = intent as SIWithdrawalCreateIntent.ClickContinue

                // A non-empty value2 text on a field is passed to FieldUtil.withError as that
                // field's error. The validity check below then reads the error property of the
                // resulting fields.
                val listFieldViewParamWithError = castedIntent.lastListFieldViewParam.map { fieldViewParam ->
                    val errorMessage = fieldViewParam.value2

                    if (errorMessage.isNotEmpty()) {
                        FieldUtil.withError(fieldViewParam, errorMessage)
                    } else fieldViewParam
                }

                // any() makes an empty field list count as invalid, so an empty list is sent back
                // as SubmitField and never submitted.
                val isFieldValid = listFieldViewParamWithError.any()
                        && listFieldViewParamWithError.all { it.error.isEmpty() }

                // Invalid input emits only the fields with their errors: no Loading state and no
                // network call.
                if (isFieldValid.not()) {
                    Observable.just(
                        listOf(
                            SIWithdrawalCreateState.SubmitField(listFieldViewParamWithError)
                        )
                    )
                } else {
                    val siNumberFieldViewParam =
                        FieldUtil.findFieldById(viewModel.siNumberFieldId, castedIntent.lastListFieldViewParam)
                    // Text that does not parse as an integer gives null, which becomes policy year
                    // 0 in the create call. An amount that does not parse likewise becomes 0.0.
                    val siNumber = (siNumberFieldViewParam as? FieldInput)?.content?.toIntOrNull()

                    val amountFieldViewParam =
                        FieldUtil.findFieldById(viewModel.amountFieldId, castedIntent.lastListFieldViewParam)
                    val withdrawalAmount = (amountFieldViewParam as? FieldInputMask)?.content?.toDoubleOrNull()

                    val requestCreate = SIWithdrawal(
                        policyYear = siNumber,
                        amount = withdrawalAmount
                    )

                    // Below, onErrorComplete drops errors from deleting the earlier withdrawal, so
                    // creation still runs after a failed delete. Errors from createWithdrawal are
                    // not dropped and reach errorComposer. subscribeOn puts the whole chain on the
                    // io scheduler.
                    val siNumberStr = castedIntent.siNumber

                    // The previous withdrawal, if any, is handled before the new one is created
                    val processObservable =
                        (castedIntent.lastSIWithdrawal?.policyYear?.let { policyYear ->
                            viewModel.siUsecase.deleteSIWithdrawal(policyYear.toInt(), siNumberStr)
                        } ?: Completable.complete())
                            .onErrorComplete()
                            .andThen(
                                viewModel.siUsecase.createWithdrawal(siNumberStr, requestCreate.amount ?: 0.0, requestCreate.policyYear?.toInt() ?: 0)
                            )
                            .subscribeOn(viewModel.networkScheduler)

                    // Loading is emitted before the network work starts. errorComposer wraps only
                    // the second part, so a failure replaces CreateSuccess with an Error list and
                    // completes that inner stream without ending the outer flatMap.
                    Observable
                        .concat(
                            Observable.just(listOf(SIWithdrawalCreateState.Loading)),
                            processObservable
                                .andThen(Observable.just(listOf(SIWithdrawalCreateState.CreateSuccess)))
                                .compose(viewModel.errorComposer)
                        )
                }
            }
            // Init: build the form fields
            1 -> upstream.map { intent ->
                val castedIntent = intent as SIWithdrawalCreateIntent.Init

                // A missing or non-numeric minimum gives 0.0, which feeds both the hint text and
                // the amount verifier.
                val minWithdrawal = castedIntent.siPlanResponse.config?.minWithdrawal?.toDoubleOrNull() ?: 0.0
                // The plan's currency code is uppercased before Currency.valueOf is called. A null
                // code, or any name valueOf rejects, falls back to IDR.
                val currency = try {
                    Currency.valueOf(castedIntent.siPlanResponse.currency.orEmpty().uppercase())
                } catch (ex: Exception) {
                    Currency.IDR
                }

                // The policy year field comes first and the amount field second. Their ids come
                // from the view model, and ClickContinue uses those ids to find the fields. A
                // previous withdrawal prefills both fields. The amount is passed through
                // BigDecimal, so 10000000.0 shows as 10000000 rather than 1.0E7. The policy year
                // verifier checks the excluded-year list only after the range check passes, and it
                // looks up non-integer text as -1.
                val listFieldViewParam = listOf(
                    FieldInput(
                        fieldId = viewModel.siNumberFieldId,
                        header = viewModel.resourceUsecase.getString(2132018661),
                        content = castedIntent.lastSIWithdrawal?.policyYear?.toString().orEmpty(),
                        inputType = 2,
                        maxLength = 3,
                        // A policy year from 1 to 100 that no other withdrawal of the SI takes
                        verifier = { text -> viewModel.formVerifierUsecase.verifyAmount(text.toDoubleOrNull() ?: 0.0, viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_amount_title), 1.0, 100.0, true, null).ifEmpty { if (castedIntent.listNotAllowedPolicyYear.contains(text.toIntOrNull() ?: -1)) viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_error_accountingcode) else "" } }
                    ),
                    FieldInputMask(
                        fieldId = viewModel.amountFieldId,
                        header = viewModel.resourceUsecase.getString(2132019138),
                        content = castedIntent.lastSIWithdrawal?.amount?.let { BigDecimal(it.toDouble()).toString() }.orEmpty(),
                        hint = viewModel.resourceUsecase.getFormattedString(
                            2132018386,
                            viewModel.resourceUsecase.getString(2132019138),
                            NumberUtil.formatCurrency(minWithdrawal, currency)
                        ),
                        verifier = viewModel.createAmountValidator(minWithdrawal, currency),
                        mask = "[000].[000].[000].[000].[000].[000]",
                        rightToLeft = true
                    )
                )

                listOf(SIWithdrawalCreateState.SubmitField(listFieldViewParam))
            }
            // Route each intent type to its composer
            else -> Observable
                .merge(
                    listOf(
                        upstream
                            .ofType(SIWithdrawalCreateIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream
                            .ofType(SIWithdrawalCreateIntent.ClickContinue::class.java)
                            .compose(viewModel.clickContinueComposer)
                    )
                )
        }
    }
}
