/*
 * Feeds a list of view params to a RecyclerView, letting each param supply its own layout id, used
 * as the view type, and a factory that turns the inflated layout into a holder which then binds
 * that param.
 */
package com.welvotix.sequispro.android.monitoring.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ExMonIndexAdapter(
    val items: ArrayList<ExMonIndexViewParam>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    // The layout resource of each view param doubles as its view type.
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ExMonIndexBaseViewHolder
        vh.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Takes the first param whose layout id matches the requested view type; if none matches,
        // first throws NoSuchElementException.
        val viewParam = items.first { it.viewType == viewType }
        val viewLayout: View =
            LayoutInflater.from(parent.context).inflate(viewParam.viewType, parent, false)
        viewLayout.tag = viewParam

        // A param with a null factory makes !! throw here.
        return viewParam.factory!!(viewLayout)
    }
}
