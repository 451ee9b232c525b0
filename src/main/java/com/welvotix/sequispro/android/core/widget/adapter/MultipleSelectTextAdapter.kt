/*
 * Shows every MasterParam in params as a checkbox row and keeps the chosen ones in selectedParams,
 * a list the caller passes in and the adapter changes in place. A tap toggles the row's param in
 * that list, using MasterParamUtil matching rather than object identity. It then hands the list to
 * Callback.onChange and rebinds every row. The enabled flag both blocks taps and switches to the
 * disabled checkbox images. Setting it does not redraw rows by itself.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil

class MultipleSelectTextAdapter(
    val selectedParams: ArrayList<MasterParam>,
    val params: ArrayList<MasterParam>,
    val callback: Callback
) : RecyclerView.Adapter<MultipleSelectTextAdapter.ViewHolder>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface Callback {
        fun onChange(value: Any)
    }

    /**
     * The enabled flag is read both at tap time and at bind time. Changing it affects visible
     * checkboxes only after the rows are rebound.
     */
    var enabled: Boolean = true

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkIcon: ImageView = view.requireViewById(R.id.checkIcon)
        val nameText: TextView = view.requireViewById(R.id.text)

        init {
            // A tap toggles the row's param in selectedParams; a disabled adapter ignores taps. The
            // callback receives the adapter's own list after it has been changed in place.
            view.setOnClickListener {
                if (enabled) {
                    val param = it.tag as MasterParam
                    // Example: if selectedParams holds [A, B] and the tapped row matches A, index
                    // is 0 and A is removed. Tapping C gives index -1, so C is appended. If the
                    // list held two matches, only the first would be removed.
                    val index = selectedParams.indexOfFirst { selected -> MasterParamUtil.isSameMasterParam(selected, param) }
                    if (index == -1) selectedParams.add(param) else selectedParams.removeAt(index)
                    callback.onChange(selectedParams)
                    // Every row is rebound, although only the tapped row's checkbox changes. This
                    // is also how selection changes show up on screen.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = AepUtil.inflateView(parent, "parent", R.layout.list_item_form_multiple_select, parent, false)
        return ViewHolder(layout)
    }

    /**
     * The row count follows params directly, so any change to that list must be followed by a
     * notify call before the view reflects it.
     */
    override fun getItemCount(): Int =
        params.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paramItem = params[position]
        holder.nameText.text = paramItem.localeName
        val isEnabled = enabled
        holder.checkIcon.apply {
            this.isEnabled = isEnabled
            // The checked state is recomputed from selectedParams on every bind, so changes the
            // caller makes to that list show up on the next rebind.
            val isSelected = MasterParamUtil.containsMatchingParam(
                paramItem,
                selectedParams
            )
            this.isSelected = isSelected
            setImageResource(
                when {
                    isEnabled && !isSelected -> R.drawable.img_checkbox_unchecked
                    isEnabled && isSelected -> R.drawable.img_checkbox_checked
                    !isEnabled && !isSelected -> R.drawable.img_checkbox_unchecked_disabled
                    !isEnabled && isSelected -> R.drawable.img_checkbox_checked_disabled
                    else -> 0
                }
            )
        }
        // The click listener set in ViewHolder reads this tag, so it must be refreshed on each
        // bind of a recycled holder.
        holder.itemView.tag = paramItem
    }
}
