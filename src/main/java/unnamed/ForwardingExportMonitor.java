/*
 * Wraps the encoder's monitor so every export event reaches it, and clears session.mediaExporter
 * when the export ends.
 */
package unnamed;

import com.alibaba.marvel.java.ExportMonitor;

/**
 * Hands an export's events on to the encoder's monitor; once the export has ended, its session no
 * longer has an exporter to stop.
 */
final class ForwardingExportMonitor implements ExportMonitor {
    private final MarvelExportSession session;
    private final ExportMonitor monitor;

    ForwardingExportMonitor(MarvelExportSession session, ExportMonitor monitor) {
        this.session = session;
        this.monitor = monitor;
    }

    @Override
    public void onStart() {
        monitor.onStart();
    }

    @Override
    public void onProgress(float progress) {
        monitor.onProgress(progress);
    }

    @Override
    public void onComplete() {
        // The exporter is cleared before the event is forwarded, so the monitor already sees a
        // session with no exporter. onError does the same.
        session.mediaExporter = null;
        monitor.onComplete();
    }

    @Override
    public void onError(String code, String reason, int errorType, String detail) {
        session.mediaExporter = null;
        monitor.onError(code, reason, errorType, detail);
    }

    @Override
    public void onCancel() {
        // Cancel only forwards the event; session.mediaExporter is left as it is.
        monitor.onCancel();
    }
}
