/*
 * Splits the shared intent stream by class and merges the result streams into one. Init goes
 * through the init processor, which adds loading, scheduling and error handling. The update
 * intents each map synchronously to one result, and any other class is dropped by ofType.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

internal class ToResultTransformer(
    private val viewModel: SQBoxViewModel
) : Function<Observable<Any>,Observable<SQBoxResult>> {
    override fun apply(publisher: Observable<Any>): Observable<SQBoxResult> {
        return Observable.fromIterable(
            listOf(
                publisher
                    .ofType(SQBoxIntent.Init::class.java)
                    .compose(viewModel.initProcessor),
                publisher
                    .ofType(SQBoxIntent.UpdateSearch::class.java)
                    .map(UpdateSearchToResult),
                publisher
                    .ofType(SQBoxIntent.UpdateAttachment::class.java)
                    .map(UpdateAttachmentToResult),
                publisher
                    .ofType(SQBoxIntent.UpdateType::class.java)
                    .map(UpdateTypeToResult)
            )
        )
            .flatMap(Functions.identity(), Integer.MAX_VALUE)
    }

}
