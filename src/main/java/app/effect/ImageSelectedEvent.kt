package app.effect

import android.net.Uri

/** The image picker returned this image (null when cancelled) for the widget's custom background. */
data class ImageSelectedEvent(val uri: Uri?) : SetSettingAction
