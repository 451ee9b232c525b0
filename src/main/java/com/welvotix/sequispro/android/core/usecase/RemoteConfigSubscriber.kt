package com.welvotix.sequispro.android.core.usecase

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import timber.log.Timber

/**
 * kind 0 fetches and activates, and any other value resets. For example, kind 0 hands the failure
 * listener kind 1, which logs "fetchAndActivate failure".
 */
class RemoteConfigSubscriber(val remoteConfigUsecase: RemoteConfigUsecaseImpl, val kind: Int) :
    CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            0 -> {
                Timber.tag("kos")
                Timber.d("start fetchAndActivate")
            }
            else -> {
                Timber.tag("kos")
                Timber.d("start reset remoteconfig")
            }
        }
        // Both branches return a Task, so one pair of success and failure listeners covers either
        // path.
        when (kind) {
            0 -> {
                // apply the bundled XML defaults before fetching
                remoteConfigUsecase.remoteConfig.setDefaultsAsync(2132213763)
                // The defaults are set before fetchAndActivate so that values are defined when the
                // fetch returns nothing.
                remoteConfigUsecase.remoteConfig.fetchAndActivate()
            }
            else -> remoteConfigUsecase.remoteConfig.reset()
        }.addOnSuccessListener {
            when (kind) {
                0 -> {
                    Timber.tag("kos")
                    Timber.d("fetchAndActivate success")
                }
                else -> {
                    Timber.tag("kos")
                    Timber.d("reset remoteconfig success")
                }
            }
            // Completion is skipped once the subscriber has disposed.
            if (!emitter.isDisposed) emitter.onComplete()
            // the failure listener numbers its kinds the other way round
        }.addOnFailureListener(CompletableErrorListener(emitter, if (kind == 0) 1 else 0))
    }
}
