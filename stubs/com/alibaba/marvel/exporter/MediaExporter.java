/*
 * Stand-in for the Marvel engine's exporter: the output's audio and video settings, path and
 * scale type, the monitor that hears the export, and its cancel.
 */
package com.alibaba.marvel.exporter;

import com.alibaba.marvel.java.AudioConfiguration;
import com.alibaba.marvel.java.ExportMonitor;
import com.alibaba.marvel.java.VideoConfiguration;

public final class MediaExporter {
    public AudioConfiguration audioConfig;
    public VideoConfiguration videoConfig;
    public String outputPath;
    public int scaleType;
    public ExportMonitor monitor;
    public volatile boolean cancelled;

    public void setMonitor(ExportMonitor monitor) {
        this.monitor = monitor;
    }

    public void cancel() {
        cancelled = true;
    }

    public static final class Builder {
        private final MediaExporter exporter = new MediaExporter();

        public Builder setAudioConfig(AudioConfiguration config) {
            exporter.audioConfig = config;
            return this;
        }

        public Builder setVideoConfig(VideoConfiguration config) {
            exporter.videoConfig = config;
            return this;
        }

        public Builder setOutputPath(String path) {
            exporter.outputPath = path;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            exporter.scaleType = scaleType;
            return this;
        }

        public MediaExporter build() {
            return exporter;
        }
    }
}
