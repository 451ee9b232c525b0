/*
 * Lets a finger draw strokes that build up on a backing bitmap. Each touch builds a Path, and
 * onDraw paints it live over the bitmap. When the finger lifts, the path is drawn into the bitmap
 * through its Canvas and then cleared. The bitmap comes from onSizeChanged, setBitmap or
 * recreateBitmap, and getBitmap returns a copy of the whole rendered view. The callback hears when
 * each stroke starts and ends.
 */
package com.welvotix.sequispro.android.core.widget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.welvotix.sequispro.android.core.R
import kotlin.math.abs

class SignatureView(context: Context, attr: AttributeSet?) : View(context, attr, 0) {

    interface Callback {
        fun onStrokeStart()
        fun onStrokeEnd()
    }

    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private val path = Path()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    private val paint = Paint()
    private var lastX = 0f
    private var lastY = 0f
    private var callback: Callback? = null

    companion object {
        /**
         * Distance in pixels a finger must move on either axis before a move event adds to the
         * path; smaller moves only trigger a redraw.
         */
        const val TOUCH_TOLERANCE = 4f
    }

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            color = ResourcesCompat.getColor(resources, R.color.blue, null)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 8f
        }
    }

    /**
     * Clears every committed stroke by swapping in a blank bitmap of the view's current size,
     * whereas onSizeChanged keeps an existing bitmap.
     */
    fun recreateBitmap() {
        bitmap?.recycle()
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap!!)
        invalidate()
        System.gc()
    }

    fun getBitmap() : Bitmap {
        isDrawingCacheEnabled = true
        buildDrawingCache()
        // Create a copy instead of the persistent drawing cache bitmap.
        val bmp = Bitmap.createBitmap(drawingCache)
        isDrawingCacheEnabled = false
        return bmp
    }

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            // Committed strokes come from the bitmap, and the stroke in progress is drawn on top;
            // the bitmap must already exist.
            drawBitmap(bitmap!!, 0f, 0f, bitmapPaint)
            drawPath(path, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first size creates a bitmap, so a later resize keeps the old bitmap and its
        // drawing at the old size.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
        canvas = Canvas(bitmap!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val action = event.action

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(x, y)
                lastX = x
                lastY = y
                callback?.onStrokeStart()
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(x - lastX)
                val dy = abs(y - lastY)
                // With the last point at (10,10), a move to (12,13) is skipped, while a move to
                // (16,10) adds a curve with control point (10,10) that ends at the midpoint
                // (13,10).
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                    lastX = x
                    lastY = y
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Ends the curve at the last accepted point and commits it to the bitmap, then
                // resets the path so onDraw does not paint it a second time.
                path.lineTo(lastX, lastY)
                canvas!!.drawPath(path, paint)
                path.reset()
                callback?.onStrokeEnd()
                invalidate()
            }
        }

        return true
    }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap?.recycle()
        // Copied as mutable because a Canvas can only draw into a mutable bitmap.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        canvas = Canvas(this.bitmap!!)
    }

    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
    }

    fun setPathColor(color: Int) {
        paint.color = color
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
