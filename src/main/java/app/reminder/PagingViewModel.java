/*
 * Keeps a page count and the current page index across configuration changes.
 */
package app.reminder;

import androidx.lifecycle.ViewModel;

public final class PagingViewModel extends ViewModel {
	public int pageCount;
	public int pageIndex;
}
