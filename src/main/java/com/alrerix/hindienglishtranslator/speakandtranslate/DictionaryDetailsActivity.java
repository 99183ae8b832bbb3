/*
 * Shows one dictionary entry, an English word and its meaning passed in through intent extras, and
 * lets the user share, copy, speak or favorite either side. Speech goes through the shared
 * TextToSpeechHelper: speakData initializes the helper on first use and replays the request once
 * the engine reports ready. Favorite state lives in DBManager, keyed by the word_position extra.
 * onCreate reads that state to pick the star icon, and the star tap toggles it by deleting or
 * inserting a row. A separate getAudio path builds a URL from a provider template and streams it
 * with MediaPlayer, which stopSpeech pauses on the way out.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.mobileschool.englishtopashtodictionary.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class DictionaryDetailsActivity extends AppCompatActivity {
    private TextView tvEngWord, tvArabicMeaning;
    private ImageView ivBack, ivSpeakerEng, ivCopyEng, shareEngword, shareArabicword, ivSpeakerArabic, ivCopyArabic, ivFavorite;
    Intent intent;
    String eng_word, arabic_meaning;
    int word_position;
    /**
     * Set once in onCreate from the database; the star tap queries the database again instead of
     * reading this.
     */
    boolean mIsFavorite = false;
    /**
     * Created by getAudio; completion releases it, while stopSpeech only pauses it.
     */
    MediaPlayer mMediaPlayer;
    TextToSpeech textToSpeech;
    private LinearLayout linearNativeAds;
    AdView adView;
    String flag = "en";
    FrameLayout mAdView;
    LinearLayout mBannerContainer;
    boolean isOther;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_details);
        // Zero animation resources turn off the enter transition.
        overridePendingTransition(0,0);
        initViews();
        FrameLayout bottom_layout = findViewById(R.id.adView);
        View view = findViewById(R.id.seprator);
        // When banners are off, both the banner frame and its separator are hidden so no empty
        // strip remains.
        if (Constant.mbanner) {
            new AdaptiveBanner(this, bottom_layout, getString(R.string.admob_banner_id));
        } else {
            bottom_layout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        intent = getIntent();
        eng_word = intent.getStringExtra("eng_word");
        arabic_meaning = intent.getStringExtra("arabic_meaning");
        // A missing extra falls back to 0, which is then used as the favorites key.
        word_position = intent.getIntExtra("word_position", 0);

        tvEngWord.setText(eng_word);
        tvArabicMeaning.setText(arabic_meaning);
        // The icon reflects the stored state at launch: a filled star if a favorites row exists
        // for this position.
        mIsFavorite = DBManager.getInstance(this).checkIsFavorite(word_position);
        if (mIsFavorite) {
            ivFavorite.setImageResource(R.drawable.ic_star);
        } else {
            ivFavorite.setImageResource(R.drawable.ic_star_border);
        }

        shareArabicword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.share(DictionaryDetailsActivity.this, "", arabic_meaning);
            }
        });

        shareEngword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.share(DictionaryDetailsActivity.this, "", eng_word);
            }
        });

        ivSpeakerEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakData(new Locale("en", "US"), eng_word);
            }
        });

        ivSpeakerArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The meaning is spoken with the Pashto locale for Afghanistan, while the word
                // uses US English.
                speakData(new Locale("ps", "AF"), arabic_meaning);
            }
        });

        ivCopyEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each side passes its own label to copyText; the copied text is the extra exactly
                // as received.
                Constant.copyText(DictionaryDetailsActivity.this, "textEng", eng_word);
            }
        });
        ivCopyArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.copyText(DictionaryDetailsActivity.this, "textUrdu", arabic_meaning);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so that speech and audio are stopped as well.
                onBackPressed();
            }
        });

        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read again from the launch intent, so the row added or removed
                // matches what the screen was opened with.
                eng_word = intent.getStringExtra("eng_word");
                arabic_meaning = intent.getStringExtra("arabic_meaning");
                word_position = intent.getIntExtra("word_position", 0);
                // The database decides the branch: an existing row is deleted, otherwise
                // addFavorite inserts one, and the icon and toast follow whichever branch ran. Two
                // taps therefore add and then remove.
                if (DBManager.getInstance(getApplicationContext()).checkIsFavorite(word_position)) {
                    DBManager.getInstance(getApplicationContext()).deleteFavoriteRecord(word_position);
                    ivFavorite.setImageResource(R.drawable.ic_star_border);
                    Toast.makeText(getApplicationContext(), "Removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    addFavorite();
                    ivFavorite.setImageResource(R.drawable.ic_star);
                    Toast.makeText(getApplicationContext(), "Added to Favorites", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Must run before anything else in onCreate touches these fields, since the setText calls and
     * listeners read these views.
     */
    public void initViews() {
        ivBack = findViewById(R.id.ivBack);
        shareEngword = findViewById(R.id.share_engword);
        shareArabicword = findViewById(R.id.share_arabicWord);
        tvEngWord = findViewById(R.id.tv_eng_word);
        tvArabicMeaning = findViewById(R.id.tv_urdu_meaning);
        ivSpeakerEng = findViewById(R.id.iv_speaker_eng);
        ivCopyEng = findViewById(R.id.iv_copy_eng);
        ivSpeakerArabic = findViewById(R.id.iv_speaker_urdu);
        ivCopyArabic = findViewById(R.id.iv_copy_urdu);
        ivFavorite = findViewById(R.id.ivFavorite);
    }

    /**
     * The listener closes over the requested locale and sentence, so the first request is not
     * lost. Once the helper reports ready, it calls speakData again, which now takes the
     * initialized branch. A null sentence skips speaking, and an initialization error is ignored.
     * Exceptions thrown while starting setup appear as a long toast.
     */
    private void initializeTts(Locale locale, String SpeakingSentence) {
        try {
            TextToSpeechHelper.iTtsListener listener = new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {

                    if (SpeakingSentence != null) {
                        speakData(locale, SpeakingSentence);
                    }

                }

                @Override
                public void onInitializationError() {

                }
            };
            TextToSpeechHelper.getInstance().initializeTts(listener);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void speakData(Locale locale, String text) {

        // Stopping comes first in both branches, so a new request is issued only after the
        // previous speech has been told to stop.
        TextToSpeechHelper.getInstance().stopSpeech();

        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {

                initializeTts(locale, text);

            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }

        } else {
            // The locale is set on every call because the two speaker buttons use different
            // locales on the same shared helper; speed 1 is applied each time as well.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().setSpeechSpeed(1);
            TextToSpeechHelper.getInstance().speakData(text);
        }
    }

    /**
     * Uses the older speak overload, which takes a HashMap of params with a fixed utterance id.
     * Rate 0.7 slows speech below normal, and QUEUE_FLUSH drops anything already queued. Does
     * nothing while textToSpeech is null.
     */
    private void ttsUnder20(String text) {

        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The utterance id is the activity's hash code as a string, passed to the
            // four-argument speak with no extra params.
            String utteranceId = this.hashCode() + "";
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * The provider template is loaded into Constant.oProvider the first time it is found empty.
     * Every ** in it is replaced by mSelectedPos and every ## by the UTF-8 URL-encoded text, so a
     * space becomes a plus sign. Playback is asynchronous: the prepared callback starts it, and an
     * error shows the coming-soon toast and returns true to mark it handled. Completion releases
     * the player. Any exception during setup shows the same toast.
     */
    private void getAudio(String selected_value, String mSelectedPos) {
        try {
            if (Constant.oProvider.equals("")) {
                Constant.oProvider = FileIOUtils.getOData(this);
            }
            String url_str = Constant.oProvider;
            Log.e("url_provider", url_str);



            String finalSelected_value = URLEncoder.encode(selected_value, "UTF-8");
            url_str = url_str.replace("**", mSelectedPos);
            url_str = url_str.replace("##", finalSelected_value);
            Log.e("url", url_str);
            Log.e("lang", mSelectedPos);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mMediaPlayer.setDataSource(url_str);
            } catch (Exception e) {
            }
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Constant.showToast(DictionaryDetailsActivity.this, getString(R.string.coming_soon));
                    return true;
                }
            });


            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
            Constant.showToast(DictionaryDetailsActivity.this, getString(R.string.coming_soon));
        } catch (Exception e) {
            e.printStackTrace();
            Constant.showToast(DictionaryDetailsActivity.this, getString(R.string.coming_soon));
        }
    }

    public void chanageFavoriteStatus() {
        if (mIsFavorite) {
            ivFavorite.setImageResource(R.drawable.starunfilled);
        } else {
            ivFavorite.setImageResource(R.drawable.starfilled);
        }
    }

    /**
     * Stores the id, English word and meaning from the current fields as one row in the favorites
     * table.
     */
    private void addFavorite() {

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBManager.FLD_DIC_ID, word_position);
        contentValues.put(DBManager.FLD_DIC_ENG, eng_word);
        contentValues.put(DBManager.FLD_DIC_ARABIC, arabic_meaning);


        DBManager.getInstance(this).insert(DBManager.TBL_FAVORITES, null, contentValues);
    }

    /**
     * Stops the shared speech and pauses the media player without releasing it. Both exception
     * types are only printed.
     */
    public void stopSpeech() {
        try {
            TextToSpeechHelper.getInstance().stopSpeech();
            if (textToSpeech != null && textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass has begun finishing the activity, so speech and audio are
        // stopped on the way out.
        stopSpeech();
    }
}
