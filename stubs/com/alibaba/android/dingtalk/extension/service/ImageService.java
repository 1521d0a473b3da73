/* Stand-in for the host program's plug-in API: the image loader. It fetches an avatar URL on a
 * background thread and shows the decoded picture; an empty or failing URL leaves the view as it
 * is. */
package com.alibaba.android.dingtalk.extension.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageService {

    public void displayAvatar(final ImageView view, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // the default icon stays
                }
            }
        }, "avatar").start();
    }
}
