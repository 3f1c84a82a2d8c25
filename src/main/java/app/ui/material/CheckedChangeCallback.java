/*
 * Callback that receives an id together with its new checked state.
 */
package app.ui.material;

public interface CheckedChangeCallback {
    void onCheckedChanged(int id, boolean isChecked);
}
