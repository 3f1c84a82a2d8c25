package quickresponse

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.ListFragment
import androidx.lifecycle.lifecycleScope
import app.calendar.monthbyweek.shareIntentCoroutine
import com.jalvivex.calendarplus.integration.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The quick responses QuickResponseActivity offers (the stored ones, or the defaults until one is
 * edited in QuickResponsePreferencesFragment); a tap sends the picked one to the guests of the event
 * [itemId] (shareIntentCoroutine).
 */
class QuickResponseFragment : ListFragment() {
    /** The event whose guests get the e-mail. */
    @JvmField var itemId = -1L
    @JvmField var rootView: View? = null
    private var responses: Array<String> = emptyArray()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        val stored = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
            .getStringSet(QuickResponsePreferencesFragment.KEY_QUICK_RESPONSES, null)
        responses = stored?.toTypedArray() ?: resources.getStringArray(R.array.quick_response_defaults)
        listAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, responses)
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        val response = Ref.ObjectRef<String>()
        response.element = responses[position]
        val activity = requireActivity()
        lifecycleScope.launch { shareIntentCoroutine(response, activity) }
    }
}
