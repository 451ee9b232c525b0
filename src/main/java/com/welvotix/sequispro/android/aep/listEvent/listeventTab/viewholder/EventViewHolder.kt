package com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder

import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventDataItem
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabListener
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.databinding.ViewholderAepListItemBinding

/**
 * One event row: title, type, start and end, participants and creator; a tap opens the event's detail
 * (app.ui.click.ClickDispatcher case 0).
 */
class EventViewHolder(
    private val binding: ViewholderAepListItemBinding,
    val listener: ListEventTabListener,
) : GenericListEventTabVIewHolder<ListEventDataItem.Event>(binding.root) {

    override fun bind(data: ListEventDataItem.Event) {
        binding.tvTitle.text = data.data.title
        binding.tvEventType.text = data.data.eventType
        binding.tvDate.text = "${DateUtil.formatDateTime(0, data.data.startAt, "dd MMMM yyyy HH:mm")} - " +
            DateUtil.formatDateTime(0, data.data.endAt, "dd MMMM yyyy HH:mm")
        binding.tvParticipant.text = "${data.data.numberOfParticipant} peserta"
        binding.tvCreator.text = data.data.creatorName
        binding.root.setOnClickListener { listener.navigateToDetail(data.data.eventId) }
    }
}
