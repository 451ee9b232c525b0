/*
 * Outcomes for the event photo screen, one per step: start and finish of loading the asset list, a
 * picked image URI, the start of a delete, the reset of the next action, and showing, retrying or
 * hiding an error.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import android.net.Uri
import com.welvotix.sequispro.android.aep.api.AepEventAssetListResponse

sealed class EventPhotoResult {
    object Nothing : EventPhotoResult()
    object StartInit : EventPhotoResult()
    data class FinishInit(val aepEventAssetListResponse: AepEventAssetListResponse) : EventPhotoResult()
    data class FinishPickImage(val fileUri: Uri) : EventPhotoResult()

    object StartDelete : EventPhotoResult()

    data object FinishResetNextAction : EventPhotoResult()

    data class Error(val message: String) : EventPhotoResult()
    object ErrorRetry : EventPhotoResult()
    data object HideError : EventPhotoResult()
}
