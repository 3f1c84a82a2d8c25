package colorpicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.colorpicker.ColorPickerPalette
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.calendar.common.R

/**
 * A dialog which takes in as input an array of colors and creates a palette allowing the user to
 * select a specific color swatch, which invokes a listener.
 */
open class ColorPickerDialogFragment : DialogFragment(), OnColorSelectedListener {
    var colorListener: OnColorSelectedListener? = null
    var alertDialog: AlertDialog? = null
    var colors: IntArray? = null
    var selectedColor = 0
    var columns = 0
    var size = 0
    lateinit var progress: ProgressBar
    lateinit var palette: ColorPickerPalette

    @JvmField
    var titleId = R.string.color_picker_default_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Keys missing from a non-null arguments bundle read as 0, so callers should supply
            // title, columns and size together.
            titleId = arguments.getInt(KEY_TITLE_ID)
            columns = arguments.getInt(KEY_COLUMNS)
            size = arguments.getInt(KEY_SIZE)
        }
        if (savedInstanceState != null) {
            colors = savedInstanceState.getIntArray(KEY_COLORS)
            // Non-null is safe only for bundles written by onSaveInstanceState, which always
            // stores the selected color; a bundle without that key would throw here.
            selectedColor = (savedInstanceState.getSerializable(KEY_SELECTED_COLOR) as Int?)!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntArray(KEY_COLORS, colors)
        outState.putSerializable(KEY_SELECTED_COLOR, selectedColor)
    }

    override fun onColorSelected(color: Int) {
        // The listener is told even when the current color is picked again, and before the stored
        // selection changes.
        colorListener?.onColorSelected(color)

        if (color != selectedColor) {
            selectedColor = color
            // Redraw palette with the newly selected color before dismissing.
            palette.drawPalette(colors, selectedColor)
        }
        // Every pick closes the dialog, whether or not the color changed.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before any palette access, since it sets the lateinit palette and progress
        // views.
        val view = inflateContentView()
        palette.init(size, columns, this)

        // With no colors yet, the progress bar stays and the palette is left as inflated.
        if (colors != null) {
            showPaletteView()
        }

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(titleId)
        builder.setView(view)
        alertDialog = builder.create()
        return alertDialog!!
    }

    fun inflateContentView(): View {
        // No parent is passed because the view is handed to the dialog as its content.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.color_picker_dialog, null)
        progress = view.findViewById<View>(android.R.id.progress) as ProgressBar
        palette = view.findViewById<View>(R.id.color_picker) as ColorPickerPalette
        return view
    }

    /**
     * Hides the progress bar and shows the color swatches.
     */
    private fun showPaletteView() {
        // Guards against calls made before inflation, which would otherwise throw on the lateinit
        // properties.
        if (::progress.isInitialized && ::palette.isInitialized) {
            progress.visibility = View.GONE
            palette.visibility = View.VISIBLE
            if (::palette.isInitialized && colors != null) {
                palette.drawPalette(colors, selectedColor)
            }
        }
    }

    /**
     * Set a custom array of colors to be shown by this color picker.
     */
    fun setColors(colorsArray: IntArray?, selectedColor: Int) {
        // Arrays are compared by identity, so a new array with equal contents still triggers a
        // redraw.
        if (colors === colorsArray && this.selectedColor == selectedColor) {
            return
        }
        colors = colorsArray
        this.selectedColor = selectedColor
        // Before the dialog view exists only the values are stored; onCreateDialog applies them
        // later. Colours set on a shown dialog replace its progress bar.
        if (::palette.isInitialized) {
            showPaletteView()
        }
    }

    companion object {
        private const val KEY_TITLE_ID = "title_id"
        private const val KEY_COLUMNS = "columns"
        private const val KEY_SIZE = "size"
        private const val KEY_COLORS = "colors"
        private const val KEY_SELECTED_COLOR = "selected_color"
    }
}
