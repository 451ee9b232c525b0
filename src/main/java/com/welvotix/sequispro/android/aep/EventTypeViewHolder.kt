/*
 * Keeps an event-type row's inflated binding alongside a TipeEventListenerImpl for use when the
 * row is bound.
 */
package com.welvotix.sequispro.android.aep

import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.databinding.ViewholderEventTypeBinding

class EventTypeViewHolder(
    val binding: ViewholderEventTypeBinding,
    val tipeEventListener: TipeEventListenerImpl,
) : RecyclerView.ViewHolder(binding.root)
