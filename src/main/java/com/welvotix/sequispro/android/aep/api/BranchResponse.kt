/*
 * Gson model pairing a branch code with its name; Parcelize generates the Parcelable code so it
 * can travel in a Bundle.
 */
package com.welvotix.sequispro.android.aep.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BranchResponse(
    @SerializedName("branch_code")
    val branchCode : String,
    @SerializedName("branch_name")
    val branchName: String): Parcelable
