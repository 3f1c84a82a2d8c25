package eventadapter

import android.content.SharedPreferences
import app.widgets.PopupListSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The widget day popup's list settings (its Koin key is PopupListSettings): the app's preferences,
 * whose per-widget keys give the list rows' clock and colour highlight.
 */
class EventAdapterProviderImpl : PopupListSettings {
    companion object : KoinComponent {
        @JvmField
        val preferences: Lazy<SharedPreferences> = inject()
    }
}
