package com.welvotix.sequispro.android.esub.general.usecase

import fcm.FcmTokenFetcher

import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaUploadUrlResponse

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleCreate

internal class UploadMediaFunction(
    private val mediaUrl: String
) : Function<Any, Any> {

    override fun apply(uploadUrlResponse: Any): Any {

        // Any other emitted type fails here with ClassCastException.
        uploadUrlResponse as GetEsubAssetMediaUploadUrlResponse

        // Builds a new Single for each item. The upload work runs only when that Single is
        // subscribed.
        return SingleCreate(
            FcmTokenFetcher(
                14,
                mediaUrl,
                uploadUrlResponse
            )
        )
    }
}
