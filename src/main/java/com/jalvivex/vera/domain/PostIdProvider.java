package com.jalvivex.vera.domain;

/** A record that carries the id of the post it was made from. */
public interface PostIdProvider {
	String getPostId();
}
