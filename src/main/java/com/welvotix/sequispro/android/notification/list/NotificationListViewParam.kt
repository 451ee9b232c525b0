package com.welvotix.sequispro.android.notification.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonObject
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.widget.viewholder.ItemClickListener

/**
 * One notification row. A tap (ItemClickListener) marks it read and opens the screen its payload
 * names, or its detail.
 */
data class NotificationListViewParam(
    val notificationId: String,
    val title: String,
    val message: String,
    val sentDate: String,
    val notificationCategory: NotificationCategory,
    val dataJson: JsonObject,
    val dataJsonV1: JsonObject,
    val callback: Callback?,
) : PagingDataModel() {

    /**
     * Gives the click listener the presenter that holds the screen and the payload checker.
     */
    class Callback(val presenter: NotificationListPresenterImpl) : PagingDataCallback

    override fun getLayoutId(): Int = R.layout.viewholder_notification_list

    override fun createViewHolder(itemView: View, callback: PagingDataCallback?): ViewHolder =
        ViewHolderNotification(itemView)

    class ViewHolderNotification(itemView: View) : ViewHolder(itemView) {
        private val titleText: TextView = itemView.requireViewById(R.id.text_title)
        private val messageText: TextView = itemView.requireViewById(R.id.text_message)
        private val dateText: TextView = itemView.requireViewById(R.id.text_date)
        private val categoryText: TextView = itemView.requireViewById(R.id.text_category)

        override fun bind(model: PagingDataModel) {
            if (model !is NotificationListViewParam) return
            itemView.tag = model
            itemView.setOnClickListener(ItemClickListener(NOTIFICATION_CLICK_TYPE))
            titleText.text = model.title
            messageText.text = model.message
            dateText.text = model.sentDate
            categoryText.text = model.notificationCategory.name
        }
    }

    object Comparator : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is NotificationListViewParam && newItem is NotificationListViewParam &&
                oldItem.notificationId == newItem.notificationId && oldItem.sentDate == newItem.sentDate

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is NotificationListViewParam && newItem is NotificationListViewParam && oldItem == newItem
    }

    companion object {
        /** ItemClickListener's branch for notification rows (its default branch). */
        const val NOTIFICATION_CLICK_TYPE = 7
    }
}
