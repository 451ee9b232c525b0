package com.welvotix.sequispro.android.leadbirthday

import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import relay.IntentRelay

/**
 * Mode 1 keeps only Init intents and passes them to loadTransformer. Mode 0 turns each intent into
 * a network request.
 */
class LeadBirthdayViewModelImpl(val gateway: GeneralApiGateway) : LeadBirthdayViewModel {
    val networkScheduler: Scheduler = Schedulers.io()
    val intentRelay = IntentRelay()
    val initTransformer = LeadBirthdayTransformer(this, 1)
    val loadTransformer = LeadBirthdayTransformer(this, 0)
    val errorTransformer = LeadBirthdayErrorTransformer()

    override fun listen(): Observable<*> {
        return intentRelay
            .compose(initTransformer)
    }

    override fun init() {
        // Each call starts a new load through the stream returned by listen().
        intentRelay.accept(LeadBirthdayIntent.Init)
    }
}
