/*
 * Item-click callback with the same view, position and string arguments.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.view.View;

public interface ItemClick1 {
    void onClickb(View view, int position, String url);
}
