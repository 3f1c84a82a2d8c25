package com.jalvivex.vera.domain;

import java.io.Serializable;

/**
 * Contents shown by a BaseScrollView section view; the base view takes it without reading any of
 * it, so it carries no members of its own.
 */
@SuppressWarnings("serial")
public class Contents implements Serializable {
}
