/*
 * Builds the DiffUtil callback that AttendingAdapter uses by default to tell item moves apart from
 * content updates. JvmName fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("AttendingAdapterKt")

package com.welvotix.sequispro.android.aep.attendingList

import androidx.recyclerview.widget.DiffUtil

fun getDiffUtilAttendingData(): DiffUtil.ItemCallback<AttendingData> =
    object : DiffUtil.ItemCallback<AttendingData>() {
        // The single Loading object always matches itself. Two agents match when their ids match.
        // A Loading compared with an agent never matches.
        override fun areItemsTheSame(
            oldItem: AttendingData,
            newItem: AttendingData
        ): Boolean {
            return when {
                oldItem is AttendingData.Loading && newItem is AttendingData.Loading -> {
                    true
                }

                oldItem is AttendingData.AttendingAgent && newItem is AttendingData.AttendingAgent -> {
                    oldItem.id == newItem.id
                }

                else -> {
                    false
                }
            }
        }

        override fun areContentsTheSame(
            oldItem: AttendingData,
            newItem: AttendingData
        ): Boolean {
            // Data class equality compares every field, so a changed avatar, name, title or status
            // causes a rebind.
            return oldItem == newItem
        }
    }
