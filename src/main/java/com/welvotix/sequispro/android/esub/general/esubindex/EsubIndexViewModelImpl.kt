/*
 * Drives the e-submission index screen and builds what it shows. Intents passed to sendIntent go
 * into a relay, and listen composes that relay with intentComposer. The per-intent functions
 * (ReloadFunction, ReloadPremiumFunction, ClickReviewEsubFunction) reach back into this class for
 * its usecases, scheduler, error handler and two builders. buildViewParams turns an esub into one
 * numbered, colour-coded row per form type. buildPremiumState turns a premium response into
 * ShowPremiumInfo or ShowPremiumError.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.esub.general.EsubIndexFormType
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esubindex.usecase.EsubRepopulateDataUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class EsubIndexViewModelImpl(
    internal val generalUsecase: EsubGeneralUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val verifierUsecase: EsubVerifierUsecase,
    internal val errorUsecase: EsubErrorUsecase,
    internal val repopulateDataUsecase: EsubRepopulateDataUsecase,
) : EsubIndexViewModel {
    /**
     * The reload and review chains share this scheduler through subscribeOn, so their usecase
     * calls start on the computation pool.
     */
    internal val scheduler: Scheduler = Schedulers.computation()
    /**
     * PublishRelay keeps no past values, so an intent sent while nothing is subscribed to listen
     * is lost.
     */
    private val intentRelay = PublishRelay.create<EsubIndexIntent>()
    internal val reloadComposer = EsubIndexComposer(this, 1)
    internal val reloadPremiumComposer = EsubIndexComposer(this, 2)
    private val intentComposer = EsubIndexComposer(this, 3)
    internal val clickReviewEsubComposer = EsubIndexComposer(this, 0)
    internal val errorHandler = EsubIndexErrorHandler()

    override fun sendIntent(intent: EsubIndexIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<EsubIndexState>> {
        // The cast checks only that the result is an Observable; because of erasure, an element of
        // another type would fail later at the subscriber, not here.
        @Suppress("UNCHECKED_CAST")
        return intentRelay.compose(intentComposer) as Observable<List<EsubIndexState>>
    }

    /**
     * Status per form: ERROR if the verifier counts any error for that form, otherwise COMPLETE if
     * the form verifies, otherwise NOT_COMPLETE. ERROR is tested first, so a form with errors is
     * never shown as complete.
     */
    internal fun buildViewParams(esub: Esub): ArrayList<EsubIndexViewParam> {
        // The counter lives outside the lambda, and mapTo visits the forms in declaration order,
        // so the first form gets "1", the second "2", and so on.
        var index = 1
        return EsubIndexFormType.values().mapTo(
            ArrayList(EsubIndexFormType.values().size)
        ) { form ->
            val status = if (verifierUsecase.countIndexErrors(form, esub) > 0) {
                EsubCompletionStatus.ERROR
            } else if (verifierUsecase.verifyIndexForm(form, esub)) {
                EsubCompletionStatus.COMPLETE
            } else {
                EsubCompletionStatus.NOT_COMPLETE
            }
            val formType = form.name
            // Only ordinals 0 to 8 have a title. A form type beyond these throws
            // NoWhenBranchMatchedException whenever the rows are built.
            val formTitle = resourceUsecase.getString(
                // Title resource per form type, in declaration order
                when (form.ordinal) {
                    0 -> R.string.title_esub_form_product_information
                    1 -> R.string.title_esub_form_fatca
                    2 -> R.string.title_esub_form_questionnaire
                    3 -> R.string.title_esub_form_application
                    4 -> R.string.title_esub_form_edd
                    5 -> R.string.title_esub_form_insured
                    6 -> R.string.title_esub_form_payer
                    7 -> R.string.title_esub_form_beneficiary
                    8 -> R.string.title_esub_form_source_of_income
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            val formNumber = index++.toString()
            // Only NOT_COMPLETE gets a coloured number; ERROR and COMPLETE share white text and
            // differ only in background.
            val textColor = when (status) {
                EsubCompletionStatus.NOT_COMPLETE -> R.color.fire_bush
                EsubCompletionStatus.ERROR, EsubCompletionStatus.COMPLETE -> R.color.white
            }
            val backgroundColor = when (status) {
                EsubCompletionStatus.NOT_COMPLETE -> R.drawable.bg_esub_index_not_complete
                EsubCompletionStatus.ERROR -> R.drawable.bg_esub_index_error
                EsubCompletionStatus.COMPLETE -> R.drawable.bg_esub_index_complete
            }
            EsubIndexViewParam(
                formType = formType,
                title = formTitle,
                number = formNumber,
                numberTextColorId = textColor,
                numberBackgroundDrawableId = backgroundColor,
            )
        }
    }

    /**
     * Currency and product are matched case-insensitively against fixed names. Frequency is
     * matched by PaymentFrequency.valueOf on the uppercased text. Any missing or unmatched value
     * becomes null, so a product text such as "unit_link" ends in ShowPremiumError. Example:
     * currency "usd", product "UnitLink", empty singlePremium, frequency "monthly" and
     * monthlyPremium "150000" give USD, UNIT_LINK and MONTHLY. The premium 150000.0 is then
     * formatted for USD, and the non-single-premium unit-link title is used.
     */
    internal fun buildPremiumState(premiumInfoResponse: GetEsubPremiumInfoResponse): EsubIndexState {
        val currency = premiumInfoResponse.currency?.let {
            val value = it.lowercase(Locale.ROOT)
            if (value == "IDR".lowercase(Locale.ROOT)) {
                Currency.IDR
            } else if (value == "USD".lowercase(Locale.ROOT)) {
                Currency.USD
            } else {
                null
            }
        }
        val productType = premiumInfoResponse.product?.let {
            val value = it.lowercase(Locale.ROOT)
            if (value == "traditional".lowercase(Locale.ROOT)) {
                ProductType.TRADITIONAL
            } else if (value == "unitlink".lowercase(Locale.ROOT)) {
                ProductType.UNIT_LINK
            } else {
                null
            }
        }
        val paymentFrequency = premiumInfoResponse.paymentFrequency?.let {
            try {
                // valueOf throws for an unknown name; catching it makes an unknown frequency null
                // instead of failing the whole reload.
                PaymentFrequency.valueOf(it.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                null
            }
        }
        // Traditional products read the total* field for the frequency. Unit-link products take
        // singlePremium whenever it is non-empty, whatever the frequency, and otherwise read the
        // plain per-frequency field.
        val premium = when (productType) {
            ProductType.TRADITIONAL -> when (paymentFrequency) {
                PaymentFrequency.YEARLY -> premiumInfoResponse.totalAnnualPremium
                PaymentFrequency.HALF_YEARLY -> premiumInfoResponse.totalSemesterlyPremium
                PaymentFrequency.QUARTERLY -> premiumInfoResponse.totalQuarterlyPremium
                PaymentFrequency.MONTHLY -> premiumInfoResponse.totalMonthlyPremium
                else -> null
            }
            ProductType.UNIT_LINK -> if (!premiumInfoResponse.singlePremium.isNullOrEmpty()) {
                premiumInfoResponse.singlePremium
            } else {
                when (paymentFrequency) {
                    PaymentFrequency.YEARLY -> premiumInfoResponse.annualPremium
                    PaymentFrequency.HALF_YEARLY -> premiumInfoResponse.semesterPremium
                    PaymentFrequency.QUARTERLY -> premiumInfoResponse.quarterPremium
                    PaymentFrequency.MONTHLY -> premiumInfoResponse.monthlyPremium
                    else -> null
                }
            }
            else -> null
        }
        // The premium text must parse as a Double and the currency must be known. A text such as
        // "1,000" does not parse, so the result is null and the state is ShowPremiumError.
        val formattedPremium = premium?.toDoubleOrNull()?.let { value ->
            if (currency != null) {
                // An exception from NumberUtil.formatCurrency becomes null, which also ends in
                // ShowPremiumError.
                try {
                    NumberUtil.formatCurrency(value, currency)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        // A traditional product with no recognised frequency has no premium either, so it gives
        // ShowPremiumError.
        val premiumTitle = when (productType) {
            ProductType.TRADITIONAL -> resourceUsecase.getString(
                when (paymentFrequency) {
                    PaymentFrequency.YEARLY -> 2132017336
                    PaymentFrequency.HALF_YEARLY -> 2132018874
                    PaymentFrequency.QUARTERLY -> 2132018713
                    PaymentFrequency.MONTHLY -> 2132018403
                    else -> return EsubIndexState.ShowPremiumError
                }
            )
            // The same singlePremium test as in the premium choice above, so the title and the
            // amount come from the same branch.
            ProductType.UNIT_LINK -> if (!premiumInfoResponse.singlePremium.isNullOrEmpty()) {
                resourceUsecase.getString(2132018902)
            } else {
                resourceUsecase.getString(2132018387)
            }
            else -> null
        }
        // The formatted premium, currency and product type are all required; a null title alone
        // does not block ShowPremiumInfo and is shown as an empty string.
        return if (formattedPremium != null && currency != null && productType != null) {
            EsubIndexState.ShowPremiumInfo(premiumTitle ?: "", formattedPremium, currency, productType)
        } else {
            EsubIndexState.ShowPremiumError
        }
    }

    /**
     * Carries a premium response together with an optional failure; ReloadStateFunction adds an
     * Error state when throwable is set.
     */
    data class PremiumData(
        val throwable: Throwable?,
        val getEsubPremiumInfoResponse: GetEsubPremiumInfoResponse,
    )

    /** The steps EsubIndexComposer runs for each intent: reload, reload the premium, review. */
    internal fun reloadComposerAction(): (EsubIndexIntent) -> ObservableSource<List<EsubIndexState>> = ReloadFunction(this)::apply

    internal fun reloadPremiumComposerAction(): (EsubIndexIntent) -> ObservableSource<List<EsubIndexState>> = ReloadPremiumFunction(this)::apply

    internal fun clickReviewEsubComposerAction(): (EsubIndexIntent) -> ObservableSource<List<EsubIndexState>> = ClickReviewEsubFunction(this)::apply

    companion object {
        /** The states a failed step ends with (EsubIndexErrorHandler). */
        internal fun errorComposerAction(): (Throwable) -> List<EsubIndexState> = ErrorComposerFunction::apply
    }
}
