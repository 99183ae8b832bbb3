// Stand-in for the ad network's banner, which is not rebuilt here: it loads nothing and leaves the
// frame empty.
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdaptiveBanner {

    public AdaptiveBanner(Activity activity, FrameLayout container, String adUnitId) {
    }
}
