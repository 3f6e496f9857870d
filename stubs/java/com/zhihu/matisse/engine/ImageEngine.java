package com.zhihu.matisse.engine;

/**
 * Part of the Matisse stand-in: the image loader Matisse's own screen draws with. The system
 * picker draws its own, so nothing is asked of it here.
 */
public interface ImageEngine {
}
