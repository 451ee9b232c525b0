/*
 * Validates the product info screen when the user presses continue and, if the screen passes,
 * saves the quotation. Field params are checked with their own verify, mandatory riders through
 * the SI use case, and the investment fund section through its pass form and fund list. A failing
 * screen yields one list of states that redraws fields, riders and fund together with their
 * errors. A passing screen merges the screen data into the form data, emits Loading, then saves a
 * new or existing quotation on the network scheduler. The save result is mapped by CreateSIMapper,
 * and errors are mapped by ErrorComposerFunction.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickContinueComposerFunction(
    private val viewModel: SIProductInfoViewModelImpl
) : Function<SIProductInfoIntent, Observable<List<SIProductInfoState>>> {
    override fun apply(intent: SIProductInfoIntent): Observable<List<SIProductInfoState>> {
        // The cast throws ClassCastException for any other intent subtype, so the caller must
        // route only ClickContinue here.
        intent as SIProductInfoIntent.ClickContinue

        val listFieldViewParamError =
            intent.lastListFieldViewParam.map { param ->
                val validationError = param.verify()
                // A param is copied with the new error only when its error differs, so unchanged
                // params keep the same instance.
                if (param.error != validationError) {
                    FieldUtil.withError(param, validationError)
                } else {
                    param
                }
            }

        // A rider whose error text changes is replaced with a new entry, complete only if its
        // error is empty
        val listSIProductInfoRiderViewParamError =
            intent.listSIProductInfoRiderViewParam.map { param ->
                val error = if (!viewModel.siUsecase.isRiderValid(param.siRider)) {
                    viewModel.resourceUsecase.getString(
                        R.string.a_validation_rider_not_set
                    )
                } else {
                    ""
                }

                if (param.error != error) {
                    SIProductInfoRiderViewParam(
                        name = param.name,
                        isComplete = error.isEmpty(),
                        error = error,
                        siRider = param.siRider,
                        riderInfo = param.riderInfo
                    )
                } else {
                    param
                }
            }

        // The fund section counts as complete only when both a pass form and an investment fund
        // list are present.
        val siInvestmentFund =
            viewModel.siUsecase.hasPassForm(
                intent.siProductInfoInvestmentFundViewParam.siPassForm
            ) && viewModel.siUsecase.hasInvestmentFund(
                intent.siProductInfoInvestmentFundViewParam.listSIInvestmentFund
            )

        // Rebuilt every time, and its error is empty exactly when the section is complete.
        val siProductInfoInvestmentFundViewParamError =
            SIProductInfoInvestmentFundViewParam(
                content = intent.siProductInfoInvestmentFundViewParam.content,
                isComplete = siInvestmentFund,
                error = when {
                    siInvestmentFund -> ""
                    else -> viewModel.resourceUsecase.getString(
                        R.string.a_validation_investment_fund
                    )
                },
                listSIInvestmentFund = intent.siProductInfoInvestmentFundViewParam.listSIInvestmentFund,
                siPassForm = intent.siProductInfoInvestmentFundViewParam.siPassForm
            )

        // Because && binds tighter than ||, a fund error blocks saving only when the plan has
        // investment funds. An empty field list also blocks. For example, with no field or rider
        // errors, a fund error and a plan without funds, the save still goes ahead.
        return if (listFieldViewParamError.isEmpty() ||
            listFieldViewParamError.any { it.error.isNotEmpty() } ||
            listSIProductInfoRiderViewParamError.any { it.error.isNotEmpty() } ||
            siProductInfoInvestmentFundViewParamError.error.isNotEmpty() &&
            viewModel.siUsecase.hasInvestmentFund(
                intent.latestSIFormData.siPlanResponse ?: SIPlanResponse()
            )
        ) {
            // Rider section is shown only when there are riders, and the fund section only when
            // the plan response has funds, falling back to an empty SIPlanResponse when it is
            // null.
            Observable.just(
                listOf<SIProductInfoState>(
                    SIProductInfoState.SubmitField(listFieldViewParamError),
                    SIProductInfoState.ShowRider(
                        listSIProductInfoRiderViewParam = listSIProductInfoRiderViewParamError,
                        show = listSIProductInfoRiderViewParamError.isNotEmpty()
                    ),
                    SIProductInfoState.ShowInvestmentFund(
                        show = viewModel.siUsecase.hasInvestmentFund(
                            intent.latestSIFormData.siPlanResponse ?: SIPlanResponse()
                        ),
                        siProductInfoInvestmentFundViewParam = siProductInfoInvestmentFundViewParamError
                    )
                )
            )
        } else {
            // Built from the field params as they came with the intent, not from the
            // error-annotated copies.
            val siProductInfo = viewModel.buildProductInfo(
                intent.lastListFieldViewParam
            )

            // Riders whose siRider is null are dropped from the saved mandatory rider list.
            val latestSIRiderUpdated =
                listSIProductInfoRiderViewParamError.mapNotNull { it.siRider }

            // A null or empty siNumber picks saveSIFormData for a new quotation, otherwise saveSI
            // with that number; both emit Loading first through concat, then the mapped save
            // result.
            val latestSIFormDataChanged = intent.latestSIFormData.copy(
                siProductInfo = siProductInfo,
                siPassForm = intent.siProductInfoInvestmentFundViewParam.siPassForm,
                listMandatoryRider = latestSIRiderUpdated,
                listSIInvestmentFund = intent.siProductInfoInvestmentFundViewParam.listSIInvestmentFund
            )

            // Save/Update SIFormData
            if (latestSIFormDataChanged.siNumber.isNullOrEmpty()) {
                // new quotation
                Observable.concat<List<SIProductInfoState>>(
                    Observable.just(listOf<SIProductInfoState>(SIProductInfoState.Loading)),
                    viewModel.siUsecase.saveSIFormData(
                        latestSIFormDataChanged
                    ).flatMap(
                        CreateSIMapper(
                            intent,
                            latestSIFormDataChanged,
                            viewModel
                        )
                    ).subscribeOn(
                        viewModel.networkScheduler
                    )
                        .toObservable()
                        .onErrorReturn(
                            ErrorComposerFunction
                        )
                )
            } else {
                // existing quotation
                Observable.concat<List<SIProductInfoState>>(
                    Observable.just(listOf<SIProductInfoState>(SIProductInfoState.Loading)),
                    viewModel.siUsecase.saveSI(
                        latestSIFormDataChanged,
                        latestSIFormDataChanged.siNumber ?: ""
                    ).flatMap(
                        CreateSIMapper(
                            intent,
                            latestSIFormDataChanged,
                            viewModel
                        )
                    ).subscribeOn(
                        viewModel.networkScheduler
                    )
                        .toObservable()
                        .onErrorReturn(
                            ErrorComposerFunction
                        )
                )
            }
        }
    }
}
