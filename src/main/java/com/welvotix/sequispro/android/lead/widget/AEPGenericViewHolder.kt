/*
 * Pairs one inflated generic row binding with the listener adapter, so binding code can reach both
 * the row views and the current selection.
 */
package com.welvotix.sequispro.android.lead.widget

import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.databinding.ViewholderAepGenericTypeBinding

class AEPGenericViewHolder(
    internal val binding: ViewholderAepGenericTypeBinding,
    internal val listener: FragmentListenerAdapter
) :
    RecyclerView.ViewHolder(binding.root)
