/*
 * Maps every failure to the same Error result, discarding the throwable, so the stream completes
 * normally instead of erroring.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import io.reactivex.rxjava3.functions.Function

object InitErrorMapper : Function<Throwable, AdvanceChooseSearchResult> {

    override fun apply(t: Throwable): AdvanceChooseSearchResult = AdvanceChooseSearchResult.Error
}
