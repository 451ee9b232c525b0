/*
 * Builds the content of a lazy list for one of two screens: a four-box-plus index page or an event
 * photo page. The private primary constructor keeps untyped slots (first, second, flag), and each
 * public secondary constructor fills them in its own order and sets the mode. invoke then reads
 * the mode and casts the slots back, so the constructor order and the casts must change together.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoState

class FourBoxPlusListContentLambda private constructor(
    val mode: Int,
    val first: Any,
    val second: Any?,
    val flag: Boolean
) : Function1<LazyListScope, Unit> {

    /**
     * Stores activity in first, the list in second and compactMode in flag.
     */
    constructor(
        activity: FourBoxPlusIndexActivity,
        list: List<*>,
        compactMode: Boolean
    ) : this(
        MODE_FOURBOXPLUS, activity, list, compactMode
    )

    /**
     * Stores dataState in first and activity in second, the reverse of the four-box constructor's
     * order, and isEditable in flag.
     */
    constructor(
        dataState: EventPhotoState.DataState,
        isEditable: Boolean,
        activity: EventPhotoActivity
    ) : this(
        MODE_EVENTPHOTO, dataState, activity, isEditable
    )

    /**
     * Adds items to the lazy list scope given by Compose; nothing is drawn here, only item content
     * is registered.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        when (mode) {
            MODE_FOURBOXPLUS -> {
                // Modifier shared by the profile items
                val modifierWeightOnProfileItem = androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.a_2.k(Modifier, 24f, 16f),
                    1.0f
                )
                val activity = (first as FourBoxPlusIndexActivity)
                val listData = (second as List<*>)
                val isCompactMode = flag
                // Items are emitted in a fixed order: data item 1, divider, data item 2, divider,
                // data item 3, then a 16-unit spacer at the end.
                lazyListScope.item {
                    val modifier = modifierWeightOnProfileItem

                    showDataItem1(
                        activity = activity,
                        modifier = modifier,
                        listData = listData,
                        shouldDisplayCompactInformation = isCompactMode
                    )
                }
                lazyListScope.item {
                    dividerComposable()
                }
                lazyListScope.item {
                    val modifier = modifierWeightOnProfileItem

                    showDataItem2(
                        activity = activity,
                        modifier = modifier,
                        listData = listData,
                        shouldDisplayCompactInformation = isCompactMode
                    )
                }
                lazyListScope.item {
                    dividerComposable()
                }
                // The third item receives the same shared modifier but no compact-mode flag,
                // unlike the first two.
                lazyListScope.item {
                    showDataItem3(
                        modifier = modifierWeightOnProfileItem,
                        activity = activity,
                        listData = listData
                    )
                }
                lazyListScope.item {
                    spacerComposable(16)
                }
            }

            else -> {
                val dataState = first as EventPhotoState.DataState
                // Only the ShowData subtype may be passed in; any other DataState makes this cast
                // throw when the list is composed.
                val listItems = (dataState as EventPhotoState.DataState.ShowData).listItems as List<*>
                val activity = (second as EventPhotoActivity)
                val isEditable = flag
                // Each photo entry receives its position and the whole dataState alongside the
                // item itself.
                lazyListScope.itemsIndexed(listItems) { index, item ->
                    EventPhotoItemContent(
                        index = index,
                        item = item,
                        activity = activity,
                        isEditable = isEditable,
                        dataState = dataState
                    )
                }
                // The spacer, title and spacer trio appears after the photos only in read-only
                // mode; in edit mode the list ends with the last photo.
                if (!isEditable) {
                    lazyListScope.item {
                        topSpacerComposable()
                    }
                    lazyListScope.item {
                        titleComposable()
                    }
                    lazyListScope.item {
                        bottomSpacerComposable()
                    }
                }
            }
        }
    }

    companion object {
        const val MODE_FOURBOXPLUS = 0
        const val MODE_EVENTPHOTO = 1
    }
}
