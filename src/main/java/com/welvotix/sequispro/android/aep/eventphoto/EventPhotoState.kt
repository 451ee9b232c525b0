/*
 * Holds screen state for the event photo list: a loading flag, either the data to show or a retry
 * marker, a title, snackbar text, the last result and a pending navigation action.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import android.net.Uri
import org.joda.time.DateTime

data class EventPhotoState(
        val isLoading: Boolean = false,
        val dataState: DataState? = null,
        val title: String? = null,
        val snackbarError: String = "",
        val lastEventPhotoResult: EventPhotoResult? = null,
        val nextAction: NextAction? = null
) {

    abstract class DataState {
        data class ShowData(
                val dateTime: DateTime?,
                val items: List<Item>,
                val isEditable: Boolean
        ) : DataState() {
            /**
             * A list entry is either an uploaded asset with its id and file Uri, or the single
             * AddItem object.
             */
            abstract class Item {
                data class UploadedItem(
                        val assetId: Int,
                        val uploadedFileUri: Uri
                ) : Item()

                object AddItem : Item()
            }
        }

        object ErrorRetry : DataState()
    }

    abstract class NextAction {
        data class ReviewNewPickedFile(val fileUri: Uri) : NextAction()
    }
}
