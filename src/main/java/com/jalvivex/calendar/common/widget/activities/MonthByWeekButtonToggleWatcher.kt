/*
 * Toggles the dialog's positive button as the text changes, so it is enabled only if trimmed input
 * is non-empty. Only afterTextChanged does anything.
 */
package com.jalvivex.calendar.common.widget.activities

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import androidx.appcompat.app.AlertDialog

class MonthByWeekButtonToggleWatcher internal constructor(private val dialog: AlertDialog) :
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
            // Reads from the front until a visible character is found, then from the back; for "
            // 12\n", first ends at 1 and last at 2.
            val c = num[if (reachedVisible) last else first]
            // Every character at or below a space, including control characters, is treated as
            // blank.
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
        // For input made only of blanks, first exceeds last, the substring is empty, and the
        // button is disabled.
        buttonOk.isEnabled = !TextUtils.isEmpty(numString)
    }
}
