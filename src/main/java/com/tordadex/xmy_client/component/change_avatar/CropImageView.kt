/*
 * Shows a picture behind a fixed square crop frame, lets the user pinch-zoom it and drag it
 * vertically, and cuts the framed area out as a square bitmap. The frame is placed in
 * onSizeChanged. The picture is fitted to the frame there and again whenever a new drawable is
 * set. Touch events go first to the scale detector and then to the vertical drag. Pinches keep the
 * picture's left edge on the frame's left edge, and at the end of a gesture snapToBounds animates
 * the matrix so the picture covers the frame again. getCroppedBitmap reads the same imageMatrix
 * and cropRect, so it returns what is visible inside the frame.
 */
package com.tordadex.xmy_client.component.change_avatar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.avatar.CropAnimationUpdateListener
import app.avatar.CropAnimatorListener

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CropImageView(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    private val displayMatrix = Matrix()
    private val baseMatrix = Matrix()
    private val mMatrix = Matrix()

    /**
     * Fills the four bands outside the frame in onDraw.
     */
    private val shadePaint = Paint().apply {
        color = Color.parseColor("#99000000")
        style = Paint.Style.FILL
    }

    private val borderPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
        isAntiAlias = true
    }

    /**
     * Twice as thick as the border so the corner marks stand out from the frame's edges.
     */
    private val cornerPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 6f
        isAntiAlias = true
    }

    /**
     * Square in view coordinates, set by initCropRect; it stays empty until the first size change,
     * and outside code can read it but not replace it.
     */
    var cropRect = RectF()
        private set

    private var imageRect = RectF()
    /**
     * Kept alongside imageMatrix by fitToCropRect, the pinch handler and snapToBounds; a pinch
     * step is accepted only if the new value stays within minScale..maxScale.
     */
    private var currentScale = 1f
    private var minScale = 1f
    private var maxScale = 4f
    private var scaleDetector: ScaleGestureDetector? = null
    private var dragging = false
    /**
     * Y of the pointer used for dragging; each move applies only the change since this value.
     */
    private var lastTouchY = 0f
    /**
     * Set when snapToBounds starts an animation; snapToBounds starts no new animation while it is
     * true.
     */
    var animating = false

    init {
        // The MATRIX scale type makes the view draw the drawable through imageMatrix, which each
        // method here changes by assigning a new Matrix.
        scaleType = ImageView.ScaleType.MATRIX
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Multiplies currentScale by this step's factor and applies the step only if the result
         * stays in minScale..maxScale; a step that would leave the range is dropped whole rather
         * than clamped. The pivot is the frame's horizontal centre and the fingers' vertical
         * focus. Example: at 0.918 with maxScale 2.754, a factor of 1.1 gives about 1.01 and is
         * applied.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = detector.scaleFactor
            val newScale = currentScale * scale
            if (newScale in minScale..maxScale) {
                currentScale = newScale
                val newMatrix = Matrix(imageMatrix)
                newMatrix.postScale(scale, scale, cropRect.centerX(), detector.focusY)
                imageMatrix = newMatrix
                // 缩放中也限制左右溢出
                clampHorizontal(this@CropImageView)
                invalidate()
            }
            return true
        }

        /**
         * Re-aligns the left edge first, then lets snapToBounds close any remaining gap with an
         * animation.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            clampHorizontal(this@CropImageView)
            snapToBounds()
            invalidate()
        }
    }

    // 保持图片左边缘与裁剪框左边缘对齐
    private fun clampHorizontal(view: CropImageView) {
        // Maps the drawable's bounds through the current matrix and shifts only horizontally, by
        // the gap between the frame's left edge and the picture's left edge. Gaps of 1 px or less
        // are ignored. The picture can still overhang on the right.
        val d = view.drawable ?: return
        val matrix = Matrix(view.imageMatrix)
        val mapped = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        matrix.mapRect(mapped)
        val dx = view.cropRect.left - mapped.left
        if (abs(dx) > 1f) {
            matrix.postTranslate(dx, 0f)
            view.imageMatrix = matrix
        }
    }

    /**
     * Uses the smallest scale at which the picture covers the frame in both directions, puts the
     * picture's left edge on the frame's left edge and centres it vertically. Example: a 2000x1000
     * image and a 918 px frame at (81, 501) give scale max(0.459, 0.918) = 0.918, so the picture
     * is 1836x918 at left 81 and top 960 - 459 = 501, overhanging only on the right. The cover
     * scale becomes minScale, and maxScale is three times it.
     */
    fun fitToCropRect() {
        val d = drawable ?: return
        val w = d.intrinsicWidth
        val h = d.intrinsicHeight
        // A drawable without an intrinsic size cannot be fitted, so the matrix is left as it was.
        if (w <= 0 || h <= 0) return

        val cropW = cropRect.width()
        val cropH = cropRect.height()
        // 铺满：等比覆盖裁剪框
        val scale = max(cropW / w, cropH / h)
        minScale = kotlin.math.max(scale, cropH / h)
        maxScale = scale * 3f
        currentScale = scale

        imageRect.set(0f, 0f, w.toFloat(), h.toFloat())

        baseMatrix.reset()
        baseMatrix.setScale(currentScale, currentScale)
        val displayH = h * currentScale
        val left = cropRect.left
        val top = cropRect.centerY() - displayH / 2f
        baseMatrix.postTranslate(left, top)
        imageMatrix = baseMatrix
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Refits on each new drawable; before the first layout cropRect is still empty, and
        // onSizeChanged repeats the fit.
        fitToCropRect()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The frame must be placed before the fit, because fitToCropRect reads cropRect.
        initCropRect()
        fitToCropRect()
    }

    private fun initCropRect() {
        // The frame is a square of 85% of the shorter side, centred. Example: a 1080x1920 view
        // gives 918 px, so the frame runs from (81, 501) to (999, 1419).
        val size = minOf(width, height) * 0.85f
        val cx = width / 2f
        val cy = height / 2f
        cropRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 遮罩
        canvas.drawRect(0f, 0f, width.toFloat(), cropRect.top, shadePaint)
        // The top and bottom bands span the full width, while the two side bands stay between the
        // frame's top and bottom, so no area is shaded twice.
        canvas.drawRect(0f, cropRect.bottom, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, shadePaint)
        canvas.drawRect(cropRect.right, cropRect.top, width.toFloat(), cropRect.bottom, shadePaint)

        // 边框
        canvas.drawRect(cropRect, borderPaint)

        // 四角标记
        val len = 20f
        // Each corner gets two 20 px strokes running inward along its two edges.
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left + len, cropRect.top, cornerPaint)
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.top + len, cornerPaint)
        canvas.drawLine(cropRect.right - len, cropRect.top, cropRect.right, cropRect.top, cornerPaint)
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right, cropRect.top + len, cornerPaint)
        canvas.drawLine(cropRect.left, cropRect.bottom - len, cropRect.left, cropRect.bottom, cornerPaint)
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.left + len, cropRect.bottom, cornerPaint)
        canvas.drawLine(cropRect.right - len, cropRect.bottom, cropRect.right, cropRect.bottom, cornerPaint)
        canvas.drawLine(cropRect.right, cropRect.bottom - len, cropRect.right, cropRect.bottom, cornerPaint)
    }

    // 边界吸附：使图片重新覆盖裁剪框，并以动画过渡
    private fun snapToBounds() {
        // Works on a copy of the matrix. If the picture no longer covers the frame, it first
        // scales the copy up about the frame centre, for example max(918/800, 918/900) = 1.1475
        // for an 800x900 picture. It then translates to close any gap and animates from the
        // current matrix to the result.
        val d = drawable ?: return
        val cur = Matrix(imageMatrix)
        val mapped = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        cur.mapRect(mapped)

        var dx = 0f
        var dy = 0f
        var needAnim = false

        // 如缩放后小于裁剪框，自动放大
        if (mapped.width() < cropRect.width() || mapped.height() < cropRect.height()) {
            val scale = maxOf(cropRect.width() / mapped.width(), cropRect.height() / mapped.height())
            // currentScale follows the enlargement but is capped at maxScale.
            currentScale = min(currentScale * scale, maxScale)
            val newMatrix = Matrix(cur)
            newMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY())
            newMatrix.mapRect(mapped)
            needAnim = true
            cur.set(newMatrix)
        }

        // 计算回弹到裁剪框边缘所需的偏移
        if (mapped.left > cropRect.left) dx = cropRect.left - mapped.left
        else if (mapped.right < cropRect.right) dx = cropRect.right - mapped.right

        // A top gap takes precedence over a bottom one, just as left takes precedence over right.
        // Once the picture covers the frame, each axis can show a gap on only one side.
        if (mapped.top > cropRect.top) dy = cropRect.top - mapped.top
        else if (mapped.bottom < cropRect.bottom) dy = cropRect.bottom - mapped.bottom

        // Shifts of 1 px or less do not trigger an animation.
        if (abs(dx) > 1f || abs(dy) > 1f) {
            val moved = Matrix(cur)
            moved.postTranslate(dx, dy)
            cur.set(moved)
            needAnim = true
        }

        // The nine values of the current and target matrices go to the update listener together
        // with this view. While animating is set, the request is skipped and the picture stays
        // where it is.
        if (needAnim && !animating) {
            animating = true
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                interpolator = DecelerateInterpolator()
            }
            val start = FloatArray(9)
            val end = FloatArray(9)
            imageMatrix.getValues(start)
            cur.getValues(end)
            animator.addUpdateListener(CropAnimationUpdateListener(start, end, this@CropImageView))
            animator.addListener(CropAnimatorListener(this@CropImageView))
            animator.start()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, so isInProgress is up to date when a move is
        // handled.
        scaleDetector?.onTouchEvent(event)

        // event.action keeps the pointer index bits, so secondary pointer down and up events reach
        // the else branch and are told apart there with actionMasked.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Only vertical movement is applied, and moves during a pinch are ignored; event.y
                // is the position of the first pointer.
                if (dragging && !scaleDetector!!.isInProgress) {
                    val dy = event.y - lastTouchY
                    val newMatrix = Matrix(imageMatrix)
                    newMatrix.postTranslate(0f, dy)
                    imageMatrix = newMatrix
                    invalidate()
                    lastTouchY = event.y
                }
            }
            // Ending a drag snaps the picture back so it covers the frame.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                snapToBounds()
            }
            else -> {
                if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    // When a finger lifts, the drag reference moves to the other of the first two
                    // pointers so the next move does not jump.
                    lastTouchY = event.getY(if (event.actionIndex == 0) 1 else 0)
                }
                return super.onTouchEvent(event)
            }
        }
        return true
    }

    /**
     * Redraws the source bitmap through imageMatrix into a bitmap the size of the view, cuts out
     * cropRect and scales the cut to a square of its shorter side. The output therefore has the
     * frame's size in screen pixels, not the source's resolution. Returns null when there is no
     * drawable, the view has no size or cropping throws.
     */
    fun getCroppedBitmap(): Bitmap? {
        val drawable = drawable ?: run {
            Log.e("CropImageView", "drawable为null")
            return null
        }

        if (width <= 0 || height <= 0) {
            Log.e("CropImageView", "视图尺寸无效: ${width}x${height}")
            return null
        }

        if (cropRect.isEmpty) {
            Log.e("CropImageView", "裁剪框未初始化，重新设置")
            // An empty frame is rebuilt from the current view size before cropping.
            initCropRect()
        }

        Log.d("CropImageView", "开始获取裁剪后的图片")
        Log.d("CropImageView", "视图尺寸: ${width}x${height}, 裁剪框尺寸: ${cropRect.width()}x${cropRect.height()}")

        // 获取原始bitmap
        val originalBitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            // Other drawables are rasterised at their intrinsic size, the same coordinates
            // imageMatrix was fitted to.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }

        Log.d("CropImageView", "原始bitmap: ${originalBitmap?.width}x${originalBitmap?.height}")

        return try {
            val cropSize = cropRect.width().toInt()
            if (cropSize <= 0) {
                Log.e("CropImageView", "裁剪尺寸无效: $cropSize")
                return null
            }

            // 1. 用当前imageMatrix变换原图，渲染到一张和视图同样大小的临时bitmap
            val displayed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(displayed)
            val saveCount = canvas.save()
            canvas.concat(imageMatrix)
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)
            canvas.restoreToCount(saveCount)

            val left = cropRect.left.toInt()
            val top = cropRect.top.toInt()
            val right = cropRect.right.toInt()
            val bottom = cropRect.bottom.toInt()

            // Edges are truncated to whole pixels and clamped into the bitmap, keeping at least 1
            // px in each direction. Example: a frame from 81.4 to 999.7 becomes 81 to 999, 918 px
            // wide.
            val cropLeft = max(0, min(left, displayed.width - 1))
            val cropTop = max(0, min(top, displayed.height - 1))
            val cropRight = max(cropLeft + 1, min(right, displayed.width))
            val cropBottom = max(cropTop + 1, min(bottom, displayed.height))

            val cropWidth = cropRight - cropLeft
            val cropHeight = cropBottom - cropTop

            if (cropWidth <= 0 || cropHeight <= 0) {
                Log.e("CropImageView", "截取区域尺寸无效: ${cropWidth}x${cropHeight}")
                displayed.recycle()
                null
            } else {
                val result = Bitmap.createBitmap(displayed, cropLeft, cropTop, cropWidth, cropHeight)
                val size = minOf(cropWidth, cropHeight)
                // Scaling to the shorter side makes the output square even when truncation leaves
                // the sides unequal; for example, 918x917 becomes 917x917.
                val finalBitmap = Bitmap.createScaledBitmap(result, size, size, true)
                Log.d("CropImageView", "裁剪成功: ${finalBitmap.width}x${finalBitmap.height}")
                // The intermediate bitmap is recycled only when scaling produced a new object,
                // because the returned bitmap must stay usable.
                if (result != finalBitmap) result.recycle()
                displayed.recycle()
                finalBitmap
            }

        } catch (e: Exception) {
            Log.e("CropImageView", "裁剪失败", e)
            null
        }.also {
            if (it == null) Log.e("CropImageView", "裁剪失败，返回null")
        }
    }
}
