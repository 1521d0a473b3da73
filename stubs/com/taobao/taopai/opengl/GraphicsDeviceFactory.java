/*
 * Stand-in for the TaoPai SDK's OpenGL device factory: the stand-in transcoder draws nothing, so
 * the device is only its chosen configuration.
 */
package com.taobao.taopai.opengl;

public final class GraphicsDeviceFactory {

    private Object configChooser;

    public static Object getDefault2DConfigChooser() {
        return "2d";
    }

    public GraphicsDeviceFactory setConfigChooser(Object chooser) {
        this.configChooser = chooser;
        return this;
    }

    public Object newInstance() {
        return configChooser;
    }
}
