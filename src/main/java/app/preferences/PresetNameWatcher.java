/*
 * Keeps an AlertDialog's positive button enabled only while the watched text is acceptable,
 * rechecking after each edit. The mode fixed at construction picks the test. Modes 0 to 3 accept
 * any non-empty text, while 4 and every other value require text that is still non-empty after
 * Strings.trim. The other two TextWatcher callbacks only check their argument for null.
 */
package app.preferences;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import app.text.Strings;

public final class PresetNameWatcher implements
    TextWatcher {
    public final int mode;
    /**
     * getButton is called on every edit, so the dialog must already be shown: AlertDialog creates
     * its buttons then and returns null for them before that.
     */
    public final AlertDialog owner;

    public PresetNameWatcher(
        AlertDialog dialog,
        int mode
    ) {
        this.mode =
            mode;
        this.owner =
            dialog;
    }

    @Override
    public final void afterTextChanged(
        Editable s
    ) {
        // For a single space, modes 0 to 3 enable the button. Mode 4 and above disable it if
        // Strings.trim reduces the text to nothing.
        switch (this.mode) {
            case 0: {
                Button
                    binding =
                    this
                        .owner
                        .getButton(DialogInterface.BUTTON_POSITIVE);

                Intrinsics.checkNotNullParameter(
                    s,
                    "s"
                );

                String
                    inputText =
                    s.toString();

                // true ^ isEmpty negates the test, so the button is enabled only when the text has
                // at least one character.
                boolean
                    isEnabled =
                    true ^
                        TextUtils
                            .isEmpty(
                                (
                                    CharSequence
                                ) inputText
                            );

                binding
                    .setEnabled(
                        isEnabled
                    );
                return;
            }
            case 1: {
                Button
                    binding =
                    this
                        .owner
                        .getButton(DialogInterface.BUTTON_POSITIVE);

                Intrinsics.checkNotNullParameter(
                    s,
                    "s"
                );

                // Tests the Editable's length directly, without building a String; the outcome
                // matches mode 0.
                boolean
                    isEmpty =
                    s.length() ==
                        0;

                boolean
                    isEnabled =
                    !isEmpty;

                binding
                    .setEnabled(
                        isEnabled
                    );
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(
                    s,
                    "s"
                );

                // Comparing the String length with zero gives the same outcome as the emptiness
                // tests of modes 0 and 1.
                this
                    .owner
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(
                        s.toString()
                            .length() >
                            0
                    );
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(
                    s,
                    "s"
                );

                boolean
                    isEmpty =
                    s.toString()
                        .length() ==
                        0;

                boolean
                    isEnabled =
                    !isEmpty;

                this
                    .owner
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(
                        isEnabled
                    );
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(
                    s,
                    "s"
                );

                String
                    str =
                    s.toString();

                // Characters that Strings.trim removes from the ends do not count, so text made
                // only of them keeps the button disabled.
                boolean
                    isEnabled =
                    !TextUtils
                        .isEmpty(
                            (
                                CharSequence
                            )
                                Strings.trim(
                                    str
                                )
                                    .toString()
                        );

                this
                    .owner
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(
                        isEnabled
                    );
                return;
            }
            // Any mode outside 0 to 4, e.g. 5 or -1, gets the trimmed test of mode 4.
            default: {
                Intrinsics.checkNotNullParameter(
                    s,
                    "s"
                );

                String
                    str =
                    s.toString();

                boolean
                    isEnabled =
                    !TextUtils
                        .isEmpty(
                            (
                                CharSequence
                            )
                                Strings.trim(
                                    str
                                )
                                    .toString()
                        );

                this
                    .owner
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(
                        isEnabled
                    );
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after
    ) {
        // Only the null check runs here; the button state changes only in afterTextChanged.
        Intrinsics.checkNotNullParameter(
            s,
            "s"
        );
    }

    @Override
    public final void onTextChanged(
        CharSequence s,
        int start,
        int before,
        int count
    ) {
        Intrinsics.checkNotNullParameter(
            s,
            "s"
        );
    }
}
