/*
 * The encoder settings are constants: 64000 bps audio at 44100 Hz, 30 fps video at 1500000 bps,
 * and format 0. Only the paths and the frame size come from the builder.
 */
package unnamed;

/**
 * What a Marvel export writes: input and output paths, the frame size, and the encoder's audio and
 * video settings.
 */
final class ExportConfig {
    final String inputPath;
    final String outputPath;
    final int width;
    final int height;
    final int audioBps = 64000;
    final int audioFrequency = 44100;
    final int fps = 30;
    final int videoBps = 1500000;
    final int videoEncodeFormat = 0;

    /**
     * Copies the builder's values at construction, so later changes to the builder leave this
     * config as it is. The byte argument is ignored.
     */
    ExportConfig(Builder builder, byte unused) {
        this.inputPath = builder.inputPath;
        this.outputPath = builder.outputPath;
        this.width = builder.width;
        this.height = builder.height;
    }

    static final class Builder {
        public String inputPath;
        public String outputPath;
        public int width;
        public int height;
    }
}
