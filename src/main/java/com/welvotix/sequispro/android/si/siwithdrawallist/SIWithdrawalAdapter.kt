/*
 * Displays SI withdrawals in a RecyclerView, one row per item showing its policy year and
 * formatted amount. The ListAdapter diffs submitted lists with DiffCallback. Each ViewHolder looks
 * up its views once and attaches a click listener built from this adapter, while every bind stores
 * the current item in the row's tag. Currency is read only when a row binds, so set it before
 * submitting a list.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import com.welvotix.sequispro.android.core.util.NumberUtil

class SIWithdrawalAdapter(
    val activityCallback: Callback
) : ListAdapter<SIWithdrawal, SIWithdrawalAdapter.ViewHolder>(DiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_si_withdrawal_list, parent, false))

    /**
     * Null falls back to IDR; changing this does not rebind rows already on screen.
     */
    var currency: Currency? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.policyYearText.text = holder.itemView.context.getString(R.string.si_withdrawal_policy_year, data.policyYear.toString())
        // A missing amount shows as zero, e.g. amount null with currency null formats 0.0 as IDR.
        holder.amountText.text = NumberUtil.formatCurrency((data.amount ?: 0.0), currency ?: Currency.IDR)
        // Holders are recycled, so the tag is reset on every bind to keep it pointing at the item
        // now shown.
        holder.rowView.tag = data
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws if the inflated layout lacks this id.
         */
        val rowView: View = view.requireViewById<View>(R.id.svItemSIWithdrawalList_linWithdrawal)
        val policyYearText: TextView = view.requireViewById<TextView>(R.id.svItemSIWithdrawalList_txtPolYear)
        val amountText: TextView = view.requireViewById<TextView>(R.id.svItemSIWithdrawalList_txtAmount)

        init {
            rowView.setOnClickListener(WithdrawalClickListener(this@SIWithdrawalAdapter))
        }
    }

    interface Callback {
        fun onClickOption(siWithdrawal: SIWithdrawal)
    }

    /**
     * Both checks use equals, so an item with any changed field counts as a different item.
     */
    class DiffCallback : DiffUtil.ItemCallback<SIWithdrawal>() {

        override fun areItemsTheSame(oldItem: SIWithdrawal, newItem: SIWithdrawal): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: SIWithdrawal, newItem: SIWithdrawal): Boolean =
            oldItem == newItem
    }
}
