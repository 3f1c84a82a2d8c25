/*
 * Holds one page's YearView; YearPagerAdapter sets the field after construction, not this class.
 */
package app.yearview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mamboa.yearview.YearView;

public final class YearViewHolder extends RecyclerView.ViewHolder {
    public YearView yearView;

    public YearViewHolder(View itemView) {
        super(itemView);
    }
}
