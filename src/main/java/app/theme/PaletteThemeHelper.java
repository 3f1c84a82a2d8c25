/*
 * Applies the user's stored palette choice to activities and dialogs and styles the window's
 * system bars. Each theme method reads one int from the Koin-supplied SharedPreferences through
 * getPreferences. A value of -1 means no palette was chosen, 0 to 15 select a numbered style, and
 * any other value falls to a default style. A theme set with setTheme only affects views created
 * afterwards, so the apply*Theme methods are meant to run before the activity inflates its
 * content. setupSystemBars first sets light or dark bar icons through updateSystemBarAppearance
 * and then turns system-bar insets into padding, while applyPalette works on a dialog that is
 * already shown.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import app.dispatch.TaskRunnable;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivex.core.presentation.designsystem.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

/**
 * Helpers for applying palette themes and styling the system bars.
 */
public final class PaletteThemeHelper implements KoinComponent {

    /**
     * Preference key that holds the palette index as an int; a missing key reads as -1, the same
     * as no palette chosen.
     */
    public static final String PREFERENCES_APP_PALETTE_THEME = "preferences_app_palette_theme";

    /**
     * Declared as Object but assigned once, in the static block, to a kotlin.Lazy; getPreferences
     * casts it back, and its first read resolves SharedPreferences from Koin.
     */
    public static final Object lazyPreferences;
    public static final Object lazyDependency;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Both values are created lazily under synchronization, so the first caller from any
        // thread triggers initialization exactly once. The second resolves the application
        // Context (app.dispatch.TaskRunnable reads it as the app context).
        lazyPreferences = LazyKt.lazy(mode, () -> KoinJavaComponent.get(SharedPreferences.class));
        lazyDependency = LazyKt.lazy(mode, () -> KoinJavaComponent.get(Context.class));
    }

    /**
     * Any exception from the window lookup, the icon styling or the listener setup is swallowed,
     * so a failure can leave the bars partly styled. Below API 27 only the icon appearance changes
     * and no inset padding is applied.
     */
    public static void setupSystemBars(AppCompatActivity activity, AppBarLayout layout, ViewGroup group) {
        try {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            updateSystemBarAppearance(activity, window, decorView);
            if (Build.VERSION.SDK_INT >= 27) {
                // The app bar takes the top system-bar inset as padding, the content the bottom.
                ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
                    // Worked example: insets left 0, top 63, right 0 and bottom 48 give the app
                    // bar padding (0, 63, 0, its old bottom) and the content group padding (0, its
                    // old top, 0, 48). Each view keeps its padding on the edge it does not own.
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    layout.setPadding(bars.left, bars.top, bars.right, layout.getPaddingBottom());
                    group.setPadding(bars.left, group.getPaddingTop(), bars.right, bars.bottom);
                    // The insets are handed back exactly as received; nothing here marks them
                    // consumed.
                    return insets;
                });
            }
        } catch (Exception e) {
            // System bar styling is optional; failures are ignored.
        }
    }

    /**
     * Every call goes through the same Lazy, so Koin is asked for SharedPreferences only once. If
     * that lookup throws, the exception reaches the caller and the next call tries the lookup
     * again.
     */
    public static SharedPreferences getPreferences() {
        return (SharedPreferences) ((Lazy) lazyPreferences).getValue();
    }

    /**
     * Returns true only when the decor view has root insets that report the IME as visible, after
     * asking the insets controller to hide it. A view with no root insets yet, or a keyboard that
     * is not showing, returns false and changes nothing.
     */
    public static boolean hideKeyboardIfVisible(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
            Window window = activity.getWindow();
            View rootView = activity.getWindow().getDecorView();
            // WindowInsetsControllerCompat picks the implementation for the running SDK level.
            new WindowInsetsControllerCompat(window, rootView).hide(WindowInsetsCompat.Type.ime());
            return true;
        }
        return false;
    }

    /**
     * The app bar background is always set. On API 23 and above the status bar gets the same
     * colour whichever version branch runs. Below 23 the status bar is set to 0, which is fully
     * transparent.
     */
    public static void setAppBarColor(Activity activity, AppBarLayout appbar, int color) {
        appbar.setBackgroundColor(color);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23) {
            if (sdk >= 23 && sdk < 27) {
                activity.getWindow().setStatusBarColor(color);
                return;
            }
            if (sdk >= 27) {
                activity.getWindow().setStatusBarColor(color);
            }
            return;
        }
        activity.getWindow().setStatusBarColor(0);
    }

    /**
     * Reads the boolean resource R.bool.light and passes it to the insets controller, where true
     * requests dark icons suited to light bars. Status bars follow this from API 23 and navigation
     * bars only from API 27; below 23 nothing changes.
     */
    public static void updateSystemBarAppearance(FragmentActivity activity, Window window, View view) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23) {
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
            boolean light = activity.getResources().getBoolean(R.bool.light);
            controller.setAppearanceLightStatusBars(light);
            if (sdk >= 27) {
                controller.setAppearanceLightNavigationBars(light);
            }
        }
    }

    /**
     * Unlike the two no-action-bar methods, this one always sets a theme: no stored palette (-1)
     * and any index outside 0 to 15 both land on the default dialog style. Example: a stored 3
     * selects PaletteTheme_Dialog3, while a stored 16 or -1 selects
     * AppTheme_DynamicColors_Default_Dialog.
     */
    public static void applyDialogTheme(AppCompatActivity activity) {
        int paletteIndex = getPreferences().getInt(PREFERENCES_APP_PALETTE_THEME, -1);
        if (paletteIndex != -1) {
            int themeRes;
            switch (paletteIndex) {
                case 0:
                    themeRes = R.style.PaletteTheme_Dialog0;
                    break;
                case 1:
                    themeRes = R.style.PaletteTheme_Dialog1;
                    break;
                case 2:
                    themeRes = R.style.PaletteTheme_Dialog2;
                    break;
                case 3:
                    themeRes = R.style.PaletteTheme_Dialog3;
                    break;
                case 4:
                    themeRes = R.style.PaletteTheme_Dialog4;
                    break;
                case 5:
                    themeRes = R.style.PaletteTheme_Dialog5;
                    break;
                case 6:
                    themeRes = R.style.PaletteTheme_Dialog6;
                    break;
                case 7:
                    themeRes = R.style.PaletteTheme_Dialog7;
                    break;
                case 8:
                    themeRes = R.style.PaletteTheme_Dialog8;
                    break;
                case 9:
                    themeRes = R.style.PaletteTheme_Dialog9;
                    break;
                case 10:
                    themeRes = R.style.PaletteTheme_Dialog10;
                    break;
                case 11:
                    themeRes = R.style.PaletteTheme_Dialog11;
                    break;
                case 12:
                    themeRes = R.style.PaletteTheme_Dialog12;
                    break;
                case 13:
                    themeRes = R.style.PaletteTheme_Dialog13;
                    break;
                case 14:
                    themeRes = R.style.PaletteTheme_Dialog14;
                    break;
                case 15:
                    themeRes = R.style.PaletteTheme_Dialog15;
                    break;
                default:
                    themeRes = R.style.AppTheme_DynamicColors_Default_Dialog;
                    break;
            }
            activity.setTheme(themeRes);
            return;
        }
        activity.setTheme(R.style.AppTheme_DynamicColors_Default_Dialog);
    }

    /**
     * With no stored palette (-1), the activity keeps whatever theme it already has. A stored
     * index outside 0 to 15 falls to AppTheme_NoActionBar. Example: 12 selects
     * AppTheme_NoActionBar12.
     */
    public static void applyNoActionBarTheme(AppCompatActivity activity) {
        int paletteIndex = getPreferences().getInt(PREFERENCES_APP_PALETTE_THEME, -1);
        if (paletteIndex != -1) {
            int themeRes;
            switch (paletteIndex) {
                case 0:
                    themeRes = R.style.AppTheme_NoActionBar0;
                    break;
                case 1:
                    themeRes = R.style.AppTheme_NoActionBar1;
                    break;
                case 2:
                    themeRes = R.style.AppTheme_NoActionBar2;
                    break;
                case 3:
                    themeRes = R.style.AppTheme_NoActionBar3;
                    break;
                case 4:
                    themeRes = R.style.AppTheme_NoActionBar4;
                    break;
                case 5:
                    themeRes = R.style.AppTheme_NoActionBar5;
                    break;
                case 6:
                    themeRes = R.style.AppTheme_NoActionBar6;
                    break;
                case 7:
                    themeRes = R.style.AppTheme_NoActionBar7;
                    break;
                case 8:
                    themeRes = R.style.AppTheme_NoActionBar8;
                    break;
                case 9:
                    themeRes = R.style.AppTheme_NoActionBar9;
                    break;
                case 10:
                    themeRes = R.style.AppTheme_NoActionBar10;
                    break;
                case 11:
                    themeRes = R.style.AppTheme_NoActionBar11;
                    break;
                case 12:
                    themeRes = R.style.AppTheme_NoActionBar12;
                    break;
                case 13:
                    themeRes = R.style.AppTheme_NoActionBar13;
                    break;
                case 14:
                    themeRes = R.style.AppTheme_NoActionBar14;
                    break;
                case 15:
                    themeRes = R.style.AppTheme_NoActionBar15;
                    break;
                default:
                    themeRes = R.style.AppTheme_NoActionBar;
                    break;
            }
            activity.setTheme(themeRes);
        }
    }

    /**
     * Uses the same index rules as applyNoActionBarTheme but picks the wallpaper variants. A value
     * of -1 leaves the current theme, and out-of-range values fall to
     * AppTheme_NoActionBar_WallPaper.
     */
    public static void applyWallpaperTheme(AppCompatActivity activity) {
        int paletteIndex = getPreferences().getInt(PREFERENCES_APP_PALETTE_THEME, -1);
        if (paletteIndex != -1) {
            int themeRes;
            switch (paletteIndex) {
                case 0:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper0;
                    break;
                case 1:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper1;
                    break;
                case 2:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper2;
                    break;
                case 3:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper3;
                    break;
                case 4:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper4;
                    break;
                case 5:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper5;
                    break;
                case 6:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper6;
                    break;
                case 7:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper7;
                    break;
                case 8:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper8;
                    break;
                case 9:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper9;
                    break;
                case 10:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper10;
                    break;
                case 11:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper11;
                    break;
                case 12:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper12;
                    break;
                case 13:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper13;
                    break;
                case 14:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper14;
                    break;
                case 15:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper15;
                    break;
                default:
                    themeRes = R.style.AppTheme_NoActionBar_WallPaper;
                    break;
            }
            activity.setTheme(themeRes);
        }
    }

    /**
     * A null field is ignored. Otherwise a TaskRunnable built from 12 and the field, passed twice,
     * is posted to the field's view queue, so it runs on the UI thread about 100 ms later rather
     * than during the current call.
     */
    public static final void postEditTextDelayed(EditText text) {
        if (text != null) {
            text.postDelayed(new TaskRunnable(12, text, text), 100L);
        }
    }

    /**
     * Colours a shown dialog's buttons with the palette's primary colour from the dialog's theme; a
     * null dialog or a missing palette (-1) leaves it as it is.
     */
    public static void applyPalette(AlertDialog dialog) {
        if (dialog == null || getPreferences().getInt(PREFERENCES_APP_PALETTE_THEME, -1) == -1) {
            return;
        }
        // The colour comes from the dialog's own context theme rather than the activity's, and it
        // is 0 (transparent) when colorPrimary is not defined there. The TypedArray is recycled as
        // soon as the value is read, before any button is touched.
        TypedArray values = dialog.getContext().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        int color = values.getColor(0, 0);
        values.recycle();
        // The variable which runs over -3, -2 and -1, the AlertDialog ids for the neutral,
        // negative and positive buttons. getButton gives null for a button the dialog lacks or
        // before the dialog is created, and those are skipped.
        for (int which = -3; which <= -1; which++) {
            android.widget.Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }

    /**
     * Returns the process-wide Koin instance held by GlobalContext, which must already be started.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /** The editor's name for setAppBarColor. */
    public static void tintAppBar(Activity activity, AppBarLayout appbar, int color) {
        // Adds no behaviour of its own, so any change to app bar colouring belongs in
        // setAppBarColor.
        setAppBarColor(activity, appbar, color);
    }
}
