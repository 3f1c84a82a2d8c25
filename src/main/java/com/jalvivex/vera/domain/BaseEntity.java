package com.jalvivex.vera.domain;

/**
 * Row object for a post fetched from a social network (Twitter, Facebook); the shared fields are
 * those of BaseVO.
 */
@SuppressWarnings("serial")
public class BaseEntity extends BaseVO {
}
