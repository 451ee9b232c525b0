/*
 * Converts a share-file download failure into UpdateErrorShareFile for ShareFileIntentHandler's
 * onErrorReturn; the reducer then clears loadingShareFile.
 */
package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.functions.Function

class ErrorToUpdateErrorShareFile private constructor() : Function<Any, SQBoxDetailResult> {

    companion object {
        val instance = ErrorToUpdateErrorShareFile()
    }


    /**
     * Stateless, so one shared instance serves every stream.
     */
    override fun apply(t: Any): SQBoxDetailResult {
        val errorReturn = HttpUtil.toErrorReturn(t as Throwable)

        return SQBoxDetailResult.UpdateErrorShareFile(errorReturn.error)
    }

}
