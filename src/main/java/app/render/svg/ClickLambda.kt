package app.render.svg

import callbacks.CustomGraphListCallback
import bindings.ViewBindings
import states.DateFormatter
import states.SnapshotPolicy
import exif.ExifReader
import holders.LazyHolder
import com.welvotix.sequispro.android.SequisProApplication
import com.welvotix.sequispro.android.changePassword.ChangePasswordActivity
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.service.SequisProFirebaseMessagingService
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.erecruitment.ErecruitmentListFragment
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListAdapter
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailListPager
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.SourceByDetailListPagerSource
import com.welvotix.sequispro.android.launcher.LauncherPresenterImpl
import com.welvotix.sequispro.android.lead.widget.GenericLeadAdapter
import com.welvotix.sequispro.android.lead.widget.GenericLeadAdapterListener
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialog
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialog
import com.welvotix.sequispro.android.monitoring.choosedate.ChooseDateComposeDialog
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate
import com.welvotix.sequispro.android.ruby.core.util.dismissKeyboard
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionViewModel
import com.welvotix.sequispro.android.theme.widget.TrailingViewData
import decode.DecodeRequest
import decode.DecodeResult
import decode.DensityDrawable
import decode.ExceptionCatchingSource
import decode.ExifInfo
import decode.ExifSource
import decode.MimeTypes
import decode.PaintHolder
import decode.SvgRequest
import parsing.SvgParser
import vector.LengthParser
import vector.RenderState
import vector.StyleDefaults
import vector.SvgDocument
import vector.SvgRect
import vector.SvgRenderer
import dimensions.DimensionMath
import imaging.ImageOptionsSource
import sizing.SizeSpec
import scaling.ScaleMath
import observable.ValueSource
import bitmaps.ConfigUtil
import streams.SourceFactory
import streams.SourceStream
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.view.View
import java.util.Stack
import kotlin.math.roundToInt

/**
 * Runs one of many small actions chosen by selector, casting target to the type that branch
 * expects. A target of the wrong type throws ClassCastException, and any selector without its own
 * branch is treated as a View to invalidate.
 */
class ClickLambda(val target: Any?, val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (this.selector) {
        0 -> { ViewBindings.resolve(target as SequisProFirebaseMessagingService) }
        1 -> (((target as LazyHolder).lazy.value as ImageOptionsSource))
        10 -> { (target as PresalesActivityMonitoringIndexSortByDialog).dismiss() }
        18 -> { GenericLeadAdapter(GenericLeadAdapterListener(target as GenericLeadListFragment)) }
        12 -> { (target as CustomGraphListCallback).perform() }
        13 -> { (target as ComposePickOptionViewModel).uiState.value.selectedOption }
        15 -> { (target as TrailingViewData).onClick.invoke() }
        14 -> { ((target as ValueSource<*>).value as Number).toFloat() }
        5 -> { ErecruitmentListAdapter(target as ErecruitmentListFragment) }
        6 -> { SourceByDetailListPagerSource(target as ErecruitmentMonitoringSourceByDetailListPager) }
        20 -> { ViewBindings.resolve(target as TelsaRenDialog) }
        19 -> { ViewBindings.resolve(target as ChooseCustomDialog) }
        3 -> { ViewBindings.resolve(target as ChooseLocationDialog) }
        4 -> { target as SqproPagingDataSource }
        8 -> { ViewBindings.resolve(target as ChooseDataDialog) }
        11 -> { DateFormatter.format(target as SequisProDate, SnapshotPolicy.DEFAULT) }
        9 -> {
            (target as ChooseDateComposeDialog).dismiss()
        }
        16 -> {
            val options = BitmapFactory.Options()
            val decodeRequest = target as DecodeRequest
            val spec = decodeRequest.spec
            val exceptionCatchingSource = ExceptionCatchingSource(spec.open())
            val bufferedSource = SourceFactory.wrap(exceptionCatchingSource)
            // First pass only reads the image bounds.
            options.inJustDecodeBounds = true
            // The bounds pass reads a reopened view of the buffered source, so the full decode
            // below can still start from the first byte.
            BitmapFactory.decodeStream(SourceStream(bufferedSource.reopen(), 1), null, options)
            // BitmapFactory reports read failures as a null result, so an error caught by
            // ExceptionCatchingSource is rethrown here instead of being mistaken for bad image
            // data.
            val boundsError = exceptionCatchingSource.error
            if (boundsError != null) {
                throw boundsError
            }
            options.inJustDecodeBounds = false
            val paint = PaintHolder.paint
            val mimeType = options.outMimeType
            val mimeTypes = MimeTypes.SUPPORTED
            val modeOrdinal = decodeRequest.mode.ordinal
            // Mode ordinal 0 never reads EXIF, 1 reads it only for MIME types in
            // MimeTypes.SUPPORTED, and 2 always reads it. Any other ordinal throws.
            val exifInfo = if (modeOrdinal == 0) {
                ExifInfo.DEFAULT
            } else if (modeOrdinal == 1 && (mimeType == null || !mimeTypes.contains(mimeType))) {
                ExifInfo.DEFAULT
            } else if (modeOrdinal == 1 || modeOrdinal == 2) {
                val exifReader = ExifReader(ExifSource(SourceStream(bufferedSource.reopen(), 1)))
                val orientation = exifReader.readOrientation(1)
                // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. The rotation then maps 3
                // and 4 to 180, 5 and 8 to 270, and 6 and 7 to 90.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exifReader.readOrientation(1)) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifInfo(isFlipped, degrees)
            } else {
                throw NoWhenBranchMatchedException()
            }
            val exifError = exceptionCatchingSource.error
            if (exifError != null) {
                throw exifError
            }
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val imageOptions = decodeRequest.imageOptions
            if (sdkInt >= 26) {
                val colorSpace = imageOptions.colorSpace
                if (colorSpace != null) {
                    ComposerFunction.setColorSpace(options, colorSpace)
                }
            }
            options.inPremultiplied = imageOptions.premultiplied
            val rotation = exifInfo.rotation
            var bitmapConfig = imageOptions.config
            val flipped = exifInfo.flipped
            // Hardware bitmaps cannot be drawn onto the software Canvas used for the flip or
            // rotation below, so those images are decoded as ARGB_8888.
            if ((flipped || rotation > 0) && (bitmapConfig == null || ConfigUtil.isHardware(bitmapConfig))) {
                bitmapConfig = Bitmap.Config.ARGB_8888
            }
            // RGB_565 has no alpha, so it is allowed only for JPEG sources.
            if (imageOptions.allowRgb565 && bitmapConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                bitmapConfig = Bitmap.Config.RGB_565
            }
            // An RGBA_F16 source keeps its wide-gamut config unless a hardware bitmap was
            // requested.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else bitmapConfig
            val decoder = spec.decoder()
            val isDensity = decoder is DensityDrawable
            val context = imageOptions.context
            val size = imageOptions.size
            // A DensityDrawable decoder at ORIGINAL size takes the else branch and is scaled by
            // its own density against the display density.
            if (!isDensity || size != SizeSpec.ORIGINAL) {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // When the bounds are unknown, the image is decoded at full size with no sampling
                // or scaling.
                if (outWidth <= 0 || outHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // Width and height as seen after the EXIF rotation.
                    val srcWidth = if (rotation == 90 || rotation == 270) outHeight else outWidth
                    val srcHeight = if (rotation == 90 || rotation == 270) outWidth else outHeight
                    val scale = imageOptions.scale
                    val width = if (size == SizeSpec.ORIGINAL) srcWidth else ScaleMath.scaleTo(size.width, scale)
                    val height = if (size == SizeSpec.ORIGINAL) srcHeight else ScaleMath.scaleTo(size.height, scale)
                    // For a 4000x3000 source and a 1000x1000 target with scale ordinal 0, the bits
                    // are highestOneBit(4)=4 and highestOneBit(3)=2, giving min 2. A source
                    // smaller than the target gives 0, which the clamp below raises to 1.
                    val widthBits = Integer.highestOneBit(srcWidth / width)
                    val heightBits = Integer.highestOneBit(srcHeight / height)
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthBits, heightBits)
                        1 -> Math.max(widthBits, heightBits)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sampled = sampleSize.toDouble()
                    // Continuing the example, sampling by 2 gives 2000x1500. The factors are then
                    // 0.5 and 0.667, and ordinal 0 takes the larger, so the result is about
                    // 1333x1000 and covers the target. Ordinal 1 takes the smaller and fits inside
                    // it.
                    val widthFactor = width / (srcWidth / sampled)
                    val heightFactor = height / (srcHeight / sampled)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> Math.max(widthFactor, heightFactor)
                        1 -> Math.min(widthFactor, heightFactor)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // downsampleOnly never lets the decode enlarge the image.
                    if (imageOptions.downsampleOnly && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    options.inScaled = (scaleFactor != 1.0)
                    if (scaleFactor != 1.0) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity. Putting
                            // Int.MAX_VALUE on one side keeps that ratio precise. For example, a
                            // scaleFactor of 0.5 gives a target density of about Int.MAX_VALUE /
                            // 2.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = (decoder as DensityDrawable).density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            }
            // use closes the buffered source once the full decode finishes, whether it succeeds or
            // throws.
            var bitmap = bufferedSource.use {
                BitmapFactory.decodeStream(SourceStream(bufferedSource, 1), null, options)
            }
            val decodeError = exceptionCatchingSource.error
            if (decodeError != null) {
                throw decodeError
            }
            // This is reached only when no read error was recorded, so the bytes themselves could
            // not be decoded.
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.".toString())
            }
            // Matching the display density stops BitmapDrawable from scaling the pixels a second
            // time.
            bitmap.setDensity(context.resources.displayMetrics.densityDpi)
            // Apply the EXIF flip and rotation to the decoded pixels.
            if (flipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.getWidth() / 2.0f
                val centerY = bitmap.getHeight() / 2.0f
                if (flipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                // Rotating about the centre can push the image into negative coordinates. For
                // example, a 100x50 image turned 90 degrees maps to x 25..75 and y -25..75, so it
                // is shifted by (-25, 25).
                val rectF = RectF(0.0f, 0.0f, bitmap.getWidth().toFloat(), bitmap.getHeight().toFloat())
                matrix.mapRect(rectF)
                if (rectF.left != 0.0f || rectF.top != 0.0f) {
                    matrix.postTranslate(-rectF.left, -rectF.top)
                }
                // A 90 or 270 degree turn swaps the output width and height.
                val rotatedBitmap = if (rotation == 90 || rotation == 270) { Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), (bitmap.getConfig() ?: Bitmap.Config.ARGB_8888)) } else { Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig() ?: Bitmap.Config.ARGB_8888) }
                Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, paint)
                // The unrotated bitmap is no longer referenced after this, so its pixels are freed
                // at once.
                bitmap.recycle()
                bitmap = rotatedBitmap
            }
            // The second argument is true whenever the decoded pixels differ in size from the
            // source.
            DecodeResult(BitmapDrawable(context.resources, bitmap), (options.inSampleSize > 1 || options.inScaled))
        }
        7 -> {
            var debugEnabled = false
            val activity: Activity = (target as LauncherPresenterImpl).activity
            // The flag stays false for any other Application type.
            if (activity.getApplication() is SequisProApplication) {
                val application = activity.getApplication()
                debugEnabled = (application as SequisProApplication).debugEnabled
            }
            debugEnabled
        }
        2 -> {
            val becauseError: BaseActivity = (target as ChangePasswordActivity)
            becauseError.dismissKeyboard()
            becauseError.finish()
        }
        17 -> {
            val svgRequest = target as SvgRequest
            val svg = svgRequest.spec.open().use { SvgParser.parse(it.inputStream()) }
            val document = svg.root as SvgDocument?
                ?: throw IllegalArgumentException("SVG document is empty")
            val viewBoxRect = document.viewBox?.let {
                RectF(it.minX, it.minY, it.maxX(), it.maxY())
            }
            val width: Float
            val height: Float
            // The viewBox size is used only when requested and present. Otherwise the intrinsic
            // size is used, which may be zero or negative when unknown.
            if (svgRequest.useViewBoxSize && viewBoxRect != null) {
                width = viewBoxRect.width()
                height = viewBoxRect.height()
            } else {
                svg.root as SvgDocument?
                    ?: throw IllegalArgumentException("SVG document is empty")
                width = svg.intrinsicSize().width
                svg.root as SvgDocument?
                    ?: throw IllegalArgumentException("SVG document is empty")
                height = svg.intrinsicSize().height
            }
            val imageOptions = svgRequest.imageOptions
            val scale = imageOptions.scale
            val size = imageOptions.size
            // Falls back to 512 px when the document has no usable size.
            val targetSize = if (size == SizeSpec.ORIGINAL) {
                Pair(
                    if (width > 0.0f) width else 512.0f,
                    if (height > 0.0f) height else 512.0f
                )
            } else {
                Pair(DimensionMath.toPixels(size.width, scale), DimensionMath.toPixels(size.height, scale))
            }
            val targetWidth = targetSize.first.toFloat()
            val targetHeight = targetSize.second.toFloat()
            val bitmapWidth: Int
            val bitmapHeight: Int
            // For a 24x24 document and a 100x50 target, ordinal 0 takes max(4.17, 2.08) and yields
            // 100x100, while ordinal 1 takes the min and yields 50x50. toInt truncates any
            // fraction.
            if (width > 0.0f && height > 0.0f) {
                val widthRatio = targetWidth / width
                val heightRatio = targetHeight / height
                val multiplier = when (imageOptions.scale.ordinal) {
                    0 -> Math.max(widthRatio, heightRatio)
                    1 -> Math.min(widthRatio, heightRatio)
                    else -> throw NoWhenBranchMatchedException()
                }
                bitmapWidth = (multiplier * width).toInt()
                bitmapHeight = (multiplier * height).toInt()
            } else {
                // Without a positive intrinsic size, the bitmap takes the target size exactly.
                bitmapWidth = targetWidth.roundToInt()
                bitmapHeight = targetHeight.roundToInt()
            }

            // A synthesized viewBox makes the content scale to the bitmap. The 100% width and
            // height below then stretch the root over the whole canvas.
            if (viewBoxRect == null && width > 0.0f && height > 0.0f) {
                val rootForViewBox = svg.root as SvgDocument?
                    ?: throw IllegalArgumentException("SVG document is empty")
                rootForViewBox.viewBox = SvgRect(0.0f, 0.0f, width, height)
            }
            val rootForWidth = svg.root as SvgDocument?
                ?: throw IllegalArgumentException("SVG document is empty")
            rootForWidth.width = LengthParser.parse("100%")
            val rootForHeight = svg.root as SvgDocument?
                ?: throw IllegalArgumentException("SVG document is empty")
            rootForHeight.height = LengthParser.parse("100%")
            val config = imageOptions.config
            val bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
                    Bitmap.Config.ARGB_8888
                } else {
                    config
                }
            )
            if (imageOptions.extras.data.get("coil#css") != null) {
                throw ClassCastException()
            }
            val canvas = Canvas(bitmap)
            val canvasWidth = canvas.getWidth()
            val canvasHeight = canvas.getHeight()

            val canvasRect = SvgRect(0.0f, 0.0f, canvasWidth.toFloat(), canvasHeight.toFloat())

            val svgRenderer = SvgRenderer()
            svgRenderer.canvas = canvas
            // SVG and CSS define 96 px per inch, which fixes how absolute units such as in, cm and
            // pt convert.
            svgRenderer.dpi = 96.0f
            svgRenderer.document = svg

            val page = svg.root as SvgDocument?
            if (page == null) {
                Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
            } else {
                val viewBox = page.viewBox
                val preserveAspectRatio = page.preserveAspectRatio

                // Reset the renderer state before drawing the root element.
                svgRenderer.state = RenderState()
                svgRenderer.stateStack = Stack()
                svgRenderer.updateStyle(svgRenderer.state, StyleDefaults.create())
                val state = svgRenderer.state
                state.viewPort = null
                state.spacePreserve = false
                // A copy of the default state sits at the bottom of the stack, so nested elements
                // can restore it.
                svgRenderer.stateStack.push(RenderState(state))
                svgRenderer.matrixStack = Stack()
                svgRenderer.parentStack = Stack()
                val spacePreserve = page.spacePreserve
                if (spacePreserve != null) {
                    svgRenderer.state.spacePreserve = spacePreserve
                }
                svgRenderer.beginRendering()

                val bounds = SvgRect(canvasRect)
                val pageWidth = page.width
                if (pageWidth != null) {
                    // The 100% lengths set above resolve against the canvas size here.
                    bounds.width = pageWidth.resolve(svgRenderer, bounds.width)
                }
                val pageHeight = page.height
                if (pageHeight != null) {
                    bounds.height = pageHeight.resolve(svgRenderer, bounds.height)
                }
                svgRenderer.render(page, bounds, viewBox, preserveAspectRatio)
                svgRenderer.finish()
            }
            // The result is always flagged as sampled, because the SVG is rasterised at the
            // computed target size.
            DecodeResult(BitmapDrawable(imageOptions.context.resources, bitmap), true)
        }
        else -> {
            (target as View).invalidate()
        }
    }
}
