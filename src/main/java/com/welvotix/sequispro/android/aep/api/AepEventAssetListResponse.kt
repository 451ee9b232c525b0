/*
 * Models an event's asset list reply: the uploaded assets with their links and file names, plus an
 * upload limit, time limit and status. Every field is nullable and defaults to null.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AepEventAssetListResponse (
    @SerializedName("assets")
    val listAsset : List<Asset> ?= null,
    @SerializedName("max_upload_photo")
    val maxUploadPhoto : Int ?= null,
    @SerializedName("total_asset")
    val totalAsset : Int ?= null,
    @SerializedName("upload_status")
    val uploadStatus : Boolean ?= null,
    @SerializedName("upload_time_limit")
    val uploadTimeLimit : String ?= null,
){
    /**
     * One entry of the assets array, mapped from the same kind of snake_case keys.
     */
    @Keep
    data class Asset(
        @SerializedName("agent_code")
        val agentCode : String ?= null,
        @SerializedName("asset_id")
        val assetId : Int ?= null,
        @SerializedName("link")
        val link: String?= null,
        @SerializedName("original_filename")
        val originalFilename: String?= null
    )
}
