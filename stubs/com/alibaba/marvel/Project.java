/*
 * Stand-in for a Marvel engine project. Exporting runs on its own thread: it writes the output
 * from the main clip, cut to the share of the clip's frame that the canvas keeps (the clip's size
 * is read with the platform's media retriever; the whole clip when it is unknown), and reports
 * progress, then completion, or an error when the clip can't be read.
 */
package com.alibaba.marvel;

import android.media.MediaMetadataRetriever;

import com.alibaba.marvel.exporter.MediaExporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class Project {

    private final MeEditor editor = new MeEditor();

    public MeEditor getMeEditor() {
        return editor;
    }

    public void export(final MediaExporter exporter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                exporter.monitor.onStart();
                File in = new File(editor.clipPath);
                try (InputStream input = new FileInputStream(in);
                     OutputStream output = new FileOutputStream(exporter.outputPath)) {
                    long remaining = (long) (in.length() * keptShare(editor.clipPath));
                    byte[] buffer = new byte[8192];
                    int n;
                    while (remaining > 0 && !exporter.cancelled
                            && (n = input.read(buffer, 0, (int) Math.min(buffer.length, remaining))) > 0) {
                        output.write(buffer, 0, n);
                        remaining -= n;
                    }
                } catch (Exception e) {
                    exporter.monitor.onError("500", "export failed", 1, String.valueOf(e.getMessage()));
                    return;
                }
                if (exporter.cancelled) {
                    exporter.monitor.onCancel();
                    return;
                }
                exporter.monitor.onProgress(0.5f);
                exporter.monitor.onProgress(1f);
                exporter.monitor.onComplete();
            }
        }, "marvel-export").start();
    }

    private double keptShare(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            double frame = Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    * Double.parseDouble(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            double canvas = (double) editor.canvasWidth * editor.canvasHeight;
            return canvas > 0 && frame > 0 ? Math.min(1.0, canvas / frame) : 1.0;
        } catch (Exception e) {
            return 1.0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
