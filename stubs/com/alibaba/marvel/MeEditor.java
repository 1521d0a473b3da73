/*
 * Stand-in for the Marvel engine's editor of a project: the canvas size and the main clip.
 */
package com.alibaba.marvel;

public final class MeEditor {
    int canvasWidth;
    int canvasHeight;
    String clipPath;

    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
    }

    public void addMainClip(String path, long startMs, long endMs) {
        clipPath = path;
    }
}
