package statics

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/** The application's Context and shared preferences, from Koin, for code without a Context. */
object WidgetStatics {
    val sharedPreferences: SharedPreferences
        get() = GlobalContext.get().get()

    val context: Context
        get() = GlobalContext.get().get()
}
