package com.valdavio.pagecurl;

/** Told shortly after a PageCurlView page turn ends, with its direction. */
public interface PageTransitionListener {
	void onPageForward();

	void onPageBackward();
}
