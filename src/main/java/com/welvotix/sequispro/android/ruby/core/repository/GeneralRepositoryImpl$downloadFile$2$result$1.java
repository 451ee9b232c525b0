package com.welvotix.sequispro.android.ruby.core.repository;

import android.support.v4.media.session.b_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.welvotix.sequispro.android.ruby.core.repository.GeneralRepositoryImpl$downloadFile$2$result$1", f = "GeneralRepository.kt", l = 30, m = "invokeSuspend")
final class GeneralRepositoryImpl$downloadFile$2$result$1 extends SuspendLambda implements Function1 {
    protected GeneralRepositoryImpl$downloadFile$2$result$1() {
        super(0, null);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object obj) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // COROUTINE_SUSPENDED is the Kotlin marker that a suspend step returns when it pauses
        // instead of completing.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        b_2.P(obj);
        throw null;
    }
}
