/*
 * Shows the bundled open source license text in a WebView. onCreateView reads the raw resource one
 * byte at a time into memory and decodes it with the platform default charset. It then re-encodes
 * the text as UTF-8 Base64 and loads it as HTML.
 */
package app.calendar.monthbyweek

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.jalvivex.calendarplus.integration.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

class OpenSourceLicenseFragment : Fragment() {
    lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.opensource_license_layout, container, false)
        webView = rootView.findViewById<WebView>(R.id.webView)!!
        val licenseRawText = resources.openRawResource(R.raw.opensource_license)
        val outputStream = ByteArrayOutputStream()

        try {
            // read returns one byte as 0 to 255, or -1 at the end of the stream.
            var value = licenseRawText.read()
            while (value != -1) {
                outputStream.write(value)
                value = licenseRawText.read()
            }
            licenseRawText.close()
        } catch (e: IOException) {
        }

        // toString decodes the buffered bytes with the platform default charset.
        val licenseText = outputStream.toString()
        try {
            // Base64 data keeps loadData from treating characters such as # or % in the HTML as
            // URL syntax.
            val encodedHtml = Base64.encodeToString(
                licenseText.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT
            )
            webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
        } catch (t: Exception) {
        }
        return rootView
    }
}
