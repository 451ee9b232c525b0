/*
 * Holds the four TextViews of a history row and fills them from an EFLKHistoryViewParam.
 */
package com.welvotix.sequispro.android.eflk.history

import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataModel

class ViewHolderEFLKHistory(val itemView: View) : PagingDataModel.ViewHolder(itemView) {

    /**
     * requireViewById throws when the holder is created if the layout lacks any of these ids, so a
     * layout mismatch shows up before any bind.
     */
    val nameText: TextView = itemView.requireViewById(R.id.text_name)
    val statusText: TextView = itemView.requireViewById(R.id.text_status)
    val dateText: TextView = itemView.requireViewById(R.id.text_date)
    val timeText: TextView = itemView.requireViewById(R.id.text_time)

    override fun bind(item: PagingDataModel) {
        // A model of another type leaves the views untouched, so a recycled view keeps the text it
        // showed last.
        if (item !is EFLKHistoryViewParam) {
            return
        }

        // The tag carries the bound model, so code holding only the view can read which row it
        // shows.
        itemView.tag = item
        item.run {
            nameText.text = name
            statusText.text = status
            dateText.text = date
            timeText.text = time
        }
    }
}
