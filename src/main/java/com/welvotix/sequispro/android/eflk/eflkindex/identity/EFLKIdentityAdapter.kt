/*
 * Shows identity entries as RecyclerView rows, one row per submitted EFLKIdentityViewParam. Each
 * ViewHolder looks up its views once. bind copies an item into those views and hides any number
 * block whose value is empty. The menu button passes the bound item back through Callback.
 * DiffCallback compares whole items, so any field change counts as a different row.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.identity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R

class EFLKIdentityAdapter(private val callback: Callback) :
    ListAdapter<EFLKIdentityViewParam, EFLKIdentityAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClickMenu(data: EFLKIdentityViewParam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_eflk_identity, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val identity = getItem(position)

        holder.bind(identity)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the layout lacks the id, so a wrong layout fails when the
         * holder is created, not when it is bound.
         */
        private val titleView: TextView = itemView.requireViewById(R.id.identity_title)
        private val menuView: View = itemView.requireViewById(R.id.identity_menu)
        private val number1HeaderView: TextView = itemView.requireViewById(R.id.identity_number_1_header)
        private val number2HeaderView: TextView = itemView.requireViewById(R.id.identity_number_2_header)
        private val number1View: TextView = itemView.requireViewById(R.id.identity_number_1)
        private val number2View: TextView = itemView.requireViewById(R.id.identity_number_2)
        private val divider1: View = itemView.requireViewById(R.id.identity_divider_1)
        private val divider2: View = itemView.requireViewById(R.id.identity_divider_2)
        private val nameView: TextView = itemView.requireViewById(R.id.identity_name)

        /**
         * The listener is set once per holder and reads the item from the menu view's tag. bind
         * overwrites that tag on every rebind, so a recycled holder reports the item it currently
         * shows.
         */
        init {
            menuView.setOnClickListener {
                val identity = menuView.tag as EFLKIdentityViewParam
                callback.onClickMenu(identity)
            }
        }

        fun bind(identity: EFLKIdentityViewParam) {
            menuView.tag = identity

            titleView.text = identity.title

            menuView.visibility = if (identity.showMenu) View.VISIBLE else View.GONE

            number1HeaderView.text = identity.number1Header
            number2HeaderView.text = identity.number2Header

            number1View.text = identity.number1
            number2View.text = identity.number2

            // Header, value and divider for a number show only when the value is non-empty. For
            // example, number2 = "" hides the second header, value and divider2, even if
            // number2Header has text.
            number1HeaderView.visibility = if (identity.number1.isNotEmpty()) View.VISIBLE else View.GONE
            number1View.visibility = if (identity.number1.isNotEmpty()) View.VISIBLE else View.GONE
            divider1.visibility = if (identity.number1.isNotEmpty()) View.VISIBLE else View.GONE

            number2HeaderView.visibility = if (identity.number2.isNotEmpty()) View.VISIBLE else View.GONE
            number2View.visibility = if (identity.number2.isNotEmpty()) View.VISIBLE else View.GONE
            divider2.visibility = if (identity.number2.isNotEmpty()) View.VISIBLE else View.GONE

            nameView.text = identity.name
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<EFLKIdentityViewParam>() {
        /**
         * Full equality is used as identity, so an item whose number changes is matched to no old
         * row and shows as a remove plus an insert.
         */
        override fun areItemsTheSame(oldItem: EFLKIdentityViewParam, newItem: EFLKIdentityViewParam): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EFLKIdentityViewParam, newItem: EFLKIdentityViewParam): Boolean {
            return oldItem == newItem
        }
    }
}
