package testsupport

import android.graphics.Bitmap
import android.graphics.Color

/** Whether the picture holds color (within a few steps: opaque widgets draw in 16-bit colour), every other pixel looked at. */
fun hasColor(bitmap: Bitmap, color: Int): Boolean {
    for (y in 0 until bitmap.height step 2) for (x in 0 until bitmap.width step 2) {
        val p = bitmap.getPixel(x, y)
        if (Math.abs(Color.red(p) - Color.red(color)) <= 8 && Math.abs(Color.green(p) - Color.green(color)) <= 8 &&
            Math.abs(Color.blue(p) - Color.blue(color)) <= 8) return true
    }
    return false
}
