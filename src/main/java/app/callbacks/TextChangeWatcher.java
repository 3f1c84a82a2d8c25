/*
 * Text watcher shared by several editors, with mode choosing the target and the reaction.
 * afterTextChanged enables a dialog's confirm button while its text is non-empty (modes 1 and 2)
 * and refreshes reminder or snooze views (4 and 5). For any mode above 5 it handles chips in a
 * RecipientEditTextView. onTextChanged shows a Material SearchView's clear button (0) and updates
 * an AppCompat SearchView's buttons and query listener (3). For the recipient view, it turns a
 * one-character deletion inside a chip into removal of the whole chip. beforeTextChanged does
 * nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import chips.ChipSpan;
import chips.SettingsPresenter;
import chips.VisibleChip;

import com.android.calendar.alerts.CustomReminderView;
import com.android.calendar.alerts.CustomSnoozeView;
import com.android.ex.chips.RecipientEditTextView;
import com.google.android.material.search.SearchView;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;

import dialogs.InputDialog;

import java.util.ArrayList;

public final class TextChangeWatcher implements TextWatcher {
    /**
     * Picks the branch in each callback and the runtime type that target is cast to; a target of
     * the wrong type throws ClassCastException on the first callback.
     */
    public final int mode;
    public final KeyEvent.Callback target;

    public TextChangeWatcher(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    private final void onSelectionStub(int start, int before, int count, CharSequence charSequence) {
    }

    private final void dismissEditable(Editable editable) {
    }

    private final void handleEditable(Editable editable) {
    }

    private final void onDeletionStub(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onInsertionStub(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onBeforeChangeStub(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onComposeStub(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onCommitStub(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onChangeStub(int start, int before, int count, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                InputDialog dialog = ((CalendarPlusActivity) this.target).inputDialog;
                // Enabled as soon as there is one character, even if it is only whitespace.
                dialog.controller.confirmButton.setEnabled(editable.toString().length() > 0);
                return;
            case 2:
                QuickAddActivity quickAddActivity = (QuickAddActivity) this.target;
                InputDialog dialog2 = quickAddActivity.inputDialog;
                dialog2.controller.confirmButton.setEnabled(editable.toString().length() > 0);
                return;
            case 3:
                return;
            case 4:
                ((CustomReminderView) this.target).refresh();
                return;
            case 5:
                ((CustomSnoozeView) this.target).refresh();
                return;
            default:
                // Recipient branch: non-empty text may commit the typed token as a chip, and empty
                // text removes all chip spans.
                RecipientEditTextView recipientEditTextView = (RecipientEditTextView) this.target;
                if (!TextUtils.isEmpty(editable)) {
                    // Nothing is committed while chips are still pending, whether counted or held
                    // in the pendingChips list.
                    if (recipientEditTextView.pendingChipCount > 0) {
                        return;
                    }
                    ArrayList arrayList = recipientEditTextView.pendingChips;
                    if (arrayList == null || arrayList.size() <= 0) {
                        VisibleChip selectedChip = recipientEditTextView.selectedChip;
                        if (selectedChip != null) {
                            // Selected chip: contactId -1 keeps it selected and stops. Any other
                            // id deselects it, and -2 then stops too. Other ids move the cursor to
                            // the end and rebuild the chips before the token checks below.
                            long contactId = selectedChip.entry.contactId;
                            if (contactId == -1L) {
                                return;
                            }
                            recipientEditTextView.clearSelectedChip();
                            if (contactId == -2L) {
                                return;
                            }
                            recipientEditTextView.setCursorVisible(true);
                            recipientEditTextView.setSelection(recipientEditTextView.getText().length());
                            recipientEditTextView.updateChips();
                        }
                        // A single character never commits; at least two are needed.
                        if (editable.length() <= 1) {
                            return;
                        }
                        // shouldCommit looks at the whole editable; when it is true, the default
                        // commit runs and the space check is skipped.
                        if (recipientEditTextView.shouldCommit(editable)) {
                            RecipientEditTextView.commitDefault(recipientEditTextView);
                            return;
                        }
                        // Index of the character just before the cursor, kept at 0 at the very
                        // start: a cursor at 5 checks index 4.
                        int selectionEnd = recipientEditTextView.getSelectionEnd();
                        if (selectionEnd == 0) {
                            selectionEnd = 0;
                        } else {
                            selectionEnd = recipientEditTextView.getSelectionEnd() - 1;
                        }
                        int length = recipientEditTextView.length() - 1;
                        // A space just before the cursor ends the current token and leads to the
                        // validation below.
                        if ((selectionEnd != length ? editable.charAt(selectionEnd) : editable.charAt(length)) == ' ') {
                            recipientEditTextView.clearSelectedChip();
                            String obj = recipientEditTextView.getText().toString();
                            // The tokenizer gives the token's bounds around the cursor; the text
                            // between them is the token to validate.
                            int tokenStart = recipientEditTextView.tokenizer.findTokenStart(obj, recipientEditTextView.getSelectionEnd());
                            String substring = obj.substring(tokenStart, recipientEditTextView.tokenizer.findTokenEnd(obj, tokenStart));
                            boolean z2 = false;
                            // Commits only if the token is non-empty and a validator exists and
                            // accepts it; with no validator nothing is committed.
                            if (!TextUtils.isEmpty(substring) && recipientEditTextView.validator != null) {
                                if (recipientEditTextView.validator.isValid(substring)) {
                                    z2 = true;
                                }
                            }
                            if (!z2) {
                                return;
                            }
                            RecipientEditTextView.commitDefault(recipientEditTextView);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Empty text: every ChipSpan and the extra span are removed, then the chips are
                // rebuilt, so no spans are left without text.
                Spannable spannable = recipientEditTextView.getSpannable();
                for (ChipSpan chipSpan : (ChipSpan[]) spannable.getSpans(0, recipientEditTextView.getText().length(), ChipSpan.class)) {
                    spannable.removeSpan(chipSpan);
                }
                SettingsPresenter settingsPresenter = recipientEditTextView.extraSpan;
                if (settingsPresenter != null) {
                    spannable.removeSpan(settingsPresenter);
                }
                recipientEditTextView.updateChips();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                // 0 is View.VISIBLE and 8 is View.GONE, so the clear button shows only while there
                // is text.
                searchView.clearButton.setVisibility(charSequence.length() > 0 ? 0 : 8);
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                androidx.appcompat.widget.SearchView searchView2 = (androidx.appcompat.widget.SearchView) this.target;
                CharSequence text = searchView2.queryTextView.getText();
                int visibility = 8;
                // userQuery is updated on every change, before the buttons are worked out again.
                searchView2.userQuery = text;
                boolean isEmpty = TextUtils.isEmpty(text);
                searchView2.updateSubmitButton(!isEmpty);
                // The voice button shows only if voice is available, the view is expanded and the
                // query is empty, and then the submit button is hidden; typing one letter hides
                // voice again.
                if (searchView2.voiceAvailable && !searchView2.iconified && isEmpty) {
                    searchView2.submitButton.setVisibility(8);
                    visibility = 0;
                }
                searchView2.voiceButton.setVisibility(visibility);
                searchView2.updateCloseButton();
                searchView2.updateSubmitArea();
                // The listener fires only when the text differs from the last reported query;
                // oldQueryText is updated in every case.
                if (searchView2.queryTextListener != null && !TextUtils.equals(charSequence, searchView2.oldQueryText)) {
                    searchView2.queryTextListener.onQueryTextChange(charSequence.toString());
                }
                searchView2.oldQueryText = charSequence.toString();
                return;
            case 4:
            case 5:
                return;
            default:
                RecipientEditTextView recipientEditTextView = (RecipientEditTextView) this.target;
                // A net loss of one character, for example one deleted (before 1, count 0), counts
                // as a deletion.
                if (before - count == 1) {
                    // A single deleted character inside a chip removes the whole chip.
                    int selectionStart = recipientEditTextView.getSelectionStart();
                    ChipSpan[] chipSpans = (ChipSpan[]) recipientEditTextView.getSpannable().getSpans(selectionStart, selectionStart, ChipSpan.class);
                    // Only when the cursor lies inside a chip span is the whole token deleted;
                    // otherwise the deletion stands as typed.
                    if (chipSpans.length > 0) {
                        Editable text2 = recipientEditTextView.getText();
                        int findTokenStart = recipientEditTextView.tokenizer.findTokenStart(text2, selectionStart);
                        int findTokenEnd = recipientEditTextView.tokenizer.findTokenEnd(text2, findTokenStart);
                        // Takes one character past the token end as well, capped at the text
                        // length so the delete stays in range.
                        findTokenEnd = findTokenEnd + 1 > text2.length() ? text2.length() : findTokenEnd + 1;
                        text2.delete(findTokenStart, findTokenEnd);
                        recipientEditTextView.getSpannable().removeSpan(chipSpans[0]);
                        return;
                    }
                } else if (count > before) {
                    VisibleChip selectedChip = recipientEditTextView.selectedChip;
                    if (selectedChip != null) {
                        long contactId = selectedChip.entry.contactId;
                        if (contactId != -1L) {
                            recipientEditTextView.clearSelectedChip();
                            if (contactId != -2L) {
                                return;
                            }
                        }
                        if (recipientEditTextView.shouldCommit(charSequence)) {
                            RecipientEditTextView.commitDefault(recipientEditTextView);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
