package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.util.FileUtil

import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaUploadUrlResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadMediaFunction(
    private val mediaUrl: String
) : Function<GetEsubAssetMediaUploadUrlResponse, Single<String>> {

    override fun apply(uploadUrlResponse: GetEsubAssetMediaUploadUrlResponse): Single<String> {

        // Builds a new Single for each item. The upload work runs only when that Single is
        // subscribed: the file at mediaUrl is put at the upload address, and UploadMediaCallback
        // emits the media's id.
        return Single.create { emitter ->
            val body = File(mediaUrl).asRequestBody(FileUtil.getMimeTypeOfFile(mediaUrl).toMediaTypeOrNull())
            val request = Request.Builder().url(uploadUrlResponse.uploadUrl.orEmpty()).put(body).build()
            OkHttpClient().newCall(request).enqueue(UploadMediaCallback(emitter, uploadUrlResponse))
        }
    }
}
