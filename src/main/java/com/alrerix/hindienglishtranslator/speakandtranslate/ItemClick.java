/*
 * Callback for a clicked item: its view, position and a string.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.view.View;

public interface ItemClick {
    void onClicka(View view, int position, String url);
}
