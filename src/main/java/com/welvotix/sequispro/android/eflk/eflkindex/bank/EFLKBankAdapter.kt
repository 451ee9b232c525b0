/*
 * Shows bank account rows from EFLKBankViewParam lists submitted through ListAdapter. On each bind
 * the menu container's tag is set to that row's param, and a click on the container passes this
 * param to the supplied Callback. The container is hidden for rows whose showMenu is false.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.bank

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R

class EFLKBankAdapter(
    val activityCallback: Callback,
) : ListAdapter<EFLKBankViewParam, EFLKBankAdapter.ViewHolder>(DiffCallback()) {
    class DiffCallback : DiffUtil.ItemCallback<EFLKBankViewParam>() {
        override fun areItemsTheSame(
            oldItem: EFLKBankViewParam,
            newItem: EFLKBankViewParam
        ): Boolean {
            // Both checks use data-class equality, so a row with any changed field counts as a
            // different item rather than an updated one.
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: EFLKBankViewParam,
            newItem: EFLKBankViewParam
        ): Boolean {
            return oldItem == newItem
        }

    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val typeView =  itemView.requireViewById<TextView>(R.id.tvType)
        val container =  itemView.requireViewById<View>(R.id.llmenu)
        val accountNoView =  itemView.requireViewById<TextView>(R.id.etAccountNo)
        val nameView =  itemView.requireViewById<TextView>(R.id.etAccountName)

        init {
            // The param is read from the tag at click time, so this listener, set once, follows
            // whichever row is bound now; the cast works only after onBindViewHolder has set the
            // tag.
            container.setOnClickListener { activityCallback.onClickMenu(it.tag as EFLKBankViewParam) }
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewParam = getItem(position)
        // The tag is reset on every bind because holders are recycled across positions.
        holder.container.tag = viewParam
        holder.typeView.text = viewParam.type
        holder.container.visibility = if (viewParam.showMenu) View.VISIBLE else View.GONE
        holder.accountNoView.text = viewParam.accNo
        holder.nameView.text = viewParam.name

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.eflk_bank_layout_item, parent, false)
        )
        return viewHolder
    }

    interface Callback {
        fun onClickMenu(param: EFLKBankViewParam)
    }
}
