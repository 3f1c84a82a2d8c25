package util

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Facts of the device's screen read from the app's resources. */
object ScreenConfig : KoinComponent {
    /** The bool resource [id] (such as tablet_config), as the current configuration gives it. */
    @JvmStatic
    fun isTablet(id: Int): Boolean = get<Context>().resources.getBoolean(id)
}
