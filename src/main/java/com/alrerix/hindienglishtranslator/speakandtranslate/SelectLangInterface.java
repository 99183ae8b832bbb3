/*
 * Callbacks for a chosen language and for a row action reported with its flag.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.view.View;

public interface SelectLangInterface {
    void onSeletecLanguage(View v, int mpos, String langcode, String fromWhere);

    void onclick(View view, int position, String fromWhere, int flag);
}
