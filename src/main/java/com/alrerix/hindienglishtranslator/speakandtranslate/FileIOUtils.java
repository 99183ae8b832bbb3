package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;

public class FileIOUtils {
    /**
     * The audio provider's URL template. The app ships no template data, so there is nothing to
     * read and the callers' error path follows.
     */
    public static String getOData(Context context) {
        return "";
    }
}
