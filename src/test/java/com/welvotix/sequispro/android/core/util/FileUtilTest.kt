package com.welvotix.sequispro.android.core.util

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * An uploaded file (e-submission asset, event photo, avatar) is sent with the MIME type read from
 * its first bytes, and its name gets that type's extension only when it lacks it.
 */
class FileUtilTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun uploadNameAndTypeComeFromTheFileBytes() {
        val photo = folder.newFile("photo")
        photo.writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0))
        val mimeType = FileUtil.getMimeTypeOfFile(photo.absolutePath)

        assertEquals("image/png", mimeType)
        assertEquals("photo.png", FileUtil.addExtensionIfMissing(photo.name, mimeType))
        assertEquals("PHOTO.PNG", FileUtil.addExtensionIfMissing("PHOTO.PNG", mimeType))

        val video = folder.newFile("clip")
        video.writeBytes(byteArrayOf(0, 0, 0, 0x18, 0x66, 0x74, 0x79, 0x70, 0x69, 0x73, 0x6F, 0x6D))
        assertEquals("clip.mp4", FileUtil.addExtensionIfMissing(video.name, FileUtil.getMimeTypeOfFile(video.absolutePath)))

        val sheet = folder.newFile("sheet")
        sheet.writeBytes(byteArrayOf(0xD0.toByte(), 0xCF.toByte(), 0x11, 0xE0.toByte(), 0xA1.toByte(), 0xB1.toByte(), 0x1A, 0xE1.toByte()))
        val sheetType = FileUtil.getMimeTypeOfFile(sheet.absolutePath)
        assertEquals("application/vnd.ms-excel", sheetType)
        assertEquals("sheet.xls", FileUtil.addExtensionIfMissing(sheet.name, sheetType))

        // An empty or missing file has no type, and the name is left as it is.
        assertEquals("", FileUtil.getMimeTypeOfFile(folder.newFile("empty").absolutePath))
        assertEquals("", FileUtil.getMimeTypeOfFile(folder.root.absolutePath + "/none"))
        assertEquals("empty", FileUtil.addExtensionIfMissing("empty", ""))
    }
}
