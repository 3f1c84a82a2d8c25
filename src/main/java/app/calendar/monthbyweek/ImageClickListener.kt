/*
 * Handles clicks for a screen owned by a SaveCallback. Action 0 saves. Any other action opens the
 * image carousel, but only when the clicked view is an ImageViewContainer and the owner has a host
 * activity. The carousel receives every image path in the owner's container together with the path
 * of the clicked image. The clicked image is animated into it as a shared element.
 */
package app.calendar.monthbyweek

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.jalvivex.vera.calendarplus.activities.CarouselActivity
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer

class ImageClickListener(
  val owner: SaveCallback,
  val action: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      // Any view with action 0 triggers save, whatever its type.
      0 -> owner.run { this.save() }
      else -> {
        // image container
        if (view is ImageViewContainer) {
          val fragment = this.owner

          var selectedImages: String? = null
          val activity = fragment.hostActivity

          if (activity != null) {

            val container: ViewGroup? = fragment.imageContainer
            if (container != null) {
              // The paths are joined in child order with commas between them, for example
              // "a.jpg,b.jpg". If the container is empty or missing, "images" is sent as null.
              // Every child is cast to ImageViewContainer.
              val n = container.childCount
              var selectedBuilder: StringBuilder? = null
              for (i in 0 until n) {
                val v = fragment.imageContainer!!.getChildAt(i)
                val child = v as ImageViewContainer
                if (selectedBuilder == null) {
                  selectedBuilder = StringBuilder()
                }
                selectedBuilder!!.append(child.path)
                if (i != n - 1) {
                  selectedBuilder.append(",")
                }
              }
              if (selectedBuilder != null) {
                selectedImages = selectedBuilder.toString()
              }
            }

            val callerImageView: ImageViewContainer = view as ImageViewContainer
            val currentImage = callerImageView.path
            val intent = Intent(activity, CarouselActivity::class.java)
            intent.putExtra("images", selectedImages)
            intent.putExtra("currentImage", currentImage)
            val transitionView: View = callerImageView.imageView
            // The same name is given to the clicked image view and to the scene transition, which
            // pairs them for the shared-element animation.
            val transitionName = "transition"
            ViewCompat.setTransitionName(transitionView, transitionName)
            val bundle: Bundle? = ActivityOptions.makeSceneTransitionAnimation(
              activity,
              transitionView,
              transitionName
            )
              .toBundle()
            activity.startActivity(intent, bundle)
          }
        }
      }
    }

  }
}
