/*
 * Maps an attachment update intent to a result carrying the same attachment value.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.Function

internal object  UpdateAttachmentToResult : Function<SQBoxIntent.UpdateAttachment, SQBoxResult> {
    override fun apply(it: SQBoxIntent.UpdateAttachment): SQBoxResult {
        return SQBoxResult.UpdateResultAttachment(it.attachment)
    }

}
