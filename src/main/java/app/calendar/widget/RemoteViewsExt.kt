package app.calendar.widget

import android.widget.RemoteViews
import app.compat.AdLoader

/** Text size in sp of one view of the widget (AdLoader.setRemoteTextSize). */
fun RemoteViews.setRemoteTextSize(viewId: Int, textSize: Int) = AdLoader.setRemoteTextSize(this, viewId, textSize)

/** Colour filter of one image view of the widget (AdLoader.setRemoteColorFilter). */
fun RemoteViews.setRemoteColorFilter(viewId: Int, color: Int) = AdLoader.setRemoteColorFilter(this, viewId, color)
