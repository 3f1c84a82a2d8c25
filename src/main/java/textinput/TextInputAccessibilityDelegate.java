/*
 * Fills the accessibility node of a Material text input layout's edit field with what a screen
 * reader should announce. That covers the typed text or the hint and placeholder, the hint text,
 * the error or counter overflow, the max length, label links, and traversal after the prefix or
 * start icon. The wrapped delegate fills the node first, and its fields are then overwritten from
 * the layout's current state. Finally, the delegate returned by getActiveDelegate adjusts both the
 * node and the populated events.
 */
package textinput;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import accessibility.NodeInfoWrapper;
import viewsupport.AccessibilityDelegateBase;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        // Runs first so that the layout-specific values set below overwrite the defaults, not the
        // other way round.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
        TextInputLayout layout = this.layout;
        EditText editText = layout.getEditText();
        CharSequence text;
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }
        CharSequence hint = layout.getHint();
        CharSequence error = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int counterMaxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = layout.x0;
        boolean errorEmpty = TextUtils.isEmpty(error);
        // Either an explicit error or a counter overflow description counts as an error to report.
        boolean showError = !errorEmpty || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText;
        if (!hintEmpty) {
            hintText = hint.toString();
        } else {
            hintText = "";
        }
        TextInputStartLayout startLayout = layout.e;
        View prefixView = startLayout.prefixView;
        // When the prefix is visible, this node is marked as its label and is read after it.
        // Otherwise the node is read after the start icon.
        if (prefixView.getVisibility() == View.VISIBLE) {
            info.setLabelFor(prefixView);
            nodeInfo.setTraversalAfter(prefixView);
        } else {
            nodeInfo.setTraversalAfter(startLayout.iconView);
        }
        // Text to speak: typed text comes first. Otherwise it is the hint, with the placeholder
        // appended when hintExpanded is false, so hint "Title" and placeholder "Lunch" give
        // "Title, Lunch". Failing both, it is the placeholder alone.
        if (!textEmpty) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.setText(hintText);
            if (!hintExpanded && placeholderText != null) {
                nodeInfo.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            // From API 26 the hint has its own field. Older versions fold it into the text, so
            // typed "abc" with hint "Title" gives "abc, Title".
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                nodeInfo.setHintText(hintText);
            } else {
                nodeInfo.setText(!textEmpty ? text + ", " + hintText : hintText);
            }
            if (sdkInt >= 26) {
                info.setShowingHintText(textEmpty);
            } else {
                // Before API 26, the same showing-hint flag is stored through the wrapper's
                // boolean property 4.
                nodeInfo.setBooleanProperty(4, textEmpty);
            }
        }
        // A max length is reported only when the text length equals the counter limit. For
        // example, 10 of 10 reports 10, while 9 of 10 reports -1, meaning no limit.
        info.setMaxTextLength(text == null || text.length() != counterMaxLength ? -1 : counterMaxLength);
        if (showError) {
            // The explicit error wins over the counter overflow description.
            info.setError(errorEmpty ? counterOverflowDescription : error);
        }
        AppCompatTextView labelView = layout.m.labelView;
        if (labelView != null) {
            info.setLabelFor(labelView);
        }
        // Runs last so the active delegate sees, and can adjust, the finished node.
        layout.f.getActiveDelegate().onInitializeAccessibilityNodeInfo(nodeInfo);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        // Events get the same final pass once the base class has filled them.
        this.layout.f.getActiveDelegate().onPopulateAccessibilityEvent(accessibilityEvent);
    }
}
