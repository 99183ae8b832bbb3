/*
 * Lists the user's favorite dictionary entries and opens the details screen for a tapped one.
 * onResume reloads the favorites from DBManager into the static arrayListDictionary and builds a
 * fresh DictionaryAdapter over it, so entries removed on the details screen are gone on return. A
 * row tap reports its position to onClick. onClick looks up the entry in the same list and starts
 * DictionaryDetailsActivity with its id, word and meaning. adClosed and AdFailed open the same
 * screen only when mOpenActivity is set.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.mobileschool.englishtopashtodictionary.R;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {

    RecyclerView myrecycler;

    @Override
    public void adLoaded() {

    }

    public static ArrayList<ModelClass> chat_arrayList = new ArrayList<>();
    /**
     * Static and replaced on each resume; the adapter holds this same list, so positions from a
     * tap index into it directly.
     */
    public static ArrayList<NameModel> arrayListDictionary = new ArrayList<>();
    int wordNno;
    View separator;
    String eng_word_click, arabic_meaning_click;
    /**
     * A value of 0 makes the adapter show each entry's word rather than its meaning.
     */
    int isArabic = 0;
    FrameLayout bottom_layout;
    AdView adView;
    int position, position_click;
    Toolbar toolbar;
    int FLAG_MIC = 0;
    LinearLayout mBannerContainer;
    boolean mOpenActivity = false;
    boolean mIsBreakAd = false;
    int count = 0;
    private DictionaryAdapter dictionaryAdapter;
    private TextView tvNotFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        overridePendingTransition(0,0);

        tvNotFound = findViewById(R.id.tvNotFound);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("Favourites");
        bottom_layout = findViewById(R.id.adView);
        separator = findViewById(R.id.seprator);

        if (Constant.mbanner) {
            new AdaptiveBanner(FavoriteActivity.this, bottom_layout, getString(R.string.admob_banner_id));
        } else {
            bottom_layout.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

        // No adapter is attached here; onResume attaches it, and onResume also runs right after
        // onCreate.
        myrecycler = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        myrecycler.setLayoutManager(manager);
    }


    @Override
    public void onClick(View view, int pos, String url) {
        // The lookup sits inside try: if it throws, the click fields keep their earlier values and
        // the details screen still opens with them.
        try {
            eng_word_click = arrayListDictionary.get(pos).getWords();
            arabic_meaning_click = arrayListDictionary.get(pos).getMeaning();
            // The entry's own id, not its list position, becomes the word_position key that the
            // details screen uses for favorites.
            position_click = arrayListDictionary.get(pos).getId_();
        } catch (Exception e) {

        }
        count++;
        startActivity();
    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            // Cleared before starting, so one ad event opens the details screen at most once.
            mOpenActivity = false;
            Intent intent = new Intent(getApplicationContext(), DictionaryDetailsActivity.class);
            intent.putExtra("word_position", position_click);
            intent.putExtra("eng_word", eng_word_click);
            intent.putExtra("arabic_meaning", arabic_meaning_click);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent intent = new Intent(getApplicationContext(), DictionaryDetailsActivity.class);
            intent.putExtra("word_position", position_click);
            intent.putExtra("eng_word", eng_word_click);
            intent.putExtra("arabic_meaning", arabic_meaning_click);
            startActivity(intent);
        }
    }


    /**
     * An overload with no arguments, separate from the framework's startActivity(Intent) that it
     * calls; it always opens the details screen from the click fields.
     */
    public void startActivity() {
        Intent intent = new Intent(getApplicationContext(), DictionaryDetailsActivity.class);
        intent.putExtra("word_position", position_click);
        intent.putExtra("eng_word", eng_word_click);
        intent.putExtra("arabic_meaning", arabic_meaning_click);
        startActivity(intent);
    }



    @Override
    protected void onResume() {
        arrayListDictionary = DBManager.getInstance(getApplicationContext()).getAllFavorites();
        dictionaryAdapter = new DictionaryAdapter(getApplicationContext(), arrayListDictionary, isArabic);
        myrecycler.setAdapter(dictionaryAdapter);
        dictionaryAdapter.setClickListener(FavoriteActivity.this);

        // An empty list shows the not-found text and hides the banner area whatever the banner
        // setting. Otherwise the banner comes back only when banners are enabled.
        if (arrayListDictionary.size() == 0) {
            tvNotFound.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        } else {
            tvNotFound.setVisibility(View.GONE);
            if (Constant.mbanner) {
                bottom_layout.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
    }

}
