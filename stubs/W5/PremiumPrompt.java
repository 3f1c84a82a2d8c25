// Stand-in for the app's Play in-app review launcher, which is built on the Play Core review
// library (not on the build). Instead of the in-app review sheet it opens the app's page in the
// Play Store, or in the browser when no store app is installed.
package W5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class PremiumPrompt {
    private PremiumPrompt() {
    }

    /** Asks the user to review the app. */
    public static void showPrompt(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
