/*
 * Helpers for feed text: blank checks, cutting out marker-delimited sections, and finding URLs.
 * The URL work shares one compiled pattern: extractLinks records the positions and ids of twitpic
 * and yfrog links, and linkify turns every match into a clickable span with no underline. Only the
 * static initializer writes that pattern, before any method can run.
 */
package com.jalvivex.vera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.jalvivex.vera.common.Constants;
import com.jalvivex.vera.model.LinkItem;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	private static Pattern urlPattern = null;

	static {
		// Optional http/https/ftp scheme, a dotted host ending in a 2-5 letter suffix, optional
		// port, then a path; "&amp;" adds only its own characters to the class.
		urlPattern = Pattern
				.compile("((http|https|ftp)\\://)?[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,5}(:[a-zA-Z0-9]*)?/?([a-zA-Z0-9\\-\\._\\?\\,'/\\\\\\+&amp;%\\$#\\=~])*");
	}

	/**
	 * Only plain spaces are removed before the test, so "   " is blank but a tab or newline counts
	 * as content.
	 */
	public static boolean isBlank(String s) {
		if (s == null) {
			return true;
		}
		s = s.replaceAll(" ", "");
		if (s.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike isBlank, a string of spaces counts as not empty here.
	 */
	public static boolean isNotEmpty(String s) {
		if (s == null || s.equals(""))
			return false;
		return true;
	}

	/**
	 * Builds the result by appending, on each pass, the text from the end of the last removed
	 * section up to the next begin marker, then the tail after the last section. Null input
	 * returns null.
	 */
	public static String removeMarkedSections(String description) {
		String newDescription = "";

		if (description == null)
			return null;

		int nextMarkerStart = 0;
		int nextSection = 0;
		while (description.indexOf(Constants.BEGIN_HTML_MARKER,
				nextMarkerStart) > -1) {

			nextMarkerStart = description.indexOf(Constants.BEGIN_HTML_MARKER,
					nextMarkerStart);
			String oldSection = description.substring(nextSection,
					nextMarkerStart);

			// If no end marker follows, the marked section runs to the end of the description.
			int markerEnd = description.indexOf(Constants.END_HTML_MARKER,
					nextMarkerStart);
			nextSection = markerEnd > -1 ? markerEnd + Constants.END_HTML_MARKER_LENGTH
					: description.length();

			// The next search starts after the removed section, so any begin marker inside it is
			// skipped.
			nextMarkerStart = nextSection;
			newDescription += oldSection;
		}

		newDescription += description.substring(nextSection);
		return newDescription;
	}

	/**
	 * The result keeps the begin marker itself. It is null when the input is null or has no
	 * marker.
	 */
	public static String substringFromMarker(String str) {

		String imageStr = null;
		if (str != null) {
			int markerIndex = str.indexOf(Constants.BEGIN_HTML_MARKER);

			if (markerIndex != -1)
				imageStr = str.substring(markerIndex);
		}

		return imageStr;
	}

	/**
	 * Null input returns null rather than an empty list. Every match becomes a LinkItem with its
	 * start set; only twitpic and yfrog matches also get a service, an id and an end.
	 */
	public static ArrayList<LinkItem> extractLinks(String tweetText) {
		ArrayList<LinkItem> links = null;

		if (tweetText == null)
			return links;

		links = new ArrayList<LinkItem>();
		Matcher m = urlPattern.matcher(tweetText);

		String potentialLink = "";
		while (m.find()) {
			potentialLink = m.group();

			LinkItem item = new LinkItem();
			item.setStart(m.start());

			// The id is the text after the last slash, or the whole match when there is no slash.
			String id = potentialLink.substring(potentialLink
					.lastIndexOf("/") + 1);

			if (potentialLink.indexOf("twitpic.com") != -1) {
				item.setService("twitpic.com");

				// True only when the id is longer than 6. For a 9-character id the end moves back
				// by 3.
				if (!(id.length() == 6 || id.length() < 6)) {
					// twitpic ids are cut back to 6 characters
					item.setEnd(m.end() - (id.length() - 6));
					id = id.substring(0, 6);
				} else
					item.setEnd(m.end());

				item.setId(id);
			} else if (potentialLink.indexOf("yfrog") != -1) {
				// trim the id back to its image extension when it is not a plain id
				item.setService("yfrog");
				if (IdValidator.isValid(id)) {
					item.setEnd(m.end());
				} else {
					String newID = trimToImageExtension(id);
					if (newID != null) {
						item.setEnd(m.end() - (id.length() - newID.length()));
						id = newID;
					}
				}

				item.setId(id);
			}
			links.add(item);
		}

		return links;
	}

	/**
	 * Cuts just after the last 'j', or failing that the last 'p', 'b' or 'g', each only when its
	 * index is at least 5. For example, "abcdefgh" has no j, p or b, and its g is at 6, so the
	 * result is "abcdefg". Null is returned when no letter qualifies.
	 */
	public static String trimToImageExtension(String str) {
		String newStr = null;

		int end = 0;
		int j = str.lastIndexOf("j");
		int p = str.lastIndexOf("p");
		int b = str.lastIndexOf("b");
		int g = str.lastIndexOf("g");
		if (j != -1 && j >= 5)
			end = j + 1;
		else if (p != -1 && p >= 5)
			end = p + 1;
		else if (b != -1 && b >= 5)
			end = b + 1;
		else if (g != -1 && g >= 5)
			end = g + 1;
		else
			return null;

		newStr = str.substring(0, end);
		return newStr;
	}

	public static CharSequence linkify(String text2, final Context context) {

		CharSequence linkifiedString = text2;
		Matcher m = urlPattern.matcher(text2);

		// groupCount counts the pattern's groups, not matches. It is nonzero for this pattern, so
		// a SpannableString is returned even when nothing matches.
		if (m.groupCount() != 0) {
			SpannableString spannable = new SpannableString(text2);

			String potentialLink = "";
			while (m.find()) {
				potentialLink = m.group();
				spannable.setSpan(new URLSpanNoUnderline(potentialLink) {
					@Override
					public void onClick(View tv) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						String newURL = this.getURL();

						if (!newURL.startsWith("http")
								&& !newURL.startsWith("https")
								&& !newURL.startsWith("ftp"))
							newURL = "http://" + newURL;

						intent.setData(Uri.parse(newURL));

						context.startActivity(intent);
					}
				}, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			linkifiedString = spannable;
		}
		return linkifiedString;
	}

	/**
	 * Keeps URLSpan's drawing and click handling, but clears the underline after the superclass
	 * has set it.
	 */
	static class URLSpanNoUnderline extends URLSpan {

		public URLSpanNoUnderline(String url) {
			super(url);

		}

		@Override
		public void updateDrawState(TextPaint tp) {
			super.updateDrawState(tp);
			tp.setUnderlineText(false);
		}

	}

}
