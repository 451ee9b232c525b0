package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

class LoadMoreAdapter : LoadStateAdapter<LoadMoreAdapter.ViewHolder>() {
    init {
        // Starts as not loading (end of pagination not reached) before anything is bound.
        loadState = LoadState.NotLoading(false)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up the view with id menu_header_logo_image.
         */
        val view: View = view.requireViewById(R.id.menu_header_logo_image)
    }

    // The footer row: a progress view shown while the next page loads.
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_load_more, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        holder.view.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }

}
