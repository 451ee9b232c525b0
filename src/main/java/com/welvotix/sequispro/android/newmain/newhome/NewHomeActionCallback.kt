/*
 * One click handler that does one of three jobs chosen by kind, with its four untyped slots cast
 * to different types per kind. Kind 0 handles a notification tap: it marks the notification read,
 * dispatches it to the view model and tracks the click. Kind 1 checks a Boolean state and either
 * stores an error message or calls back with -1. Any other kind builds a YearMonth from two
 * pickers, hands it on, then calls onDone.
 */
package com.welvotix.sequispro.android.newmain.newhome

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.NotificationKey
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.theme.widget.ComposePickerState
import com.welvotix.sequispro.android.theme.widget.YearMonth

class NewHomeActionCallback(
    private val payload: Any?,
    private val callback: Any?,
    private val state: Any?,
    private val onDone: Any?,
    private val kind: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val notifInfo = payload as NotificationShort
                // The key comes from dataJsonV1's notification key if present, otherwise from
                // dataJson's notification id, otherwise it is an empty string; a null callback
                // skips the marking, but the dispatch and tracking still run.
                val kode = if (
                    notifInfo.dataJsonV1.has(NotificationKey.KEY_NOTIFICATION_KEY.value)
                ) notifInfo.dataJsonV1[
                        NotificationKey.KEY_NOTIFICATION_KEY.value
                ].asString
                else if (
                    notifInfo.dataJson.has(NotificationKey.KEY_NOTIFICATION_ID.value)
                ) notifInfo.dataJson[
                        NotificationKey.KEY_NOTIFICATION_ID.value
                ].asString
                else ""

                (callback as BaseActivity?)?.setNotificationAsRead(kode)

                (state as NewHomeViewModel).dispatch(
                    NewHomeIntent.OnClickNotificationItem(
                        notifInfo
                    )
                )

                (onDone as TrackerUsecase).trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    hashMapOf(
                        TrackerParamKey.EVENTLABEL to "notification-detail",
                        TrackerParamKey.EVENTCATEGORY to "home",
                        TrackerParamKey.SCREENCATEGORY to "home",
                        TrackerParamKey.SCREENSUBCATEGORY to "home",
                    )
                )
            }

            1 -> {
                // state must hold a Boolean; when it is false, the message is read from a string
                // resource by its numeric id and written into onDone's state.
                if (!((state as MutableState<*>).value as Boolean)) {
                    val errorMessage: String =
                        (payload as Context).getString(2132017320)
                    (onDone as MutableState<String?>).value = errorMessage
                } else {
                    (callback as ((Int) -> Unit)).invoke(-1)
                }
            }

            else -> {
                // The code from callback's picker is the first YearMonth argument and the one from
                // state's picker is the second, so codes "7" and "3" give YearMonth(7, 3); a
                // non-numeric code throws NumberFormatException before payload or onDone runs.
                val yearMonth = YearMonth(
                    Integer.parseInt(
                        ((callback as MutableState<*>).value as ComposePickerState).selectedFieldOption.code
                    ),
                    Integer.parseInt(
                        ((state as MutableState<*>).value as ComposePickerState).selectedFieldOption.code
                    )
                )

                (payload as ((YearMonth) -> Unit))(yearMonth)
                (onDone as () -> Unit)()
            }
        }
    }
}
