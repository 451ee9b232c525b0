/*
 * Immutable view state for the activity detail screen.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail

import com.welvotix.sequispro.android.core.entity.ActivityResponse

data class ActDetailState(
    val error:String,
    val loading:Boolean,
    val isFinish:Boolean,
    val response: ActivityResponse,
    val errorServer:String,
    val refreshPrev:Boolean
){

    /**
     * No-argument start: all three flags false, blank error texts and the default response.
     */
    constructor():this("",false,false,
        ActivityResponse.default(),"",false
    )

}
