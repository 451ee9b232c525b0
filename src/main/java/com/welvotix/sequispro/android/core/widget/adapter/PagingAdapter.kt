/*
 * Feeds paged items into a RecyclerView. Each item is a PagingDataModel that supplies its own
 * layout id, creates its own ViewHolder and is bound by that holder. The layout id doubles as the
 * view type, so onCreateViewHolder inflates the view type directly. It then looks up a loaded item
 * with that type to build the holder and passes it the optional PagingDataCallback, which is null
 * when the one-argument constructor is used.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

class PagingAdapter : PagingDataAdapter<Any, PagingDataModel.ViewHolder> {

    val callback: PagingDataCallback?

    constructor(
        diffCallback: DiffUtil.ItemCallback<Any>
    ) : super(diffCallback) {
        callback = null
    }

    constructor(
        diffCallback: DiffUtil.ItemCallback<Any>,
        callback: PagingDataCallback
    ) : super(diffCallback) {
        this.callback = callback
    }

    override fun getItemViewType(position: Int): Int {
        // A position that is not loaded yet yields null here, so it gets view type 0 instead of a
        // layout id.
        val itemData = getItem(position) as PagingDataModel?
        return itemData?.getLayoutId() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingDataModel.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The holder is built by the first position whose view type equals viewType. That item's
        // createViewHolder receives the view just inflated. If no such position is found, creation
        // throws.
        for (index in 0..itemCount) {
            if (getItemViewType(index) == viewType) {
                val itemData = getItem(index) as PagingDataModel?
                return itemData?.createViewHolder(layout, callback)
                    ?: throw Exception("Invalid Data")
            }
        }
        throw Exception("Invalid Data")
    }

    override fun onBindViewHolder(holder: PagingDataModel.ViewHolder, position: Int) {
        // Binding needs a loaded item. A null at this position throws rather than binding a
        // placeholder.
        val itemData = (getItem(position) as PagingDataModel?)
            ?: throw Exception("Invalid Data")
        holder.bind(itemData)
    }

}
