// Replacement for room-rxjava3 (androidx.room:room-rxjava3), which no registry here serves:
// only the members the app's DAOs call, handing the work on to RxJava.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    /**
     * Runs the DAO's query on each subscription and emits its result; an exception from the query
     * (such as EmptyResultSetException) fails the Single.
     */
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.create(emitter -> emitter.onSuccess(callable.call()));
    }
}
