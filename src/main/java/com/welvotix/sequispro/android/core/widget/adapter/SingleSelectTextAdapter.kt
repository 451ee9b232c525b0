package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.aep.widget.ClickDispatcher
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextSingleSelectCallback1

class SingleSelectTextAdapter(
    var selectedParam: MasterParam?,
    val params: ArrayList<MasterParam>,
    val callback: ViewHolderFormTextSingleSelectCallback1
) : RecyclerView.Adapter<SingleSelectTextAdapter.ViewHolder>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface Callback

    var enabled: Boolean = true

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkIcon: ImageView = view.requireViewById(R.id.checkIcon)
        val nameText: TextView = view.requireViewById(R.id.text)

        init {
            // 13 selects this adapter's handler inside ClickDispatcher
            view.setOnClickListener(ClickDispatcher(this@SingleSelectTextAdapter, 13))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = AepUtil.inflateView(parent, "parent", R.layout.list_item_form_single_select, parent, false)
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int =
        params.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val paramItem = params[position]
        holder.nameText.text = paramItem.localeName
        // selectedParam may be null here; the check runs on every bind.
        val isSameParam = MasterParamUtil.isSameMasterParam(selectedParam, paramItem)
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
        // The tag is refreshed on every bind so it matches the param shown.
        holder.itemView.tag = paramItem
    }

}
