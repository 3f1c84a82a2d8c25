/*
 * Shows the app's build version and a clickable list of info items. The item list and its adapter
 * come from MenuItemsSupplier, and each is created lazily when first read. onCreateView inflates
 * the layout, fills the version label from the host activity's package info, then binds the list
 * to the adapter, with AboutItemClickListener handling taps. The host activity is captured in
 * onAttach, so it must be attached before onCreateView for the version to show.
 */
package app.calendar.monthbyweek

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.calendar3.KoinProvider
import monetization.ReminderStore
import com.jalvivex.calendarplus.integration.R

/**
 * Fragment showing the build version and a list of info items.
 */
class InfoFragment : Fragment() {
    @JvmField val lazyViewModel: Lazy<ReminderStore> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        KoinProvider(10, this) as () -> ReminderStore
    )

    /**
     * Stays null until attached, and while null the version label keeps its layout text.
     */
    @JvmField var hostActivity: Activity? = null
    var rootView: View? = null
    lateinit var mListView: ListView

    /**
     * The list of info items, initialized lazily.
     */
    @JvmField val infoLazy: Lazy<List<AboutMenuItem>> = lazy(
        MenuItemsSupplier(this, 0) as () -> List<AboutMenuItem>
    )

    /**
     * Lazily-initialized list adapter.
     */
    val adapterLazy: Lazy<InfoMonthAdapter> = lazy(
        MenuItemsSupplier(this, 1) as () -> InfoMonthAdapter
    )

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            hostActivity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.info, container, false)

        val versionLabel = rootView!!.findViewById<View>(R.id.versionLabel) as TextView
        val versionString = StringBuilder()
            .append(resources.getString(R.string.preferences_build_version) + ":")
        // The label is set only here, so the "build version:" prefix is discarded when there is no
        // host activity.
        hostActivity?.let {
            versionLabel.text = versionString
                .append(it.packageManager.getPackageInfo(it.packageName, 0).versionName)
                .toString()
        }

        // The layout must contain android.R.id.list, or the !! throws.
        mListView = rootView!!.findViewById<ListView>(android.R.id.list)!!
        mListView.onItemClickListener = AboutItemClickListener(this)
        // The adapter is created on this first read.
        mListView.adapter = adapterLazy.value

        return rootView
    }

    override fun onStart() {
        super.onStart()
    }
}
