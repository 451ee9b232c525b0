/*
 * Shows a list of rider responses in a RecyclerView, one row per rider, with a title, optional
 * sum-assured and annual-premium amounts, and the rider's own name when it has a parent. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder from the item at that position,
 * with amounts formatted in the adapter's currency. DiffCallback decides how a newly submitted
 * list is matched against the old one. Each row's container keeps the bound item as its tag and
 * gets a click listener, built from this adapter, when the holder is created.
 */
package com.welvotix.sequispro.android.si.siriderlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.util.NumberUtil

/**
 * The listener is fixed at construction, and items come in only through ListAdapter's submitted
 * list.
 */
class SIRiderListAdapter(val listener: Callback) :
    ListAdapter<GetSIRiderResponse, SIRiderListAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClickOption(item: GetSIRiderResponse)
    }

    /**
     * Read at bind time, with IDR used when it is null; assigning it does not rebind rows already
     * on screen, so it must be set before the list is submitted or be followed by a refresh.
     */
    var currency: Currency? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.requireViewById<View>(R.id.container)
        val titleView: TextView = view.requireViewById<TextView>(R.id.title)

        val sumAssuredLayout: View = view.requireViewById<View>(R.id.sumAssuredLayout)
        val sumAssuredView: TextView = view.requireViewById<TextView>(R.id.sumAssuredValue)

        val parentLabel: View = view.requireViewById<View>(R.id.parentLabel)
        val riderNameView: TextView = view.requireViewById<TextView>(R.id.parentValue)

        val annualPremiumLabel: TextView = view.requireViewById<TextView>(R.id.annuallyPremiRiderLabel)
        val annualPremiumView: TextView = view.requireViewById<TextView>(R.id.annuallyPremiRiderValue)

        /**
         * The listener is attached once per holder and is given only the adapter, not an item; the
         * item a row currently shows is stored on the container's tag in each bind.
         */
        init {
            container.setOnClickListener(ItemClickListener(this@SIRiderListAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = AepUtil.inflateView(parent, "parent", R.layout.view_si_rider_list_item,
            parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val riderResponse = getItem(position)
        // A rider without a parent is titled with its own name
        val isMainRider = riderResponse.parentRiderName.isNullOrEmpty()
        // Only an exact "0" counts as no amount, so "0.00" or "0.0" pass this test and show a
        // formatted zero, and a non-numeric string also passes and is formatted as 0.0.
        val hasSumAssured = !riderResponse.sumAssured.isNullOrEmpty() && riderResponse.sumAssured != "0"
        val hasAnnualPremi = !riderResponse.annuallyPremiRider.isNullOrEmpty() && riderResponse.annuallyPremiRider != "0"
        holder.titleView.text =
            when {
                // With a parent, the title shows the parent name, and the rider's own name goes in
                // the parent-value row below it.
                !isMainRider -> riderResponse.parentRiderName ?: ""
                else -> riderResponse.riderName ?: ""
            }

        // Both visibility states are set on every bind because holders are reused, and a row
        // hidden for one rider would otherwise stay hidden for the next.
        holder.sumAssuredLayout.visibility = if (hasSumAssured) View.VISIBLE else View.GONE
        holder.sumAssuredView.visibility = if (hasSumAssured) View.VISIBLE else View.GONE
        // The text is formatted even when the row is hidden, and a missing or unparseable value
        // becomes 0.0.
        holder.sumAssuredView.text =
            NumberUtil.formatCurrency(riderResponse.sumAssured?.toDoubleOrNull() ?: 0.0,
                currency ?: Currency.IDR)

        // parent label
        holder.parentLabel.visibility = if (isMainRider) View.GONE else View.VISIBLE
        holder.riderNameView.visibility = if (isMainRider) View.GONE else View.VISIBLE
        holder.riderNameView.text = riderResponse.riderName ?: ""

        val premiValue = NumberUtil.formatCurrency(riderResponse.annuallyPremiRider?.toDoubleOrNull() ?: 0.0,
            currency ?: Currency.IDR)

        holder.annualPremiumView.text = premiValue
        holder.annualPremiumLabel.visibility = if (hasAnnualPremi) View.VISIBLE else View.GONE
        holder.annualPremiumView.visibility = if (hasAnnualPremi) View.VISIBLE else View.GONE
        // Refreshed on each bind so that a reused container never carries the previous rider.
        holder.container.tag = riderResponse
    }

    /**
     * Both checks use equals, so an item whose equals result changes is not matched to its old
     * entry and is treated as removed and inserted rather than updated in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<GetSIRiderResponse>() {
        override fun areItemsTheSame(
            oldItem: GetSIRiderResponse,
            newItem: GetSIRiderResponse,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: GetSIRiderResponse,
            newItem: GetSIRiderResponse,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
