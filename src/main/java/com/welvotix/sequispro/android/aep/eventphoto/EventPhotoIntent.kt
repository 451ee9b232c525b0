package com.welvotix.sequispro.android.aep.eventphoto

import android.net.Uri

/**
 * Init, PickImage and Delete carry their inputs; ResetNextAction carries none.
 */
sealed class EventPhotoIntent {
    data class Init(val eventId: Int) : EventPhotoIntent()

    /** Resets the nextAction of the ViewState so that the nextAction will only be performed once.
     */
    data object ResetNextAction : EventPhotoIntent()

    data class PickImage(val fileUri: Uri) : EventPhotoIntent()

    /**
     * Deletion needs both ids: the event and the asset within it.
     */
    data class Delete(val eventId: Int, val assetId: Int) : EventPhotoIntent()
}
