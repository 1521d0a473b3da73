package com.airbnb.lottie;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in of the animation library's view: keeps the animation it is given and whether it plays;
 * it draws no frames. c() tells whether it plays, a() plays and d() cancels.
 */
public class LottieAnimationView extends ImageView {
    private String imageAssetsFolder;
    private String animation;
    private int repeatCount;
    private boolean playing;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
    }

    public void setAnimation(String assetName) {
        // Only records the name; the library's view loads and parses that asset.
        animation = assetName;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public boolean c() {
        return playing;
    }

    public void a() {
        playing = true;
    }

    public void d() {
        playing = false;
    }
}
