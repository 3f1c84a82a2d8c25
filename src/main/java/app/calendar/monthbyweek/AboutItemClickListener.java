/*
 * Handles taps in the about list. The tapped position picks an AboutMenuItem from the fragment's
 * infoLazy list, and the item's type code, not its position, picks the action. Type 0 opens a
 * mailto link and falls back to an email share chooser, and 1 opens a page through an app-scheme
 * link with a web fallback. Type 3 opens the privacy-policy page, 4 shows a changelog dialog whose
 * upgrade-or-review button goes to ReviewPromptClickListener, and 5 starts
 * OpenSourceLicenseActivity. Any other type does nothing.
 */
package app.calendar.monthbyweek;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.OpenSourceLicenseActivity;

import java.util.ArrayList;
import java.util.List;

import app.calendar.event.EditorPreferences;
import app.calendar3.DialogClickHandler;
import monetization.ReminderStore;
import kotlin.Lazy;

public final class AboutItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies the item list, the premium-state lazy and the host activity that the branches read.
     */
    public final InfoFragment fragment;

    public AboutItemClickListener(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int length;
        InfoFragment infoFragment = this.fragment;
        // Kept as Object and cast to a Lazy of ReminderStore only in the branches that need it,
        // types 2 and 4.
        Object premiumLazy = infoFragment.lazyViewModel;
        List list = (List) infoFragment.infoLazy.getValue();
        // MenuItemsSupplier kind 0 fills this list with types 0, 1, 4, 3, 5 in that order, so
        // position 2 maps to type 4, the changelog.
        int type = ((AboutMenuItem) list.get(i)).type;
        if (type == 0) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("mailto:support@mail.example"));
            try {
                // With no app registered for mailto, startActivity throws and control moves to the
                // catch; on success the method returns at once.
                infoFragment.startActivity(intent);
                return;
            } catch (Exception unused) {
                // No mail app handled the mailto link; fall back to a share chooser.
                Context context = infoFragment.getActivity();
                // The fallback needs a Context; if the fragment is detached, getActivity() is null
                // and the click is dropped.
                if (context != null) {
                    Intent action = new Intent().setAction("android.intent.action.SEND");
                    action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                    action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                    action.addFlags(524288);
                    Context current = context;
                    Activity activity = null;
                    // Unwraps ContextWrapper layers until an Activity turns up; a context that is
                    // not a wrapper ends the walk with activity still null, and the
                    // calling-activity extras are then left out.
                    while (true) {
                        if (!(current instanceof ContextWrapper)) {
                            break;
                        }
                        if (current instanceof Activity) {
                            activity = (Activity) current;
                            break;
                        }
                        current = ((ContextWrapper) current).getBaseContext();
                    }
                    if (activity != null) {
                        ComponentName componentName = activity.getComponentName();
                        action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }
                    action.setType("message/rfc822");
                    ArrayList recipients = new ArrayList();
                    recipients.add("support@mail.example");
                    // The intent is new, so this is null and length becomes 0; the merged array
                    // then holds only the one support recipient, size 1 + 0 = 1.
                    String[] stringArrayExtra = action.getStringArrayExtra("android.intent.extra.EMAIL");
                    if (stringArrayExtra != null) {
                        length = stringArrayExtra.length;
                    } else {
                        length = 0;
                    }
                    String[] strArr = new String[recipients.size() + length];
                    recipients.toArray(strArr);
                    if (stringArrayExtra != null) {
                        // Any existing recipients would go after the new one, which toArray placed
                        // at index 0.
                        System.arraycopy(stringArrayExtra, 0, strArr, recipients.size(), length);
                    }
                    action.putExtra("android.intent.extra.EMAIL", strArr);
                    action.setAction("android.intent.action.SEND");
                    // The email carries no attachment, so any stream extra and clip data are
                    // dropped.
                    action.removeExtra("android.intent.extra.STREAM");
                    action.setClipData(null);
                    // -2 has every bit set except the lowest, so the AND clears only flag bit 0
                    // and keeps the rest.
                    action.setFlags(action.getFlags() & (-2));
                    context.startActivity(Intent.createChooser(action, null));
                    return;
                }
                return;
            }
        }
        if (type == 1) {
            if (infoFragment.hostActivity != null) {
                try {
                    // Tries the app-scheme link first; if nothing handles it, the catch opens the
                    // same page as an http link.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/123456789012345"));
                    intent2.setFlags(270532608);
                    infoFragment.startActivity(intent2);
                } catch (Exception unused2) {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse("http://www.facebook.com/examplepage"));
                    infoFragment.startActivity(intent3);
                }
                boolean enabled = EditorPreferences.enabled;
            }
            return;
        }
        if (type == 2) {
            if (((ReminderStore) ((Lazy) premiumLazy).getValue()).isAvailable()) {
                try {
                    infoFragment.requireActivity();
                    return;
                } catch (Exception unused3) {
                    return;
                }
            }
            return;
        }
        if (type == 3) {
            if (infoFragment.hostActivity != null) {
                try {
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    // Failure to open the page, for example with no browser, is swallowed and the
                    // click ends.
                    intent4.setData(Uri.parse("https://www.iubenda.com/privacy-policy/1234567"));
                    infoFragment.startActivity(intent4);
                    return;
                } catch (Exception unused4) {
                    return;
                }
            }
            return;
        }
        if (type != 4) {
            // Type 5 also needs hostActivity, which is the Context of the explicit intent.
            if (type == 5 && infoFragment.hostActivity != null) {
                infoFragment.startActivity(new Intent(infoFragment.hostActivity, (Class<?>) OpenSourceLicenseActivity.class));
                return;
            }
            return;
        }
        try {
            AppCompatActivity appCompatActivity = (AppCompatActivity) infoFragment.getActivity();
            // Premium picks the button text here and is also passed to ReviewPromptClickListener,
            // whose review mode then shows the review prompt instead of starting a purchase, so
            // the text and the action stay paired.
            boolean premium = ((ReminderStore) ((Lazy) premiumLazy).getValue()).isPremium();
            int buttonText = premium ? R.string.write_a_review : com.jalvivex.calendarplus.integration.R.string.upgrade;
            T5.b_2 builder = new T5.b_2();
            builder.e = true;
            builder.d = 327;
            builder.f = new U5.a_2();
            builder.t = false;
            builder.k = true;
            builder.l = true;
            builder.h = new U5.g_2("b");
            builder.n = infoFragment.getString(android.R.string.ok);
            builder.i = true;
            builder.o = infoFragment.getString(buttonText);
            builder.q = new ReviewPromptClickListener(premium, appCompatActivity);
            builder.j = true;
            builder.p = infoFragment.getString(R.string.share_app);
            builder.r = new DialogClickHandler(7, infoFragment);
            builder.s = R.raw.changelogs;
            builder.p(appCompatActivity);
        } catch (Exception unused5) {
        }
    }
}
