/*
 * Loads remote images into views with Glide and prepares local bitmaps by decoding them, rotating
 * them by EXIF orientation and shrinking them. decodeOrientedBitmap reads the file's orientation
 * tag and passes the decoded bitmap to rotateBitmap. Its result can then go to scaleToMaxSide to
 * cap the longest side. The Glide loaders keep no state, and each call builds fresh request
 * options.
 */
package com.welvotix.sequispro.android.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageUtil {

    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        isUseShimmer: Boolean = false
    ) {
        // These options are empty by default; when isUseShimmer is true, the image is
        // circle-cropped instead.
        val options = RequestOptions()

        Glide.with(context)
            .load(url)
            .apply(if (isUseShimmer) options.transform(CircleCrop()) else options)
            .into(imageView)
    }

    /** Loads [source] into [into] with corners rounded by [radius] pixels; [isForceReload] skips the cached copy. */
    fun loadImage(context: Context, source: String, into: ImageView, isForceReload: Boolean, radius: Int) {
        Glide.with(context)
            .load(source)
            .apply(
                RequestOptions().transform(RoundedCorners(radius)).skipMemoryCache(isForceReload)
                    .diskCacheStrategy(if (isForceReload) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
            )
            .into(into)
    }

    fun scaleToMaxSide(maxSize: Int, inputBitmap: Bitmap): Bitmap {
        val inputWidth = inputBitmap.width
        val inputHeight = inputBitmap.height

        val maxSideLength = if (inputWidth > inputHeight) {
            inputWidth
        } else {
            inputHeight
        }

        // The bitmap only shrinks and never grows: 4000x3000 with maxSize 1000 gives a factor of
        // 0.25 and a size of 1000x750, while 800x600 keeps a factor of 1.
        val scaleFactor = if (maxSideLength > maxSize) {
            maxSize.toFloat() / maxSideLength
        } else {
            1f
        }

        // toInt truncates, so 1001x333 with maxSize 1000 becomes 1000x332.
        val newWidth = (inputWidth * scaleFactor).toInt()
        val newHeight = (inputHeight * scaleFactor).toInt()

        // When the size is unchanged, the same Bitmap object is returned rather than a new one.
        return if (inputWidth == newWidth && inputHeight == newHeight) {
            inputBitmap
        } else {
            Bitmap.createScaledBitmap(inputBitmap, newWidth, newHeight, true) ?: inputBitmap
        }
    }

    fun decodeOrientedBitmap(imagePath: String): Bitmap {
        val exif = ExifInterface(imagePath)
        // A missing tag yields 0, which falls to the else branch and leaves the bitmap unrotated.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        // The path must decode to an image, because a null result from decodeFile throws here.
        var bitmap = BitmapFactory.decodeFile(imagePath)!!

        // EXIF orientation values: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
        bitmap = when (orientation) {
            6 -> {
                rotateBitmap(bitmap, 90f)
            }
            3 -> {
                rotateBitmap(bitmap, 180f)
            }
            8 -> {
                rotateBitmap(bitmap, 270f)
            }
            else -> bitmap
        }

        return bitmap
    }

    fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree)
        // Builds a new bitmap from the full source with filtering on; at 90 or 270 degrees the
        // width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    data class ImageResolution(
        val width: Int,
        val height: Int
    )
}
