/*
 * Looks up dictionary words for a keyword in the app database and returns them wrapped in
 * LiveData.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class Repository {

    /**
     * The words of the app's own dictionary that start with the keyword.
     */
    public LiveData<List<DictionayWord.DicDataModel>> searchkeyword(Context context, String keyword) {
        List<DictionayWord.DicDataModel> words = new ArrayList<>();
        // The query runs synchronously on the caller's thread.
        for (NameModel model : DBManager.getInstance(context).getEnglish(keyword)) {
            words.add(new DictionayWord.DicDataModel(model.getWords()));
        }
        MutableLiveData<List<DictionayWord.DicDataModel>> data = new MutableLiveData<>();
        // setValue must be called on the main thread, so this method may only be called from
        // there.
        data.setValue(words);
        return data;
    }
}
