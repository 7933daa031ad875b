/*
 * Stand-in for the TouchImageView library (com.ortiz.touchview), which Maven Central does not
 * serve: the listener told when the image is zoomed or moved.
 */
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove();
}
