/*
 * Pairs a downloaded or cached File with the url and type of the ShareFile intent that asked for
 * it.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.Function
import java.io.File

class FileToUpdateShareFile(val intent: SQBoxDetailIntent.ShareFile) : Function<Any, SQBoxDetailResult> {
    override fun apply(t: Any): SQBoxDetailResult {
        return SQBoxDetailResult.UpdateShareFile(url = intent.url,
                file = t as File,
                type = intent.type)
    }
}
