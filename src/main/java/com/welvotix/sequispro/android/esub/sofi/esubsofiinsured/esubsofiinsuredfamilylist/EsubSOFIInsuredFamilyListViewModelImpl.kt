/*
 * Runs a one-way data flow for the insured family list screen. The view calls dispatch to push
 * intents into a relay. listen composes that relay through listenStream, which splits intents by
 * type, maps each to a composer, and merges the resulting state lists back into one stream. The
 * composers receive this instance and read its use cases, scheduler, error transformer and
 * buildAddState. Because the relay is a PublishRelay, intents dispatched before listen is
 * subscribed are not replayed.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickAdd
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickDelete
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickEdit
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickSave
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.FinishAddEdit
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.Init
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowAdd
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Every dependency is a public val, so the composers can reach them directly.
 */
class EsubSOFIInsuredFamilyListViewModelImpl(
    val generalUsecase: EsubGeneralUsecase,
    val sofiUsecase: EsubSOFIUsecase,
    val verifierUsecase: EsubSOFIVerifierUsecase,
    val relationUsecase: RelationUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val errorUsecase: EsubErrorUsecase
)
    : EsubSOFIInsuredFamilyListViewModel {

    /*
     * variable
     */

    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * This is the member limit used by buildAddState.
     */
    val maxMembers = 8

    /*
     * reactive
     */

    val intents = PublishRelay.create<EsubSOFIInsuredFamilyListIntent>()

    /*
     * streams
     */

    val initStream = ObservableTransformer<EsubSOFIInsuredFamilyListIntent, Any> { upstream ->
        upstream.map(InitComposer(this))
    }
    /**
     * ClickAddComposer and ClickEditComposer are shared objects with no state. The other composers
     * are created once per stream so they can hold this view model.
     */
    val clickAddStream = ObservableTransformer<EsubSOFIInsuredFamilyListIntent, Any> { upstream ->
        upstream.map(ClickAddComposer)
    }
    val clickEditStream = ObservableTransformer<EsubSOFIInsuredFamilyListIntent, Any> { upstream ->
        upstream.map(ClickEditComposer)
    }
    val clickDeleteStream = ObservableTransformer<EsubSOFIInsuredFamilyListIntent, Any> { upstream ->
        upstream.map(ClickDeleteComposer(this))
    }
    /**
     * flatMap is needed because ClickSaveComposer returns an Observable. With map, the stream
     * would emit Observables instead of state lists.
     */
    val clickSaveStream = ObservableTransformer<EsubSOFIInsuredFamilyListIntent, Any> { upstream ->
        upstream.flatMap(ClickSaveComposer(this))
    }
    /**
     * FinishAddEdit merges a finished form entry back into the list passed with the intent.
     */
    val finishStream = ObservableTransformer<EsubSOFIInsuredFamilyListIntent, Any> { upstream ->
        upstream.map(FinishAddEditComposer(this))
    }
    /**
     * ClickSaveComposer applies this transformer inside each save stream, so a failed save ends
     * only that inner stream and the relay keeps receiving later intents.
     */
    val errorStream = ObservableTransformer<Any, Any> { upstream ->
        upstream.onErrorReturn(ErrorComposer)
    }

    // Routes every intent type to its stream
    val listenStream = ObservableTransformer<EsubSOFIInsuredFamilyListIntent, Any> { upstream ->
        upstream.publish { shared ->
            Observable.merge(
                listOf(
                    shared.ofType(Init::class.java).compose(initStream),
                    shared.ofType(ClickAdd::class.java).compose(clickAddStream),
                    shared.ofType(ClickEdit::class.java).compose(clickEditStream),
                    shared.ofType(ClickDelete::class.java).compose(clickDeleteStream),
                    shared.ofType(ClickSave::class.java).compose(clickSaveStream),
                    shared.ofType(FinishAddEdit::class.java).compose(finishStream)
                )
            )
        }
    }

    /*
     * function
     */

    override fun dispatch(intent: EsubSOFIInsuredFamilyListIntent) {
        // Intents are forwarded without filtering. An intent type not routed in listenStream is
        // dropped by ofType.
        intents.accept(intent)
    }

    /**
     * The cast only changes the declared type. Each composer returns a List of states, but the
     * merged stream is typed as Any.
     */
    @Suppress("UNCHECKED_CAST")
    override fun listen() = intents.compose(listenStream) as Observable<List<EsubSOFIInsuredFamilyListState>>

    // Util = METHOD

    fun buildAddState(families: List<EsubFamilyViewParam>): ShowAdd {
        // The add control shows while the count is below the limit. For example, 7 members shows
        // it, and 8 or more hides it.
        val isVisible = families.size < maxMembers
        return ShowAdd(families.size, maxMembers, isVisible)
    }

}
