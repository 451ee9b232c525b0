/*
 * Shows unscheduled top-ups as cards, each with a policy year and a currency-formatted amount.
 * Each holder's card gets one click listener built from this adapter, and every bind stores the
 * current item in that card's tag.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp
import com.welvotix.sequispro.android.core.util.NumberUtil

class SIUnscheduledTopUpAdapter(
    val listener: Callback
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Used to format amounts, with IDR as the fallback when null. Setting it does not rebind rows
     * that are already shown.
     */
    var currency: Currency? = null

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Both checks compare with SIUnscheduledTopUp equality, so any list item of another type
     * throws ClassCastException while diffing.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem as SIUnscheduledTopUp == newItem as SIUnscheduledTopUp

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem as SIUnscheduledTopUp == newItem as SIUnscheduledTopUp
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View = itemView.requireViewById<View>(R.id.card_container)
        val policyYearText: TextView = itemView.requireViewById<TextView>(R.id.policy_year)
        val amountText: TextView = itemView.requireViewById<TextView>(R.id.amount_amount)

        init {
            // The listener is created once per holder from the adapter, not from a position. The
            // item it concerns is whatever the latest bind put on container's tag.
            container.setOnClickListener(SIUnscheduledTopUpClickListener(this@SIUnscheduledTopUpAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_si_unscheduled_top_up, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        getItem(position).let { item ->
            item as SIUnscheduledTopUp
            holder.policyYearText.text = holder.itemView.context.getString(R.string.si_unscheduled_top_up_policy_year, item.policyYear.toString())
            // A null amount is shown as a formatted 0.0, and a null currency falls back to IDR.
            holder.amountText.text = NumberUtil.formatCurrency(item.amount?.toDouble() ?: 0.0, currency ?: Currency.IDR)
            // The tag is overwritten on every bind, so a recycled card points at its current item.
            holder.container.tag = item
        }
    }

    interface Callback {
        fun onClickOption(siUnscheduledTopUp: SIUnscheduledTopUp)
    }
}
