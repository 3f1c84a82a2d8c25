/*
 * Static wrappers around newer platform calls. They scope a job scheduler to one fixed namespace,
 * mark an edit text as a handwriting delegate, and widen a search bar's handwriting bounds
 * sideways.
 */
package app.callbacks;

import android.app.job.JobScheduler;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class ApiCompatHelper {
  public static JobScheduler forWorkNamespace(JobScheduler jobscheduler) {
    return jobscheduler.forNamespace("androidx.work.systemjobscheduler");
  }

  public static void enableHandwriting(EditText editText) {
    editText.setIsHandwritingDelegate(true);
  }

  public static void setHandwritingOffsets(
      SearchBar searchBar, float leftOffset, float rightOffset) {
    // Only the left and right edges are extended; the top and bottom offsets stay at zero.
    searchBar.setHandwritingBoundsOffsets(leftOffset, 0.0f, rightOffset, 0.0f);
  }
}
