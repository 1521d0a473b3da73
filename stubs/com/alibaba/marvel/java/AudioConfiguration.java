/*
 * Stand-in for the Marvel engine's audio output settings.
 */
package com.alibaba.marvel.java;

public final class AudioConfiguration {
    public int bps;
    public int frequency;
    public ChannelType channel;

    public enum ChannelType {
        CHANNEL_IN_MONO,
        CHANNEL_IN_STEREO
    }

    public static final class Builder {
        private final AudioConfiguration config = new AudioConfiguration();

        public Builder setBps(int bps) {
            config.bps = bps;
            return this;
        }

        public Builder setFrequency(int frequency) {
            config.frequency = frequency;
            return this;
        }

        public Builder setChannel(ChannelType channel) {
            config.channel = channel;
            return this;
        }

        public AudioConfiguration build() {
            return config;
        }
    }
}
