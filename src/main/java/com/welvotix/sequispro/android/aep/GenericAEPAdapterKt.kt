/*
 * Supplies the DiffUtil callback that GenericAEPAdapter uses to compare rows.
 */
@file:JvmName("GenericAEPAdapterKt")

package com.welvotix.sequispro.android.aep

import androidx.recyclerview.widget.DiffUtil

fun getCallbackGenericData(): DiffUtil.ItemCallback<AEPGenericData> =
    object : DiffUtil.ItemCallback<AEPGenericData>() {

        override fun areContentsTheSame(oldItem: AEPGenericData, newItem: AEPGenericData): Boolean {
            // Data-class equality compares both id and value. For example, (1,"A") and (1,"B")
            // count as the same item with changed contents, so that row is rebound in place.
            return oldItem == newItem
        }

        // Items are the same entry when their ids match
        override fun areItemsTheSame(oldItem: AEPGenericData, newItem: AEPGenericData): Boolean {
            return oldItem.id == newItem.id
        }

    }
