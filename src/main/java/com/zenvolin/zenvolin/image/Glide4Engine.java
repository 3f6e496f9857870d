package com.zenvolin.zenvolin.image;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image loader, Glide 4.
 */
public class Glide4Engine implements ImageEngine {
}
