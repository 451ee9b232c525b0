/*
 * Implements many single-method callback interfaces in one class, covering RxJava actions,
 * transformers and functions, activity results and Play services task callbacks. The id chosen at
 * construction picks the branch in each method, and most methods cast target to the type that
 * branch expects. A wrong id and target pair fails at the cast with ClassCastException. The
 * transformer cases split an intent stream by intent type, pass each part to a view model
 * processor and merge the results. The task callbacks turn a registration response bundle into a
 * token or an IOException.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.generalinfo

import W.b0_2

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultCallback

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.d_2
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenterImpl
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenterImpl
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenterImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailIntent
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModelImpl
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListViewModelImpl
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenterImpl
import com.welvotix.sequispro.android.polisDetail.AdditionalSIandSPAJ
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByViewModelImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodViewModelImpl

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

import java.io.IOException
import java.util.concurrent.ScheduledFuture

import kotlin.jvm.internal.m_2

import m2.B_2
import m2.D_2
import m2.I_2
import m2.V_2

import t2.v_2

import v6.H_2

// Shared callback whose behaviour is selected by [id]; [target] is the object each case works on.
class ActionDispatcher : Action, ObservableTransformer<Any, Any>, Function<Any, Any>, ActivityResultCallback<Any?>,
    u6.f_2, p2.c_2<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>,
    p2.e_2<Any?> {
    /**
     * Each method with several cases reads this value, and its else branch takes every id it does
     * not list, so an unlisted id still runs that fallback.
     */
    val id: Int
    /**
     * This is never null-checked: a null target makes the non-null casts below throw
     * NullPointerException.
     */
    val target: Any?

    constructor(function: Function2<*, *, *>) {
        // Id 13 appears in no branch, so this instance only reaches the else branches; it stores
        // target as m_2, the same cast dispose performs.
        this.id = 13
        this.target = function as m_2
    }

    /**
     * The caller must pair id with a target of the type that branch casts to.
     */
    constructor(target: Any?, id: Int) {
        this.id = id
        this.target = target
    }

    /**
     * Ignores id: it unwraps target's value as a one-argument function and hands it the activity
     * result.
     */
    override fun onActivityResult(result: Any?) {
        (((this.target as b0_2<*>).value as Function1<Any?, Any?>).invoke(result))
    }

    /**
     * Ids 0 to 3 hide the loading indicator on four different presenters; any other id assumes a
     * PdfPreviewPresenterImpl.
     */
    override fun run() {
        when(this.id) {
            0 -> (target as EFLKGeneralInfoPresenterImpl).view.showLoading(false)
            1 -> (target as EFLKIdentityPresenterImpl).view.showLoading(false)
            2 -> (target as MyEFLKPresenterImpl).view.showLoading(false)
            3 -> (target as MyTeamEFLKPresenterImpl).view.showLoading(false)
            else -> (target as PdfPreviewPresenterImpl).view.showLoading(false)
        }
    }

    /**
     * In cases 4, 6 and 9, ofType keeps one intent class, compose runs the view model's processor,
     * and flatMap with identity and Integer.MAX_VALUE subscribes to every inner stream at once,
     * merging their output.
     */
    override fun apply(events: Observable<Any>): ObservableSource<Any> {
        return when(this.id) {
            4 -> Observable.fromIterable(listOf(events.ofType(ErecruitmentMonitoringSourceByDetailIntent.Reload::class.java).compose((this.target
                    as ErecruitmentMonitoringSourceByDetailViewModelImpl).reloadProcessor))).flatMap(
                Functions.identity(), Integer.MAX_VALUE)
            // Id 5 hands the whole stream to the view model's own processIntents instead of
            // building the merge here.
            5 -> EsubErrorListViewModelImpl.processIntents(target as EsubErrorListViewModelImpl, events)
            6 -> Observable.fromIterable(listOf(events.ofType(EsubSOFIErrorListIntent.Reload::class.java)
                    .compose((this.target as EsubSOFIErrorListViewModelImpl).reloadProcessor))).flatMap(
                Functions.identity(), Integer.MAX_VALUE)
            9 -> Observable.fromIterable(listOf(events.ofType(PresalesActivityMonitoringIndexSortByIntent.Init::class.java)
                    .compose((this.target as PresalesActivityMonitoringIndexSortByViewModelImpl).initProcessor))).flatMap(
                    Functions.identity(), Integer.MAX_VALUE)
            else -> {
                // The else case takes every id not listed above, including 7, 10 and up.
                val viewModel = this.target as PresalesActivityMonitoringPeriodViewModelImpl
                // Three intent types each go to their own processor and are merged; intents of any
                // other type are dropped by the ofType filters.
                Observable.fromIterable(listOf(
                    events.ofType(PresalesActivityMonitoringPeriodIntent.Init::class.java).compose(viewModel.initProcessor),
                    events.ofType(PresalesActivityMonitoringPeriodIntent.ClickItem::class.java).compose(viewModel.clickItemProcessor),
                    events.ofType(PresalesActivityMonitoringPeriodIntent.ClickBack::class.java).compose(viewModel.clickBackProcessor)))
                    .flatMap(Functions.identity(), Integer.MAX_VALUE)
            }
        }
    }

    // Removes the observer held in target from the global apply observers.
    fun dispose() {
        val observer = target as m_2
        // The read of g and the write back both happen under lock b, so two concurrent updates
        // cannot lose each other's change.
        synchronized(g0.m_2.b) {
            g0.m_2.g = g0.m_2.g - observer
        }
    }

    override fun invoke(value: Any?) {
        // value must be an I_2; the id then picks which of its methods receives target.
        val listener = value as I_2
        when(this.id) {
            24 -> listener.E(target as B_2)
            25 -> listener.r(target as V_2)
            26 -> listener.h(target as o2.c_2)
            // Unlike the other cases, id 27 passes a field reached through target, not target
            // itself.
            27 -> listener.E((target as v_2).a.Y)
            else -> listener.j(target as D_2)
        }
    }

    override fun accept(value: Any?) {
        val cuesWithTiming = value as i3.a_2
        when(this.id) {
            14 -> {
                val extractor = target as i3.g_2
                // The new sample takes its timestamp from field b of the incoming value, and the
                // other two fields are combined through d_2.h.
                val sample = i3.f_2(cuesWithTiming.b, d_2.h(cuesWithTiming.a, cuesWithTiming.c))
                // Every sample is stored, even one that is not forwarded below.
                extractor.c.add(sample)
                val seekTime = extractor.j
                // -9223372036854775807 marks an unset seek time
                if (seekTime == -9223372036854775807L || cuesWithTiming.b >= seekTime) {
                    extractor.b(sample)
                }
            }
            else -> (target as H_2).a(cuesWithTiming)
        }
    }

    /**
     * The task's outcome is never inspected; the callback only fires a side effect chosen by id.
     */
    override fun onComplete(task: Task<Any?>) {
        when(this.id) {
            19 -> o7.B_2.a((target as Intent))
            // Completes the held task source with a null result.
            20 -> (target as o7.D_2).b.trySetResult(null)
            else -> (((target as ScheduledFuture<*>)).cancel(false))
        }
    }

    /**
     * Id 8 ignores input and returns target; any other id returns input unchanged, but the cast
     * throws ClassCastException if input is not f3.p_2.
     */
    override fun apply(input: Any): Any {
        return when (this.id) {
            8 -> ((target as AdditionalSIandSPAJ))
            else -> (input as f3.p_2)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult with IOException rethrows that exception type directly if the task failed; a
        // successful but null bundle is reported as SERVICE_NOT_AVAILABLE.
        val bundle: Bundle = task.getResult(IOException::class.java) as Bundle? ?: throw  IOException("SERVICE_NOT_AVAILABLE")
        var token: String? = bundle.getString("registration_id")
        if (token == null) {
            // An unregistered value is returned as the token in the same way as a registration id.
            token = bundle.getString("unregistered")
            if (token == null) {
                val error: String? = bundle.getString("error");
                // RST is checked before the generic error so it gets its own message; for example,
                // error "RST" throws INSTANCE_ID_RESET, while any other error text is thrown as
                // the message itself.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                } else {
                    // The new Throwable only adds a stack trace to the log entry; a bundle with
                    // none of the three keys ends here.
                    Log.w("FirebaseMessaging", "Unexpected response: ${bundle}", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }
        return ((token))
    }

    /**
     * Ignores result and returns an already-completed task holding target.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as s7.f_2)
    }
}
