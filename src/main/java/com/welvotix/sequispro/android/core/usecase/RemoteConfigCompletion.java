/*
 * Serves as a Kotlin one-argument callback that ignores its argument, writes a debug line tagged
 * "kos", and then completes a captured RxJava CompletableEmitter. The kind given to the
 * constructor picks only the log message. Both branches finish the emitter in the same way and
 * return Unit.
 */
package com.welvotix.sequispro.android.core.usecase;

import timber.log.Timber;

import kotlin.Unit;

import io.reactivex.rxjava3.core.CompletableEmitter;

import kotlin.jvm.functions.Function1;

/**
 * Logs the outcome and completes the emitter once Remote Config has been
 * reset (kind 0) or fetched and activated (any other kind).
 */
public final class RemoteConfigCompletion implements Function1 {
    public final int kind;
    public final CompletableEmitter emitter;

    public RemoteConfigCompletion(CompletableEmitter completableEmitter, int kind) {
        this.kind = kind;
        this.emitter = completableEmitter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CompletableEmitter completableEmitter = this.emitter;
        switch (this.kind) {
            case 0:
                Timber.Forest logger = Timber.Forest;
                // Timber's tag call applies only to the next log call, so the tag has to be set
                // again right before each d call.
                logger.tag("kos");
                logger.d("reset remoteconfig success");
                // The disposed check skips onComplete once the subscriber has disposed, so
                // completion is only signalled to a live subscription.
                if (!completableEmitter.isDisposed()) {
                    completableEmitter.onComplete();
                }
                return Unit.INSTANCE;
            default:
                Timber.Forest logger2 = Timber.Forest;
                logger2.tag("kos");
                logger2.d("fetchAndActivate success");
                if (!completableEmitter.isDisposed()) {
                    completableEmitter.onComplete();
                }
                return Unit.INSTANCE;
        }
    }
}
