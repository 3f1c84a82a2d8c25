package com.jalvivex.core.shared.preferences;

import B4.ChoiceListener;

import Q4.DismissListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import l.AlertParams;

import p3.AlertBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * ListPreference whose entries are stored as integers while still being read and written as
 * strings through the base class.
 */
public final class IntegerListPreference extends ListPreference {
    public final Context context;

    @Override
    public final String h(String str) {
        // Null input is accepted only when g returns the same value for 0 and 1, which is taken as
        // proof a stored value exists; otherwise there is no default to fall back on.
        int value;
        if (str != null) {
            // A non-numeric string makes parseInt throw NumberFormatException.
            value = g(Integer.parseInt(str));
        } else if (g(0) == g(1)) {
            value = g(0);
        } else {
            throw new IllegalArgumentException("Cannot get an int without a default return value");
        }
        return String.valueOf(value);
    }

    @Override
    public final void p() {
        AlertBuilder builder = new AlertBuilder(this.context);
        AlertParams alertParams = (AlertParams) builder.params;
        alertParams.cancelable = true;
        alertParams.title = super.k;
        builder.setSingleChoiceItems(super.X, super.H(super.Z), new ChoiceListener(2, this));
        builder.setNegativeButton(this.context.getString(android.R.string.cancel), new DismissListener(0));
        builder.show();
    }

    @Override
    public final void x(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        // Persists the parsed integer; a non-numeric value throws NumberFormatException before
        // anything is written.
        w(Integer.parseInt(str));
    }

    public IntegerListPreference(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public IntegerListPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
