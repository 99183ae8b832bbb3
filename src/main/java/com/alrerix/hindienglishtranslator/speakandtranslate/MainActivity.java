package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mobileschool.englishtopashtodictionary.R;

import java.io.IOException;

/**
 * The start: prepares the dictionary database and the preset lists, and opens the Dictionary,
 * Translator and Favourites screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The shipped database is copied on the first run, before any DBManager.getInstance opens it.
        try {
            new DBManager(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Constant.arrayListDictionary1 = DBManager.getInstance(this).getEnglish("");
        Constant.arrayListDictionary3 = DBManager.getInstance(this).getArabic("");
        TextToSpeechHelper.getInstance().initialize(this);

        open(R.id.btn_dictionary, ChatActivity.class);
        open(R.id.btn_translator, TranslatorActivity.class);
        open(R.id.btn_favourites, FavoriteActivity.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
