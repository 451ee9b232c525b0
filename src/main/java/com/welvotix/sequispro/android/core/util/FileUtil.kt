package com.welvotix.sequispro.android.core.util

import android.content.Context
import android.graphics.Bitmap

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtil {
    private const val MIME_TYPE_PNG = "image/png"
    private const val MIME_TYPE_TEXT_XLSX = "application/vnd.ms-excel"
    private const val MIME_TYPE_PDF = "application/pdf"
    private const val MIME_TYPE_TEXT_PLAIN = "text/plain"
    private const val MIME_TYPE_JPEG = "image/jpeg"
    private const val MIME_TYPE_TIFF = "image/tiff"
    private const val MIME_TYPE_GIF = "image/gif"
    private const val MIME_TYPE_MP4_VIDEO = "video/mp4"
    private const val MIME_TYPE_M4A_AUDIO = "audio/mp4"

    /**
     * Maps the MIME strings returned by detectMimeType to an extension. Unknown types give "".
     */
    fun getExtensionForMimeType(mimeType: String): String {
        return when (mimeType) {
            MIME_TYPE_PNG -> ".png"
            MIME_TYPE_TEXT_XLSX -> ".xls"
            MIME_TYPE_PDF -> ".pdf"
            MIME_TYPE_TEXT_PLAIN -> ".txt"
            MIME_TYPE_JPEG -> ".jpeg"
            MIME_TYPE_TIFF -> ".tiff"
            MIME_TYPE_GIF -> ".gif"
            MIME_TYPE_MP4_VIDEO -> ".mp4"
            MIME_TYPE_M4A_AUDIO -> ".m4a"
            else -> "" // Default extension if MIME type is unknown
        }
    }

    /**
     * For "photo" with "image/png" this returns "photo.png". "PHOTO.PNG" is returned as is because
     * the match ignores case. With an unknown MIME type the expected extension is "", every name
     * ends with it, so the name comes back unchanged.
     */
    fun addExtensionIfMissing(fileName: String, mimeType: String): String {
        // Get the expected extension based on the MIME type
        val expectedExtension = getExtensionForMimeType(mimeType)

        // Check if the file name already ends with the expected extension
        return if (!fileName.endsWith(expectedExtension, ignoreCase = true)) {
            // Append the expected extension if missing
            "$fileName$expectedExtension"
        } else {
            // Return the original file name if extension is already present
            fileName
        }
    }

    fun detectMimeType(bytes: ByteArray): String {
        val pngSignature = listOf(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
        val mp4Signatures = listOf(
            listOf(0x66, 0x74, 0x79, 0x70, 0x6D, 0x70, 0x34, 0x32), // "ftypmp42"
            listOf(0x66, 0x74, 0x79, 0x70, 0x69, 0x73, 0x6F, 0x6D)  // "ftypisom"
        )
        val m4aSignature = listOf(0x66, 0x74, 0x79, 0x70, 0x4D, 0x34, 0x41) // "ftypM4A"
        val jpegSignature = listOf(0xFF, 0xD8)
        val gifSignature = listOf(0x47, 0x49, 0x46, 0x38) // "GIF8"
        val tiffSignatures = listOf(
            listOf(0x49, 0x49, 0x2A, 0x00), // Little-endian
            listOf(0x4D, 0x4D, 0x00, 0x2A)  // Big-endian
        )

        val pdfSignature = listOf(0x25.toByte().toInt())
        val msCompoundSignature = listOf(0xD0)
        val textSignature = listOf(0x46.toByte().toInt())

        // The checks run top to bottom and the first match wins, so the multi-byte signatures are
        // tested before the one-byte ones. This returns "" when nothing matches.
        return when {
            // PNG
            matchesSignature(bytes, 0, pngSignature) -> MIME_TYPE_PNG

            // MP4
            mp4Signatures.any { signature -> matchesSignature(bytes, 4, signature) } -> MIME_TYPE_MP4_VIDEO

            // M4A
            matchesSignature(bytes, 4, m4aSignature) -> MIME_TYPE_M4A_AUDIO

            // JPEG
            matchesSignature(bytes, 0, jpegSignature) -> MIME_TYPE_JPEG

            // GIF
            matchesSignature(bytes, 0, gifSignature) -> MIME_TYPE_GIF

            // TIFF (little-endian or big-endian)
            tiffSignatures.any { signature -> matchesSignature(bytes, 0, signature) } -> MIME_TYPE_TIFF

            // PDF
            matchesSignature(bytes, 0, pdfSignature) -> MIME_TYPE_PDF

            // XLS/DOC Compound File Binary (CFB) format
            matchesSignature(bytes, 0, msCompoundSignature) -> MIME_TYPE_TEXT_XLSX

            // TXT
            matchesSignature(bytes, 0, textSignature) -> MIME_TYPE_TEXT_PLAIN

            // Default case, unknown type
            else -> ""
        }
    }

    /**
     * Each file byte is masked with 0xFF so it compares as 0..255 against the unsigned values in
     * signature. Positions past the end of bytes give null and never match, so short input fails.
     * An empty signature matches anything.
     */
    fun matchesSignature(bytes: ByteArray, offset: Int, signature: List<Int>): Boolean {
        return signature.withIndex().all { (index, byte) ->
            val byteInFile = bytes.getOrNull(offset + index)?.toInt()?.and(0xFF)
            byteInFile == byte
        }
    }

     /**
      * Returns "" for a missing or empty file, or when reading throws IOException.
      */
     fun getMimeTypeOfFile(filePath: String): String {
         val file = File(filePath)
         if (!file.exists() || file.length() <= 0) return ""

         // Read at most the first 20 bytes of the file
         val bytesToRead = minOf(file.length(), 20).toInt()
         val bytes = ByteArray(bytesToRead)
         try {
             // A single read may fill fewer bytes than requested. Any slots it leaves unfilled
             // stay 0.
             BufferedInputStream(FileInputStream(file)).use { it.read(bytes, 0, bytes.size) }
             return detectMimeType(bytes)
         } catch (e: IOException) {

         }



         return ""
     }

    /**
     * The name is the current time in milliseconds, so calls within the same millisecond resolve
     * to the same path.
     */
    fun createTempFile(context: Context) = File(context.cacheDir, System.currentTimeMillis().toString())

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Any failure is logged and gives
     * false.
     */
    fun saveBitmapAsPng(bitmap: Bitmap, file: File): Boolean {
        return try {
            FileOutputStream(file).apply {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                flush()
                close()
            }
            true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    /**
     * Deletes only the direct children of the cache directory. File.delete fails on a non-empty
     * subdirectory, so such directories stay.
     */
    fun clearCache(context: Context) {
        context.cacheDir?.let { cacheDir ->
            if (cacheDir.exists()) {
                cacheDir.listFiles()?.forEach { file ->
                    file.delete()
                }
            }
        }
    }

    /**
     * Copies in 4 KB chunks until read returns -1. Returns the absolute path, or null after
     * logging a failure. inputStream is not closed here.
     */
    fun copyStreamToCache(context: Context, inputStream: InputStream): String? {
        return try {
            // Create a temporary file in the cache directory
            val cacheFile = File(context.cacheDir, System.currentTimeMillis().toString())

            // Write the InputStream to the file
            FileOutputStream(cacheFile).use { output ->
                inputStream.let { input ->
                    val buffer = ByteArray(4 * 1024) // 4KB buffer
                    var read: Int
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }

            // Return the absolute path of the cached file
            cacheFile.absolutePath
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Replaces any existing file of the same name. Write failures are swallowed and the File is
     * returned either way, so its presence does not prove the bytes were written.
     */
    fun writeBytesToFile(byteArray: ByteArray, cacheDir: String, filename: String): File {
        val file = File(cacheDir, filename)

        if (file.exists()) {
            file.delete()
        }

        var fileOutputStream: FileOutputStream? = null

        try {
            fileOutputStream = FileOutputStream(file)
        } catch (e: FileNotFoundException) {

        }

        try {
            fileOutputStream?.write(byteArray)
            fileOutputStream?.flush()
            fileOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return file
    }

    /**
     * The size is file.length() narrowed to Int. A missing file has length 0 and gives an empty
     * array. If reading fails, the zero-filled array is still returned.
     */
    fun readFileBytes(file: File): ByteArray {
        // Get the length of the file
        val size = file.length().toInt()

        // Create a ByteArray to hold the file content
        val bytes = ByteArray(size)

        try {
            // Create a BufferedInputStream to read the file
            val bis = BufferedInputStream(FileInputStream(file))
            // Read the file into the ByteArray
            bis.read(bytes, 0, bytes.size)
            bis.close() // Don't forget to close the input stream
        } catch (e: FileNotFoundException) {
            // Handle the exception if the file is not found
            e.printStackTrace()
        } catch (e: IOException) {
            // Handle other IO exceptions
            e.printStackTrace()
        }

        return bytes
    }

    /**
     * unitIndex is the index into units for the current size; start at 0 for bytes. The unit switches at
     * 1000 but divides by 1024. For example, (0, 1536.0) gives "1.5 KB" and (0, 1000.0) gives "1.0
     * KB". A size of 1000 GB or more needs a fifth unit and throws ArrayIndexOutOfBoundsException.
     */
    fun formatFileSize(unitIndex: Int, size: Double): String {
        val units = arrayOf("bytes", "KB", "MB", "GB")
        return if (size < 1000) {
            String.format("%.1f %s", size, units[unitIndex])
        } else {
            val newSize = size / 1024
            formatFileSize(unitIndex + 1, newSize)
        }
    }
}
