/*
 * Shows mandatory riders in a RecyclerView through ListAdapter, which diffs each submitted list
 * and rebinds only the rows that changed. Each row shows the rider name, a completed or incomplete
 * label with a matching icon, and a background that reflects the error or completion state. It
 * also shows an error line that is hidden when the error is empty. The holder's click listener is
 * set once, and the bound item is stored on the row view's tag at every bind.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R

class SIProductInfoMandatoryRiderAdapter(
    val activityListener: Callback,
) : ListAdapter<SIProductInfoRiderViewParam, SIProductInfoMandatoryRiderAdapter.ViewHolder>(DiffCallback()) {
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val statusText: TextView = v.requireViewById<TextView>(R.id.status_textview)
        val nameText: TextView = v.requireViewById<TextView>(R.id.title_textview)

        val statusIcon: ImageView = v.requireViewById<ImageView>(R.id.status_imageview)
        val errorText: TextView = v.requireViewById<TextView>(R.id.error_textview)
        val backgroundView: View = v.requireViewById<View>(R.id.content_layout)

        /**
         * The listener is made once per holder and is not replaced on rebind. The current row's
         * data therefore has to come from the view itself.
         */
        init {
            v.setOnClickListener(RiderClickListener(this@SIProductInfoMandatoryRiderAdapter))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.holder_si_product_info_mandatory_rider, parent, false),
        )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        val statusText = if (item.isComplete) holder.itemView.context.getString(R.string.siproductinfo_completed) else holder.itemView.context.getString(R.string.siproductinfo_incomplete)
        holder.statusText.text = statusText
        holder.nameText.text = item.name
        val statusIcon = if (item.isComplete) R.drawable.successfullyuploaded_icon else R.drawable.warning_icon
        holder.statusIcon.setImageResource(statusIcon)
        // An error takes precedence over completion. For example, isComplete=true with error "x"
        // gives the error rectangle, while the icon and label still show completed.
        val backgroundIcon =
            when {
                item.error.isNotEmpty() -> R.drawable.ic_rectangle_incomplete_error
                (item.isComplete) -> R.drawable.ic_rectangle_complete
                else -> R.drawable.ic_rectangle_incomplete
            }
        holder.backgroundView.setBackgroundResource(backgroundIcon)
        holder.errorText.text = item.error
        // GONE rather than INVISIBLE, so a row without an error takes no space for the error line.
        holder.errorText.visibility = (if (item.error.isNotEmpty()) View.VISIBLE else View.GONE)
        // The tag is overwritten on every bind, so it always matches the item at the row's current
        // position.
        holder.itemView.tag = item
    }

    class DiffCallback : DiffUtil.ItemCallback<SIProductInfoRiderViewParam>() {
        override fun areItemsTheSame(
            oldItem: SIProductInfoRiderViewParam,
            newItem: SIProductInfoRiderViewParam,
        ): Boolean {
            // Rows are matched by riderInfo, so two items whose riderInfo is null both count as
            // the same row.
            return oldItem.riderInfo == newItem.riderInfo
        }

        override fun areContentsTheSame(
            oldItem: SIProductInfoRiderViewParam,
            newItem: SIProductInfoRiderViewParam,
        ): Boolean {
            // Data class equality means any change to name, isComplete, error, siRider or
            // riderInfo triggers a rebind.
            return oldItem == newItem
        }
    }

    /**
     * Contract for receiving a tapped rider's view param; passed in as activityListener.
     */
    interface Callback {
        fun onClickRider(viewParam: SIProductInfoRiderViewParam)
    }
}
