/*
 * Keeps a spinner's selection and prompt in step with the chosen item, taking the prompt text from
 * the layout's reminderLabels at the same position.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.jalvivex.vera.calendarplus.containers.NotificationsLayout;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {

  public final Spinner spinner;
  public final NotificationsLayout layout;

  public ItemSelectionListener(NotificationsLayout notificationsLayout, Spinner spinner) {
    this.layout = notificationsLayout;
    this.spinner = spinner;
  }

  @Override
  public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
    // Acts on the stored spinner rather than the adapterView argument; position i must be a valid
    // index into reminderLabels, or the array read throws.
    Spinner spinner = this.spinner;
    spinner.setSelection(i);
    NotificationsLayout notificationsLayout = this.layout;
    CharSequence label = notificationsLayout.reminderLabels[i];
    spinner.setPrompt(label);
  }

  @Override
  public final void onNothingSelected(AdapterView adapterView) {
  }
}
