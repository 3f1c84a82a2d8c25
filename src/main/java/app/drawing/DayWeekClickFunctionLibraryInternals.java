package app.drawing;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import runtime.BoundMethodRef;
import vectors.ListenerList;

/**
 * Left out: the first commit's DayWeekClickFunction branch for types other than 0 and 1, verbatim: it is
 * Compose's AndroidComposeView listener registration (Compose is not on the build, and no class of the app
 * creates this type). DayWeekClickFunction.java carries the built branches.
 *
 * A one-argument callback: type 0 loads a week theme and 1 a month theme for the given widget id;
 * any other type registers a listener on the view.
 */
public final class DayWeekClickFunctionLibraryInternals extends BoundMethodRef implements Function1 {
    public final int clickType;

    public DayWeekClickFunctionLibraryInternals(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int clickType) {
        super(i, obj, cls, str, str2, i2, i3);
        this.clickType = clickType;
    }

    @Override
    public final Object call1(Object obj) {
        switch (this.clickType) {
            default: {
                Function0 listener = (Function0) obj;
                ListenerList listeners = ((AndroidComposeView) this.receiver).w0;
                // The contains check keeps a listener from being added twice.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
