package graphics

import android.graphics.Bitmap

/**
 * Bitmap blur used for the widget wallpaper backgrounds.
 */
object RruleValidator {

    /**
     * Returns a new ARGB_8888 bitmap: [source] blurred with the given radius in pixels (three box
     * passes per axis, close to a gaussian). [source] itself is left untouched; a radius below 1
     * returns a plain copy.
     */
    @JvmStatic
    fun blur(radius: Int, source: Bitmap): Bitmap {
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return out
        val w = out.width
        val h = out.height
        if (w == 0 || h == 0) return out
        val pixels = IntArray(w * h)
        out.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(3) {
            boxPass(pixels, tmp, w, h, radius, horizontal = true)
            boxPass(tmp, pixels, w, h, radius, horizontal = false)
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /** One running-sum box blur along rows (horizontal) or columns, edges clamped. */
    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun idx(i: Int): Int {
                val c = i.coerceIn(0, len - 1)
                return if (horizontal) line * w + c else c * w + line
            }
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val p = src[idx(i)]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            for (i in 0 until len) {
                dst[idx(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((g / window) shl 8) or (b / window)
                val pOut = src[idx(i - r)]
                val pIn = src[idx(i + r + 1)]
                a += (pIn ushr 24) - (pOut ushr 24)
                red += ((pIn shr 16) and 0xFF) - ((pOut shr 16) and 0xFF)
                g += ((pIn shr 8) and 0xFF) - ((pOut shr 8) and 0xFF)
                b += (pIn and 0xFF) - (pOut and 0xFF)
            }
        }
    }
}
