/*
 * Drives the SI product info screen. Intents given to dispatch go onto a relay, and listen exposes
 * that stream composed through stateAction as lists of screen states. buildProductInfo reads the
 * on-screen form by field id into an SIProductInfo. buildInvestmentFundParam turns the chosen
 * funds and pass form into the fund section's view param. The mappers in this package call back
 * into siUsecase and these builders through this instance.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class SIProductInfoViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val nearestAgeUsecase: NearestAgeUsecase,
    val resourceUsecase: ResourceUsecase,
    val siUsecase: SIUsecase
) : SIProductInfoViewModel {
    var amount = 0.0

    val networkScheduler: Scheduler = Schedulers.io()

    // Ids of the form fields read back by buildProductInfo
    val frequencyFieldId = 1
    val field2Id = 2
    val field3Id = 3
    val field4Id = 4
    val field5Id = 5
    val field6Id = 6
    val field7Id = 7
    val field8Id = 8
    val field9Id = 9
    val field10Id = 10
    val field11Id = 11
    val customCodeFieldId = 12
    val field13Id = 13
    val planFieldId = 14

    /**
     * A PublishRelay does not replay, so intents dispatched before listen's stream is subscribed
     * are dropped.
     */
    val intents = PublishRelay.create<SIProductInfoIntent>()
    /**
     * listen composes the intent stream through stateAction only; the other transformers differ
     * from it by their integer argument.
     */
    val stateAction = IntentComposerTransformer(this, 7)
    val initAction = IntentComposerTransformer(this, 0)
    val loadAction = IntentComposerTransformer(this, 1)
    val initLoader = RiderClickErrorTransformer(0)
    val saveAction = IntentComposerTransformer(this, 2)
    val continueAction = IntentComposerTransformer(this, 3)
    val backAction = IntentComposerTransformer(this, 4)
    val errorAction = IntentComposerTransformer(this, 5)
    val fundLoader = RiderClickErrorTransformer(1)
    val riderAction = IntentComposerTransformer(this, 6)

    @Suppress("UNCHECKED_CAST")
    override fun listen(): Observable<List<SIProductInfoState>> {
        // The cast is unchecked, so a transformer emitting anything other than state lists fails
        // only when a downstream consumer uses an element.
        return intents.compose(stateAction) as Observable<List<SIProductInfoState>>
    }

    override fun dispatch(siProductInfoIntent: SIProductInfoIntent) {
        intents.accept(siProductInfoIntent)
    }

    fun buildInvestmentFundParam(
            form: SIFormData.SIPassForm?,
            listSII: List<SIFormData.SIInvestmentFund>?
    ): SIProductInfoInvestmentFundViewParam {
        // isError is true only when the use case reports both a fund list and a pass form, and it
        // is passed on as isComplete.
        val isError = siUsecase.hasInvestmentFund(listSII) && siUsecase.hasPassForm(form)

        // Numbered list of the chosen funds, or the resource message when they are not usable
        val message = if (isError) {
            if (listSII != null) {
                // For funds named A and B this builds "1. A\n2. B\n", and trim removes the
                // trailing newline. A null fund name leaves just the number.
                listSII.foldIndexed("") { index, acc, siInvestmentFund ->
                    acc + "${index + 1}. ${siInvestmentFund.fundName ?: ""}\n"
                }.trim()
            } else ""
        } else resourceUsecase.getString(R.string.si_product_info_message_no_fund)

        // error is always empty here. The list and pass form travel in this view param, which
        // ClickBackMapper reads back into the form data.
        return SIProductInfoInvestmentFundViewParam(
                content = message,
                isComplete = isError,
                error = "",
                listSIInvestmentFund = listSII,
                siPassForm = form
        )
    }

    /**
     * Each value is null when its field is missing, has another widget type, shows an error, or
     * holds empty or unparsable content. A half-filled form therefore gives a partly null
     * SIProductInfo rather than an exception.
     */
    fun buildProductInfo(listFieldViewParam: List<FieldViewParam>): SIFormData.SIProductInfo {

        val planCode = searchCode(planFieldId, listFieldViewParam)

        // The frequency field must be a FieldSelectSingle, while the code and integer fields are
        // read only from FieldChooseSearch.
        val planPlanN = FieldUtil.findFieldById(frequencyFieldId, listFieldViewParam)?.let {
            when (it) {
                is FieldSelectSingle -> {
                    if (it.error.isNotEmpty()) null else it.selectedMasterParam
                }
                else -> null
            }
        }

        val planFrequency = planPlanN?.let {
            try {
                // valueOf needs the custom code to match a PaymentFrequency constant name exactly.
                // Any other code, including an empty one, throws and becomes null.
                PaymentFrequency.valueOf(it.customCode)
            } catch (e: Exception) {
                null
            }
        }

        val multiplePolicy = searchInt(field2Id, listFieldViewParam)
        val multipleInsured = searchInt(field4Id, listFieldViewParam)
        val unit = searchInt(field3Id, listFieldViewParam)
        val bonusFactor = searchInt(field5Id, listFieldViewParam)

        val extraPremium = inputDouble(field6Id, listFieldViewParam)
        val extraMortality = inputDouble(field7Id, listFieldViewParam)
        val loanInterest = inputDouble(field8Id, listFieldViewParam)
        val riderAmount = inputDouble(field9Id, listFieldViewParam)
        val otherFee = inputDouble(field10Id, listFieldViewParam)
        val additionalLoading = inputDouble(field11Id, listFieldViewParam)

        val bonusCode = searchCode(customCodeFieldId, listFieldViewParam)
        val installment = searchInt(field13Id, listFieldViewParam)

        // The arguments are positional, so they must follow SIProductInfo's constructor order.
        // Swapping two values of the same type would still compile.
        val productInfo = SIFormData.SIProductInfo(
                planFrequency,
                multiplePolicy,
                multipleInsured,
                unit,
                bonusFactor,
                extraPremium,
                extraMortality,
                loanInterest,
                riderAmount,
                otherFee,
                additionalLoading,
                installment,
                bonusCode,
                planCode
        )

        return productInfo
    }

    private fun chooseSearchMaster(fieldId: Int, listInputForm: List<FieldViewParam>): MasterParam? {
        return FieldUtil.findFieldById(fieldId, listInputForm)?.let {
            when (it) {
                is FieldChooseSearch -> if (it.error.isNotEmpty()) null else it.selectedMasterParam
                else -> null
            }
        }
    }

    private fun searchCode(fieldId: Int, listInputForm: List<FieldViewParam>): String? {
        return chooseSearchMaster(fieldId, listInputForm)
                ?.let {
                    try {
                        if (it.customCode.isEmpty()) null else it.customCode
                    } catch (e: Exception) {
                        null
                    }
                }
    }

    private fun searchInt(fieldId: Int, listInputForm: List<FieldViewParam>): Int? {
        return chooseSearchMaster(fieldId, listInputForm)
                ?.let {
                    try {
                        // toIntOrNull returns null for text such as "1.5" or "abc" instead of
                        // throwing.
                        if (it.customCode.isEmpty()) null else it.customCode.toIntOrNull()
                    } catch (e: Exception) {
                        null
                    }
                }
    }

    private fun inputDouble(fieldId: Int, listInputForm: List<FieldViewParam>): Double? {
        val amountType = FieldUtil.findFieldById(fieldId, listInputForm)?.let {
            when (it) {
                is FieldInputMask -> if (it.error.isNotEmpty()) null else it
                else -> null
            }
        }
        return amountType?.let {
            try {
                if (it.content.isEmpty()) null else it.content.toDoubleOrNull()
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        // Options of the extra mortality type picked in the form, taken from the plan config
        fun buildExtraMortality(
                extraMortality: MasterParam?,
                config: SIPlanResponse.Config
        ): List<MasterParam> {
            return if (extraMortality != null) {
                // Each value of the config entry whose type matches the picked customCode becomes
                // one MasterParam, with its toString text in all three arguments. No matching
                // entry or a null value list gives an empty list.
                val em = config.extraMortality?.find { it.type == extraMortality.customCode }?.value?.let { values ->
                    values.map {
                        MasterParam(it.toString(), it.toString(), it.toString())
                    }
                }
                em ?: emptyList()
            } else {
                emptyList()
            }
        }
    }
}
