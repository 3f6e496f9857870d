package com.zhihu.matisse.filter;

/**
 * Part of the Matisse stand-in: a rule a pick must meet. K is a kilobyte, for size limits.
 */
public abstract class Filter {
    public static final int K = 1024;
}
