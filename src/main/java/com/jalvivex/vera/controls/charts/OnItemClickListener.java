package com.jalvivex.vera.controls.charts;

/**
 * Type of the listener a PieItemRenderer wedge holds (PieChart is one). It declares no callbacks:
 * nothing in the charts calls into it.
 */
public interface OnItemClickListener {
}
