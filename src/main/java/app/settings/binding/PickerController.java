package app.settings.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

/**
 * Holder for the widget preview block of the list widget settings screen (the included layout
 * that shows the live list, its header/body images, the blurred background and the settings
 * button). Fields are final and set once, in the constructor, like a generated view binding.
 */
public final class PickerController {
  public final View root;

  public final ListView listView;

  public final View headerImage;

  public final View bodyImage;

  public final View previewImage;

  public final View backgroundImage;

  public final ImageButton settingsButton;

  public PickerController(View root, ListView listView, View headerImage, View bodyImage,
      View previewImage, View backgroundImage, ImageButton settingsButton) {
    this.root = root;
    this.listView = listView;
    this.headerImage = headerImage;
    this.bodyImage = bodyImage;
    this.previewImage = previewImage;
    this.backgroundImage = backgroundImage;
    this.settingsButton = settingsButton;
  }
}
