package com.alrerix.hindienglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Starts each test from the app's launcher screen, with the process-wide singletons of an earlier
 * test dropped, as in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshProcess() throws Exception {
        for (String name : new String[]{"DBManager.manager", "SharedPref.instance", "TextToSpeechHelper.instance"}) {
            String[] parts = name.split("\\.");
            Field field = Class.forName(getClass().getPackage().getName() + "." + parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        TranslatorActivity.mainlist.clear();
    }

    /** MainActivity started through its launcher intent. */
    protected MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mobileschool.englishtopashtodictionary", MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Clicks the view and starts the screen that the click asked for. */
    protected <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return startNext(from, screen);
    }

    protected <T extends Activity> T startNext(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's ad stand-in, counting the interstitials that the screen asks it to show. */
    protected static class CountingAds extends GoogleAds {
        int shown = 0;

        CountingAds(Activity screen, InterstitialAdListener listener) {
            super(screen);
            setInterstitialAdListener(listener);
        }

        @Override
        public void showInterstitialAds(boolean reload) {
            shown++;
            super.showInterstitialAds(reload);
        }
    }
}
