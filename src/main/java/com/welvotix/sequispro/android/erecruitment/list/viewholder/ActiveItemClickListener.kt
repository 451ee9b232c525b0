package com.welvotix.sequispro.android.erecruitment.list.viewholder

import android.view.View
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.erecruitment.list.Item

/**
 * The taps of a taken candidate's row: the row opens the candidate's detail; button 0 (viewButton) dials the
 * candidate and button 1 (actionButton) opens a WhatsApp chat, each after the list counts the contact (the list's
 * onLoadMore tracks "call", its onRefresh "whatsapp").
 */
class ActiveItemClickListener(
  private val item: Item.CandidateActive,
  private val holder: ViewHolderItemActive,
  private val index: Int,
) : View.OnClickListener {

  constructor(holder: ViewHolderItemActive, item: Item.CandidateActive) : this(item, holder, -1)

  override fun onClick(view: View) {
    val listener = holder.erecruitmentListListener
    when (index) {
      0 -> {
        listener.onLoadMore()
        ActivityUtil.dialPhone(view.context, item.candidateData.phoneNumber)
      }
      1 -> {
        listener.onRefresh()
        ActivityUtil.openWhatsAppChat(view.context, item.candidateData.phoneNumber, null)
      }
      else -> listener.onCandidateTaken(item.candidateData.id.toIntOrNull() ?: 0)
    }
  }
}
