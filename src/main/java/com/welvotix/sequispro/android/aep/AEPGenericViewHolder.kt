/*
 * Pairs an inflated generic row binding with the listener that GenericAEPAdapter asks for the
 * selected id and notifies on clicks.
 */
package com.welvotix.sequispro.android.aep

import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.databinding.ViewholderAepGenericTypeBinding

class AEPGenericViewHolder(
    val binding: ViewholderAepGenericTypeBinding,
    val listener: GenericAEPListener
): RecyclerView.ViewHolder(binding.root)
