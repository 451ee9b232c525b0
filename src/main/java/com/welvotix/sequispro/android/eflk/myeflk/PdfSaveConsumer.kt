/*
 * Writes the base64 PDF from a GeneratePKDFLK response to the given file, then asks the view to
 * open it as a PDF preview. Decoding happens before the try block, so a decoding exception reaches
 * the caller. A failed write or preview is reported through PdfErrorConsumer.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import android.util.Base64
import com.welvotix.sequispro.android.core.entity.GeneratePKDFLK
import com.welvotix.sequispro.android.core.entity.PreviewData
import okio.buffer
import okio.sink
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

internal class PdfSaveConsumer<T : Any>(
    private val pdfFile: File,
    private val presenter: MyEFLKPresenterImpl
) : Consumer<T> {
    override fun accept(t: T) {
        // At runtime T must be a GeneratePKDFLK, or this cast throws ClassCastException.
        t as GeneratePKDFLK
        val encodedBytes = Base64.decode(t.base64, Base64.DEFAULT)
        // An empty decode result returns quietly: nothing is written, no preview opens and no
        // error is shown.
        if (encodedBytes.isEmpty()) {
            return
        }

        try {
            // use closes and flushes the sink even when the write throws, and the preview below
            // opens only after the file is complete.
            pdfFile.sink().buffer().use { buffer ->
                buffer.write(encodedBytes)
            }
            presenter.view.openPreview(
                PreviewData(
                    pdfFile.absolutePath, PreviewData.Type.PDF
                )
            )
        } catch (e: Exception) {
            // A failed write removes the partial file, so the next tap downloads again.
            pdfFile.delete()
            PdfErrorConsumer<Throwable>(presenter).accept(e)
        }
    }
}
