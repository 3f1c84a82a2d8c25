/*
 * Enables the dialog's positive button only while the edited text still holds a character above a
 * space once both ends are trimmed. Only afterTextChanged acts; the other two callbacks do
 * nothing.
 */
package com.jalvivex.calendar.common.widget.activities

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import androidx.appcompat.app.AlertDialog

class DayAndWeekButtonToggleWatcher internal constructor(private val dialog: AlertDialog) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val buttonOk: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val num = s.toString()

        // Trim whitespace and control characters from both ends.
        var first = 0
        var last = num.length - 1
        var reachedVisible = false
        while (first <= last) {
            // Advances first past leading blanks, then walks last back from the end; for "  7 ",
            // first and last both end at 2.
            val c = num[if (reachedVisible) last else first]
            // Any character with code up to 32 counts, so tabs and newlines are trimmed too.
            val gotWS = c <= ' '
            if (reachedVisible) {
                if (!gotWS) {
                    break
                }
                last--
            } else {
                if (!gotWS) {
                    reachedVisible = true
                } else {
                    first++
                }
            }
        }

        // Verify that there is something to enter.
        val numString = num.subSequence(first, last + 1).toString()
        // All-blank text leaves first past last, giving an empty substring and a disabled button.
        buttonOk.isEnabled = !TextUtils.isEmpty(numString)
    }
}
