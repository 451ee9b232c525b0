package relay

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * The intents a view model is handed: accept() passes one on to every listener, listen() runs them
 * through the view model's composer into its results.
 */
class IntentRelay<T : Any> {
    private val relay: PublishRelay<T> = PublishRelay.create()

    fun accept(intent: T) = relay.accept(intent)

    fun <R : Any> listen(composer: ObservableTransformer<T, R>): Observable<R> = relay.compose(composer)
}
