/*
 * Binds one attending agent to a list row. It loads the avatar as a circular image, fills two text
 * fields, and sets the status badge's colour, label and visibility from the agent's status. Rows
 * are reused for other agents, so each bind must set again every view that an earlier bind could
 * have changed.
 */
package com.welvotix.sequispro.android.aep.attendingList.viewholder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvotix.sequispro.android.aep.attendingList.AttendingData
import com.welvotix.sequispro.android.aep.attendingList.AttendingStatus
import com.welvotix.sequispro.android.databinding.ViewholderAepAttendingItemBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class AttendingViewHolder(
    private val binding: ViewholderAepAttendingItemBinding
) : ParentAttendingViewHolder<AttendingData.AttendingAgent>(binding.root) {

    override fun bind(data: AttendingData.AttendingAgent) {
        // CircleCrop crops the loaded image into a circle before it is shown.
        val requestOptions = RequestOptions.bitmapTransform(CircleCrop())

        with(binding) {
            // Loading into imgAgent replaces any earlier Glide request for that view, so a
            // recycled row does not keep showing the previous agent's avatar.
            Glide.with(itemView.context)
                .load(data.avatar)
                .apply(requestOptions)
                .into(imgAgent)

            // The name field is shown in txtTitle and the title field in txtName.
            txtTitle.text = data.name
            txtName.text = data.title

            // Every status except HIDDEN makes the badge visible again, because a recycled row may
            // last have been bound with HIDDEN and left GONE.
            when (data.attendingStatus) {
                AttendingStatus.ATTEND -> {
                    containerAttendingStatus.visibility = View.VISIBLE
                    // ATTEND and ATTEND_OFFLINE use the same background colour and differ only in
                    // their text.
                    btnAttendingStatus.setBackgroundColor(itemView.context.getColor(2131100310))
                    btnAttendingStatus.text = itemView.context.getString(2132017248)
                }
                AttendingStatus.NOT_ATTEND -> {
                    containerAttendingStatus.visibility = View.VISIBLE
                    btnAttendingStatus.setBackgroundColor(itemView.context.getColor(2131100308))
                    btnAttendingStatus.text = itemView.context.getString(2132017222)
                }
                AttendingStatus.ATTEND_OFFLINE -> {
                    containerAttendingStatus.visibility = View.VISIBLE
                    btnAttendingStatus.setBackgroundColor(itemView.context.getColor(2131100310))
                    btnAttendingStatus.text = itemView.context.getString(2132017249)
                }
                AttendingStatus.ATTEND_ONLINE -> {
                    containerAttendingStatus.visibility = View.VISIBLE
                    btnAttendingStatus.setBackgroundColor(itemView.context.getColor(2131100305))
                    btnAttendingStatus.text = itemView.context.getString(2132017250)
                }
                AttendingStatus.HIDDEN -> {
                    // Only visibility changes here, so the badge keeps the colour and label from
                    // the row's previous binding, which cannot be seen while it is GONE.
                    containerAttendingStatus.visibility = View.GONE
                }
            }
        }
    }
}
