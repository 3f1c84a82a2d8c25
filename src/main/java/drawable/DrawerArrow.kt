package drawable

import android.content.Context
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * The toolbar's drawer icon (AndroidX's DrawerArrowDrawable): [flipped] mirrors the arrow
 * vertically, as it is while the drawer is open.
 */
class DrawerArrow(context: Context) : DrawerArrowDrawable(context) {

    @JvmField
    var flipped = false

    override fun invalidateSelf() {
        setVerticalMirror(flipped)
        super.invalidateSelf()
    }
}
