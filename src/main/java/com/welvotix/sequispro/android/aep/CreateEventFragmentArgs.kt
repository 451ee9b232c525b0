/*
 * Carries one nullable CreateEventStateRequest, which fromBundle reads from a Bundle as a
 * Parcelable under the key "editRequest".
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.eventDetail.CreateEventStateRequest

data class CreateEventFragmentArgs(
    val editRequest: CreateEventStateRequest?,
) {
    companion object {
        /** Reads the form's argument: the event to edit, absent when creating. */
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): CreateEventFragmentArgs {
            // The bundle needs this class loader to unmarshal CreateEventStateRequest; without it,
            // reading the parcelable can fail to find the class.
            bundle.classLoader = CreateEventStateRequest::class.java.classLoader
            @Suppress("DEPRECATION")
            return CreateEventFragmentArgs(bundle.getParcelable("editRequest"))
        }
    }
}
