/*
 * Item-click callback that receives the clicked view, its position and a string.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.view.View;

public interface ItemClickListner {
    void onClick(View view, int position, String url);
}
