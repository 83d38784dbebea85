/*
 * Stand-in for com.zhihu:matisse's PicassoEngine, which no registry here serves. The system picker
 * that the stand-in Matisse opens loads its own images, so this engine has nothing to do.
 */
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
