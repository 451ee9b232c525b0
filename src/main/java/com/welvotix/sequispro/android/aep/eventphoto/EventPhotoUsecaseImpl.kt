/*
 * Wraps AEPService calls for event assets: listing them, deleting one, and uploading a local file
 * as a multipart form part.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.api.AepEventAssetListResponse
import com.welvotix.sequispro.android.core.util.FileUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class EventPhotoUsecaseImpl(
        private val aepService: AEPService
) : EventPhotoUsecase {
    override fun uploadPhoto(eventId: Int, filePath: String): Completable {
        val file = File(filePath)
        val mimeType = FileUtil.getMimeTypeOfFile(filePath)
        // The name sent to the server comes from FileUtil.addExtensionIfMissing, using the same
        // MIME type.
        val fileName = FileUtil.addExtensionIfMissing(file.name, mimeType)
        // A MIME type that cannot be parsed gives a null media type, so the part is sent without a
        // content type. OkHttp reads the file when it writes the body, not at this point.
        val fileBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("image", fileName, fileBody)
        return aepService.uploadAsset(eventId, filePart)
    }

    override fun getEventPhotos(eventId: Int): Single<AepEventAssetListResponse> =
            aepService.getAssetList(eventId)

    override fun deleteAsset(eventId: Int, assetId: Int): Completable =
            aepService.deleteAsset(eventId, assetId)
}
