/*
 * Holds one export's project and exporter. stop cancels the exporter and clears it, so a second
 * stop does nothing; the project stays set.
 */
package unnamed;

import com.alibaba.marvel.Project;
import com.alibaba.marvel.exporter.MediaExporter;

/**
 * One Marvel export: its project and exporter, so that it can be stopped.
 */
final class MarvelExportSession {
    Project project;
    MediaExporter mediaExporter;

    void stop() {
        if (mediaExporter != null) {
            mediaExporter.cancel();
            mediaExporter = null;
        }
    }
}
