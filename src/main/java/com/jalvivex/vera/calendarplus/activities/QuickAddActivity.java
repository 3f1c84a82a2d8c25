package com.jalvivex.vera.calendarplus.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.calendar.event.EditorPreferences;
import app.calendar.ui2.QuickAddClickListener;

import com.jalvivex.calendarplus.integration.R;

import dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Natural-language event entry, started by the quick-add widget, the quick-add notification and the
 * main screen. A dialog takes a phrase ("Lunch with Anna tomorrow 1pm"); OK hands it to
 * QuickAddParser (QuickAddClickListener action 0), which saves the event, or with the
 * "useQuickAddConfirm" setting first shows it in a confirm dialog. With the input type setting on
 * voice (index 1) speech recognition fills the field first.
 */
public class QuickAddActivity extends AppCompatActivity {
    /** No intent or launch flags. */
    public static final int NO_FLAGS = 0;
    /** Default of the quick-add input type: text. */
    public static final int DEFAULT_VALUE = 0;
    /** Request code of the speech recognition result. */
    public static final int REQUEST_SPEECH = 1234;

    /** Set from "useQuickAddConfirm": the parsed event is confirmed in a dialog before saving. */
    public boolean waitForResult;
    /** Keeps the activity open when the input dialog closes because the confirm dialog follows. */
    public boolean keepOpen;
    public EditText inputText;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        SharedPreferences prefs = get(SharedPreferences.class);
        waitForResult = prefs.getBoolean("useQuickAddConfirm", false);
        inputText = new EditText(this);
        dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.quick_add)
                .setView(inputText)
                .setPositiveButton(android.R.string.ok, new QuickAddClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new QuickAddClickListener(this, 1))
                .create();
        // Closing the dialog closes the screen, unless the confirm dialog is on its way (what
        // DurationDismissListener action 0 does; that class waits for the widget settings screens).
        dialog.setOnDismissListener(closed -> {
            if (!keepOpen) {
                finish();
            }
        });
        dialog.show();
        // OK stays disabled while the field is empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(s.length() > 0);
            }
        });
        if (icicle == null && EditorPreferences.getIntPreference(prefs, "quickAddDefaultInputType", DEFAULT_VALUE) == 1) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            try {
                startActivityForResult(intent, REQUEST_SPEECH);
            } catch (RuntimeException e) {
                // No recognizer installed: the text field stays.
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPEECH && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                inputText.setText(results.get(0));
                inputText.setSelection(inputText.length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
