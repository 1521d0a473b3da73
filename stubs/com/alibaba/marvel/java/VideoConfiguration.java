/*
 * Stand-in for the Marvel engine's video output settings.
 */
package com.alibaba.marvel.java;

public final class VideoConfiguration {
    public int fps;
    public int bps;
    public int width;
    public int height;
    public boolean softwareCodec;
    public int encodeFormat;

    public static final class Builder {
        private final VideoConfiguration config = new VideoConfiguration();

        public Builder setFps(int fps) {
            config.fps = fps;
            return this;
        }

        public Builder setBps(int bps) {
            config.bps = bps;
            return this;
        }

        public Builder setSize(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public Builder setUseSoftWareCodec(boolean software) {
            config.softwareCodec = software;
            return this;
        }

        public Builder setVideoEncodeFormat(int format) {
            config.encodeFormat = format;
            return this;
        }

        public VideoConfiguration build() {
            return config;
        }
    }
}
