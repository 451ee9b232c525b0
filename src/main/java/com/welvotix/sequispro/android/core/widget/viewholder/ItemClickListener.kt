/*
 * Routes a click on a list row to that row's callback. The action is picked by the integer
 * clickType fixed at construction, and the row's data is read from view.tag, which the view holder
 * sets during bind. Location, attachment and active-list types each pass the tag to their own
 * callback method. Any unmatched type falls through to notification handling. That path marks the
 * notification read through the presenter's activity, then opens either a routed screen or a plain
 * detail screen.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.welvotix.sequispro.android.NotificationDetailActivity
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.AttachmentViewParam
import com.welvotix.sequispro.android.findlead.list.active.ActiveListViewParam
import com.welvotix.sequispro.android.notification.detail.NotificationDetailViewParam
import com.welvotix.sequispro.android.notification.list.NotificationListViewParam

/**
 * Because clickType is fixed per instance, a holder attaches one listener per clickable role, and
 * the same tag object reaches a different callback method depending on which listener fired.
 */
class ItemClickListener(private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(clickType) {
            ViewHolderLocation.LOCATION_TYPE -> {
                // The is-check turns a click on a row whose tag is not a LocationViewParam into a
                // no-op, and a null callback is also a no-op.
                if(view.tag is LocationViewParam)
                    (view.tag as LocationViewParam).callback?.onSelected(view.tag as LocationViewParam)
            }
            1 -> {
                val attachment = view.tag as AttachmentViewParam
                attachment.callback?.onRemove(attachment)
            }
            2 -> {
                val attachment = view.tag as AttachmentViewParam
                attachment.callback?.onEdit(attachment)
            }
            3 -> {
                // Types 3, 4 and 5 share the ActiveListViewParam callback and differ only in the
                // ClickType passed: DETAIL, WHATSAPP and PHONE respectively.
                if(view.tag is ActiveListViewParam)
                    (view.tag as ActiveListViewParam).callback?.onItemClick(view.tag as ActiveListViewParam, ActiveListViewParam.ClickType.DETAIL)
            }
            4 -> {
                if(view.tag is ActiveListViewParam)
                    (view.tag as ActiveListViewParam).callback?.onItemClick(view.tag as ActiveListViewParam, ActiveListViewParam.ClickType.WHATSAPP)
            }
            5 -> {
                if(view.tag is ActiveListViewParam)
                    (view.tag as ActiveListViewParam).callback?.onItemClick(view.tag as ActiveListViewParam, ActiveListViewParam.ClickType.PHONE)
            }
            6 -> {
                // no action for this click type
            }
            else -> {
                // Reached for any clickType other than 0 through 6; a tag that is not a
                // NotificationListViewParam, or a null callback, does nothing.
                if(view.tag is NotificationListViewParam) {
                    val param = view.tag as NotificationListViewParam
                    val callback = param.callback
                    if(callback != null) {
                        val presenter = callback.presenter
                        val notificationCheckerUsecase = presenter.notificationCheckerUsecase
                        // Each payload is serialised back to JSON with Gson and checked; dataJson
                        // is tried only when dataJsonV1 yields null, so the V1 payload wins when
                        // both resolve.
                        var notificationData = notificationCheckerUsecase.check(Gson().toJson(param.dataJsonV1))
                        if(notificationData == null) notificationData = presenter.notificationCheckerUsecase.check(Gson().toJson(
                            param.dataJson))

                        val activity = presenter.activity
                        // This runs before either branch, so the notification is marked read
                        // whether the click redirects or falls back to the detail screen.
                        activity.setNotificationAsRead(param.notificationId)
                        if(notificationData != null){
                            val intent = ActivityUtil.createNotificationIntent(
                                activity,
                                notificationData
                            )
                            activity.startActivity(intent)    //redirect
                        } else {
                            //show notification detail
                            val sentDate = param.sentDate
                            // Date and time are formatted here so the detail screen receives
                            // display strings rather than the raw sentDate.
                            val date = DateUtil.formatDateTime(6, sentDate, "")
                            val time = DateUtil.getTimeHHmm(sentDate)
                            val notificationCategory = param.notificationCategory
                            val title = param.title
                            val message = param.message
                            val notificationViewParams = NotificationDetailViewParam(title, message, date, time, notificationCategory)
                            val intent = Intent(activity, NotificationDetailActivity::class.java).apply {
                                // Whatever reads these params back from the intent must use the
                                // same key, notification_data.
                                putExtra("notification_data", notificationViewParams)
                            }
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
