/*
 * Turns a Bundle into an immutable pair of branch code and branch name. Both keys are required and
 * must hold non-null strings. Any missing key or null value throws IllegalArgumentException.
 * Parsing checks branchCode first, so when both are bad only the branchCode error is reported.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle

data class LihatDetailMonitoringFragmentArgs(
  val branchCode: String,
  val branchName: String
) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LihatDetailMonitoringFragmentArgs {
      // Sets the bundle's class loader to this class's before any value is read.
      bundle.classLoader = LihatDetailMonitoringFragmentArgs::class.java.classLoader
      val __branchCode : String?
      if (bundle.containsKey("branchCode")) {
        __branchCode = bundle.getString("branchCode")
        if (__branchCode == null) {
          throw IllegalArgumentException("Argument \"branchCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"branchCode\" is missing and does not have an android:defaultValue")
      }
      val __branchName : String?
      if (bundle.containsKey("branchName")) {
        __branchName = bundle.getString("branchName")
        if (__branchName == null) {
          throw IllegalArgumentException("Argument \"branchName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"branchName\" is missing and does not have an android:defaultValue")
      }
      return LihatDetailMonitoringFragmentArgs(__branchCode, __branchName)
    }
  }
}
