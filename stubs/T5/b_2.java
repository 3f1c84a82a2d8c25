// Stand-in for the changelog dialog library's builder (shrunk T5.b_2; the library is not on the
// build). It keeps the shrunk field names its caller (AboutItemClickListener) sets, since the
// library's own names are not known here. p(activity) shows the release notes read from the raw
// XML resource s (<changelog><release versionName="..."><change>text</change>...</release></changelog>)
// in a Material dialog: button n closes it; when i is set, button o runs q (review or upgrade);
// when j is set, button p runs r (share). The other settings (d, e, f, h, k, l, t) are kept but
// not used by this stand-in.
package T5;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Xml;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public final class b_2 {
    public int d;
    public boolean e;
    public U5.a_2 f;
    public U5.g_2 h;
    public boolean i;
    public boolean j;
    public boolean k;
    public boolean l;
    /** Label of the closing button. */
    public String n;
    /** Label of the first extra button (shown when i is set) and its listener. */
    public String o;
    public DialogInterface.OnClickListener q;
    /** Label of the second extra button (shown when j is set) and its listener. */
    public String p;
    public DialogInterface.OnClickListener r;
    /** Raw XML resource with the release notes. */
    public int s;
    public boolean t;

    /** Builds the changelog dialog and shows it on the activity. */
    public final void p(Activity activity) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(R.string.changelog);
        String notes = readNotes(activity.getResources(), s);
        if (notes.length() > 0) {
            builder.setMessage(notes);
        }
        builder.setNegativeButton(n, (dialog, which) -> dialog.dismiss());
        if (i) {
            builder.setPositiveButton(o, q);
        }
        if (j) {
            builder.setNeutralButton(p, r);
        }
        builder.show();
    }

    /** One line per release ("versionName") followed by its changes, each as a bullet line. */
    static String readNotes(Resources resources, int rawId) {
        StringBuilder text = new StringBuilder();
        try (InputStream in = resources.openRawResource(rawId)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("release".equals(parser.getName())) {
                    String version = parser.getAttributeValue(null, "versionName");
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(version != null ? version : "").append('\n');
                } else if (!"changelog".equals(parser.getName())) {
                    text.append("\u2022 ").append(parser.nextText().trim()).append('\n');
                }
            }
        } catch (Exception e) {
            // Unreadable notes leave the dialog without a message.
        }
        return text.toString().trim();
    }
}
