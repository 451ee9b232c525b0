/*
 * Wraps a lead request id as a Parcelable through @Parcelize, so it can travel in a Bundle.
 */
package com.welvotix.sequispro.android.findlead.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class FindLeadDetailParcelData(
  val leadRequestId: Long,
) : Parcelable
