package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import paging.ActivityResultListener
import paging.LoadMoreState

class LoadMoreAdapter : ActivityResultListener<LoadMoreAdapter.ViewHolder>() {
    init {
        // Starts with a LoadMoreState built from false before anything is bound.
        loadMoreState = LoadMoreState(false)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up the view with id menu_header_logo_image.
         */
        val view: View = view.requireViewById(R.id.menu_header_logo_image)
    }

}
