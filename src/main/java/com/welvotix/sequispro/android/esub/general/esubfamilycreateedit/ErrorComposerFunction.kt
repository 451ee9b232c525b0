/*
 * Converts a failure into a one-element list holding an Error state with StringUtil's message, the
 * same list shape the other functions emit.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposerFunction : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any =
        listOf(EsubFamilyCreateEditState.Error(StringUtil.getErrorMessage(t)))
}
