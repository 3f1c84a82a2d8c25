package preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws the today widget: a calendar-page icon with today's day of month and, when there are
 * events left today, a red bubble with their count. The settings screen draws its preview with it
 * and the provider draws the widget's bitmap with it.
 *
 * [x] is the icon scale in percent of the largest icon that fits the canvas, [y] the bubble scale
 * in percent (80 is the normal size) and [z] the vertical offset of the icon in pixels. After
 * [draw], [height] minus [topPadding] and [bottomPadding] is the room the icon can move in.
 */
class TodayWidgetPreviewRenderer {
    /** In the preview the drawing area gets a thin outline, so its bounds show on the screen. */
    @JvmField var isPreview = false
    @JvmField var x = 80
    @JvmField var y = 80
    @JvmField var z = 0

    var height = 0
        private set
    var topPadding = 0
        private set
    var bottomPadding = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun draw(context: Context, canvas: Canvas, width: Int, height: Int, eventCount: Int, dayOfMonth: Int) {
        val density = context.resources.displayMetrics.density
        this.height = height
        // The icon is square; at 100% it fills the smaller side of the canvas.
        val side = minOf(width, height) * x.coerceIn(10, 100) / 100f
        // Half the free height on each side; the offset moves the icon inside it.
        val free = (height - side).coerceAtLeast(0f)
        topPadding = (side / 2).toInt()
        bottomPadding = (side / 2).toInt()
        val left = (width - side) / 2
        val top = (free / 2 + z).coerceIn(0f, free)
        if (isPreview) {
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            canvas.drawRect(0f, 0f, width - 1f, height - 1f, paint)
        }
        paint.style = Paint.Style.FILL
        val corner = side / 10
        // Page body, then its red top band.
        paint.color = 0xffeceff1.toInt()
        rect.set(left, top, left + side, top + side)
        canvas.drawRoundRect(rect, corner, corner, paint)
        paint.color = 0xffe53935.toInt()
        rect.set(left, top, left + side, top + side / 4)
        canvas.drawRoundRect(rect, corner, corner, paint)
        canvas.drawRect(left, top + side / 8, left + side, top + side / 4, paint)
        // Day number centred in the page below the band.
        paint.color = 0xff37474f.toInt()
        paint.textAlign = Paint.Align.CENTER
        paint.isFakeBoldText = true
        paint.textSize = side * 0.45f
        val textY = top + side * 5 / 8 - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(dayOfMonth.toString(), left + side / 2, textY, paint)
        if (eventCount > 0) {
            val radius = maxOf(side * 0.14f * y / 80f, 6 * density)
            val cx = (left + side - radius / 2).coerceAtMost(width - radius)
            val cy = (top + radius / 2).coerceAtLeast(radius)
            paint.color = 0xffff0000.toInt()
            canvas.drawCircle(cx, cy, radius, paint)
            paint.color = Color.WHITE
            paint.textSize = radius * 1.2f
            canvas.drawText(eventCount.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }
}
