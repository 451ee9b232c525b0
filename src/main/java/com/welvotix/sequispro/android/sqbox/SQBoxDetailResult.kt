/*
 * Sealed set of outcome values, with separate loading and error cases for the main load and for
 * file sharing, plus a file ready to share and a marker for the end of sharing.
 */
package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailResponse
import java.io.File

sealed class SQBoxDetailResult {
    data class UpdateResponse(val response: SQBoxDetailResponse) : SQBoxDetailResult()

    // Every instance stands for loading=true, so all instances are equal.
    class UpdateLoading : SQBoxDetailResult(){
        override fun equals(other: Any?): Boolean {
            return other is UpdateLoading
        }

        override fun hashCode(): Int {
            // The hash is one constant for every instance, which matches equals, so equal values
            // hash alike in sets and maps.
            return true.hashCode()
        }

        override fun toString(): String {
            return "UpdateLoading(loading=true)"
        }
    }

    // Every instance stands for loading=true, so all instances are equal.
    class UpdateLoadingShare : SQBoxDetailResult(){
        override fun equals(other: Any?): Boolean {
            return other is UpdateLoadingShare
        }

        override fun hashCode(): Int {
            return true.hashCode()
        }

        override fun toString(): String {
            return "UpdateLoadingShare(loading=true)"
        }
    }
    data class UpdateError(val error: String) : SQBoxDetailResult()
    data class UpdateErrorShareFile(val error: String) : SQBoxDetailResult()
    /**
     * Unlike the share request, this holds a java.io.File rather than a file name.
     */
    data class UpdateShareFile(val url: String, val file: File, val type: String) : SQBoxDetailResult()
    object FinishShareFile : SQBoxDetailResult()

}
