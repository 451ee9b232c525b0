/*
 * Downloads a URL through the server API and streams the response body into the named file in the
 * download directory, replacing any file already there. The Single emits the written file, or an
 * error when the body is null or writing fails.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.server.ServerApi
import io.reactivex.rxjava3.core.Single
import java.io.File
import okio.buffer
import okio.sink

class DownloadFileUsecaseImpl(
    private val serverApi: ServerApi,
    private val downloadDirectory: String
) : DownloadFileUsecase {

    override fun downloadFile(url: String, fileName: String): Single<File> {
        return serverApi.fetchUrl(url).flatMap { response ->
            var singleOfResponse: Single<File> = Single.error(Throwable())
            (response.body())?.let {
                try {
                    val file = File(downloadDirectory, fileName)
                    if (file.exists()) file.delete()
                    val bufferedSink = file.sink().buffer()
                    try {
                        // use closes the sink even on failure; the partial file is then deleted
                        // and the exception rethrown to the outer catch, which turns it into an
                        // error Single.
                        bufferedSink.use { sink -> sink.writeAll(it.source()) }
                    } catch (e: Exception) {
                        file.delete()
                        throw e
                    }
                    singleOfResponse = Single.just(file)
                } catch (e: Exception) {
                    singleOfResponse = Single.error(e)
                }
            }
            return@flatMap singleOfResponse
        }
    }
}
