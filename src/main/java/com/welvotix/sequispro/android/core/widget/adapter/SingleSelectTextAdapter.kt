/*
 * Shows each MasterParam in params as a radio row and tracks one choice in selectedParam. It
 * starts as the value the caller passes in and is replaced on each tap. A tap stores the row's
 * param, calls Callback.changed and rebinds all rows. Each bind compares its row with
 * selectedParam through MasterParamUtil.isSameMasterParam. The enabled flag blocks taps and
 * selects the disabled radio images.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil

class SingleSelectTextAdapter(
    var selectedParam: MasterParam?,
    val params: ArrayList<MasterParam>,
    val callback: Callback
) : RecyclerView.Adapter<SingleSelectTextAdapter.ViewHolder>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface Callback {
        fun changed(param: MasterParam)
    }

    /**
     * The enabled flag is read at tap and bind time only. Setting it does not redraw rows until
     * they are rebound.
     */
    var enabled: Boolean = true

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkIcon: ImageView = view.requireViewById(R.id.checkIcon)
        val nameText: TextView = view.requireViewById(R.id.text)

        init {
            // A disabled adapter drops the tap.
            view.setOnClickListener {
                if (enabled) {
                    val param = it.tag as MasterParam
                    // There is no deselect. Tapping the row that is already chosen stores the same
                    // param again and still calls changed.
                    selectedParam = param
                    callback.changed(param)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.list_item_form_single_select, parent, false)
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int =
        params.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val paramItem = params[position]
        holder.nameText.text = paramItem.localeName
        // A null selection is compared as a fresh MasterParam(), so isSameMasterParam always
        // receives two non-null values.
        val isSameParam = MasterParamUtil.isSameMasterParam(selectedParam ?: MasterParam(), paramItem)
        val isEnabled = enabled
        holder.checkIcon.apply {
            this.isEnabled = isEnabled
            this.isSelected = isSameParam
            setImageResource(
                when {
                    isEnabled && !isSameParam -> R.drawable.img_radio_unselected
                    isEnabled && isSameParam -> R.drawable.img_radio_selected
                    !isEnabled && !isSameParam -> R.drawable.img_radio_unselected_disabled
                    !isEnabled && isSameParam -> R.drawable.img_radio_selected_disabled
                    else -> 0
                }
            )
        }
        // The click listener in ViewHolder reads this tag. It is reset on every bind because
        // holders are recycled across positions.
        holder.itemView.tag = paramItem
    }

}
