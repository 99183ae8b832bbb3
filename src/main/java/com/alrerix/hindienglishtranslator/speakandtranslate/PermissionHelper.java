/*
 * Static helpers that pass runtime permission calls to the API 23 Activity methods, with one
 * overload per activity type. @TargetApi only silences the lint check, so callers must check the
 * SDK level themselves, as ChatActivity.permissionMethod does.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;

final class PermissionHelper {
    /**
     * The private constructor means the class is never instantiated; it is used only through its
     * static methods.
     */
    private PermissionHelper() {
    }


    @TargetApi(Build.VERSION_CODES.M)
    static void requestPermissions(@NonNull MainActivity activity, @NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }


    @TargetApi(Build.VERSION_CODES.M)
    static boolean shouldShowRationale(@NonNull ChatActivity activity, @NonNull String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    static boolean shouldShowRationale(@NonNull TranslatorActivity activity, @NonNull String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    static void requestPermissions(@NonNull ChatActivity activity, @NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.M)
    static void requestPermissions(@NonNull TranslatorActivity activity, @NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }


}
