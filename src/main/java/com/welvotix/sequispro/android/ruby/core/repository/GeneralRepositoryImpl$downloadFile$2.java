package com.welvotix.sequispro.android.ruby.core.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.welvotix.sequispro.android.ruby.core.repository.GeneralRepositoryImpl$downloadFile$2", f = "GeneralRepository.kt", l = 29, m = "invokeSuspend")
final class GeneralRepositoryImpl$downloadFile$2 extends SuspendLambda implements Function2 {
    protected GeneralRepositoryImpl$downloadFile$2() {
        super(0, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // COROUTINE_SUSPENDED is the Kotlin marker that a suspend step returns when it pauses.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        throw null;
    }
}
