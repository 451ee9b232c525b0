/*
 * Holds the payment screen's intent pipeline. dispatch pushes intents into a relay, and listen
 * splits them by type into the init, field-change and save handlers, merging their states into one
 * stream. The field ids tie the list that InitFormMapper builds to the lookups in the other
 * handlers. selectedPayNextCode is shared mutable state, written on init and on pay-next changes
 * and read when field visibility and headers are chosen.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class EsubPayerPaymentViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase
) : EsubPayerPaymentViewModel {

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * Field ids must stay distinct, because every handler finds fields in the list by these
     * values.
     */
    val payNextFieldId = 1
    val accountNameFieldId = 2
    val bankChooseFieldId = 3
    val bankOtherNameFieldId = 4
    val accountNumberFieldId = 5
    val creditCardTypeFieldId = 6
    val expiryDateFieldId = 7
    val advancePremiumFieldId = 8
    val currencyFieldId = 9
    val lineFieldId = 10

    /**
     * A PublishRelay keeps no history, so intents dispatched before listen() is subscribed are
     * lost.
     */
    val intentRelay = PublishRelay.create<EsubPayerPaymentIntent>()

    val listenComposer = ObservableTransformer<EsubPayerPaymentIntent, EsubPayerPaymentState> {

        // publish shares one subscription to the intents among the three type filters.
        it.publish { o: Observable<EsubPayerPaymentIntent> ->

            Observable.merge(
                o.ofType(EsubPayerPaymentIntent.Init::class.java).compose(initComposer),
                o.ofType(EsubPayerPaymentIntent.OnFieldContentChange::class.java).compose(onFieldContentChangeComposer),
                o.ofType(EsubPayerPaymentIntent.ClickSave::class.java).compose(clickSaveComposer)
            )
        }
    }

    val initComposer = ObservableTransformer<EsubPayerPaymentIntent.Init, EsubPayerPaymentState> {
        // flatMap lets several intents run at once and interleave their states; a newer intent
        // does not cancel an older one.
        it.flatMap(InitFunction(this))
    }

    val onFieldContentChangeComposer = ObservableTransformer<EsubPayerPaymentIntent.OnFieldContentChange, EsubPayerPaymentState> {
        it.flatMap(OnFieldContentChangeFunction(this))
    }

    val clickSaveComposer = ObservableTransformer<EsubPayerPaymentIntent.ClickSave, EsubPayerPaymentState> {
        it.flatMap(ClickSaveFunction(this))
    }

    /**
     * Applied inside each handler's inner stream, so a failure ends only that request with an
     * Error state and later intents still flow.
     */
    val errorComposer = ObservableTransformer<EsubPayerPaymentState, EsubPayerPaymentState> {
        it.onErrorReturn(ErrorMapper)
    }

    var selectedPayNextCode: String? = null

    override fun dispatch(intent: EsubPayerPaymentIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubPayerPaymentState> {
        return intentRelay.compose(listenComposer)
    }

    /**
     * Master lists loaded by InitDataMapper and read by InitFormMapper to fill the choice fields.
     */
    data class LocalData(
        val listPaymentPayNext: ArrayList<MasterParam>,
        val listBank: ArrayList<MasterParam>,
        val listCCType: List<MasterParam>
    )
}
