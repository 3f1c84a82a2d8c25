package com.jalvivex.core.adapter;

/** A list adapter that can filter its rows by a search text typed by the user. */
public interface SearchAdapter {
	void search(String text);
}
