/*
 * Holds build settings as compile-time string constants: target and host, feature switches,
 * Android build and manifest fragments, and file-type patterns. Every value is a String, so
 * switches read as "1" or "0" and numbers such as the version code are text that callers must
 * parse or compare as strings. Since each field is a static final String set from a literal, Java
 * inlines it into the code that reads it, so changing a value means recompiling those readers too.
 */
package com.valritor.sweets3;

class MonkeyConfig{
	static final String CONFIG="release";
	static final String TARGET="android";
	static final String HOST="winnt";
	static final String LANG="java";
	/**
	 * Switches from here on use "1" for on and "0" for off, compared as text rather than as
	 * booleans.
	 */
	static final String MOJO_IMAGE_FILTERING_ENABLED="1";
	static final String SHOW_FPS="0";
	static final String PARSE_DEV_SERVER="0";
	static final String FONTMACHINE_DEBUG="0";
	static final String PRINT_WORDS_FOR_SCREENSHOTS="0";
	static final String ANDROID_APP_LABEL="@string/app_name";
	static final String ANDROID_APP_PACKAGE="com.valritor.sweets3";
	/**
	 * The version code is a whole number kept as text, while the version name is the label shown
	 * to users.
	 */
	static final String ANDROID_VERSION_CODE="1";
	static final String ANDROID_VERSION_NAME="1.0.1";
	/**
	 * Each Gradle fragment ends in a newline and a tab, so it can be spliced into a build script
	 * with the next entry indented; the app dependencies string joins several lines the same way.
	 */
	static final String ANDROID_GRADLE_ROOT_DEPENDENCIES="classpath 'com.google.gms:google-services:3.0.0'\n\t";
	static final String ANDROID_GRADLE_APP_DEPENDENCIES="compile 'com.facebook.android:facebook-android-sdk:4.+'\n\tcompile 'com.google.firebase:firebase-ads:10.+'\n\tcompile 'com.google.firebase:firebase-core:10.+'\n\tcompile 'com.google.firebase:firebase-crash:10.+'\n\tcompile 'com.android.support:support-v4:25.+'\n\t";
	static final String ANDROID_GRADLE_APP_BODY="apply plugin: 'com.google.gms.google-services'\n\t";
	/**
	 * Manifest fragments are raw XML text with escaped quotes.
	 */
	static final String ANDROID_MANIFEST_MAIN="<uses-permission android:name=\"com.android.vending.BILLING\" />\n";
	/**
	 * The receiver name starts with a dot, which Android resolves against the app package, and
	 * uses "$" to name a nested class of MonkeyGame.
	 */
	static final String ANDROID_MANIFEST_APPLICATION="<meta-data android:name=\"com.facebook.sdk.ApplicationId\" android:value=\"\\ YOUR_FACEBOOK_APP_ID\" />\n\t\t<activity android:name=\"com.facebook.FacebookActivity\" android:configChanges=\"keyboard|keyboardHidden|screenLayout|screenSize|orientation\" android:label=\"@string/app_name\" />\n<meta-data android:name=\"com.google.android.gms.version\" android:value=\"@integer/google_play_services_version\" />\n\t\t<activity android:name=\"com.google.android.gms.ads.AdActivity\" android:configChanges=\"keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize\" android:theme=\"@android:style/Theme.Translucent\" />\n\n<receiver android:name=\".MonkeyGame$NotificationPublisher\"/>\n\n";
	/**
	 * This fragment holds only a newline, so it adds no elements.
	 */
	static final String ANDROID_MANIFEST_ACTIVITY="\n";
	static final String ANDROID_NATIVE_GL_ENABLED="0";
	static final String ANDROID_SCREEN_ORIENTATION="portrait";
	static final String ANDROID_LIBGOOGLEPLAY_AVAILABLE="1";
	static final String ANDROID_GAMEPAD_ENABLED="0";
	static final String ANALYTICS="firebase";
	static final String CURRENCY_MODE="items";
	static final String ANDROID_IAP_PROVIDER="brl";
	static final String DEBUG_UNLOCK_ALL_LEVELS="0";
	static final String DEBUG_ANIMATION="0";
	static final String DEBUG_NOTIFICATIONS="0";
	static final String DEBUG_DATA_CONSISTENCY_CHECK="0";
	static final String EXTERN_FIREBASE_API="1";
	static final String NETWORK_ADS="1";
	static final String HAS_INHOUSE_ADS="1";
	static final String HAS_LOCAL_NOTIFICATIONS="1";
	static final String FACEBOOK_APP_ID="YOUR_FACEBOOK_APP_ID";
	static final String IS_PLAY_SERVICES_ADDED="1";
	static final String USES_PARSE="1";
	static final String HAS_INAPP="1";
	static final String BRL_MONKEYSTORE_IMPLEMENTED="1";
	static final String BRL_HTTPREQUEST_IMPLEMENTED="1";
	static final String BRL_THREAD_IMPLEMENTED="1";
	static final String BRL_DATABUFFER_IMPLEMENTED="1";
	static final String BRL_GAMETARGET_IMPLEMENTED="1";
	static final String MOJO_DRIVER_IMPLEMENTED="1";
	static final String MOJO_HICOLOR_TEXTURES="1";
	static final String OPENGL_GLES20_ENABLED="0";
	static final String OPENGL_DEPTH_BUFFER_ENABLED="1";
	static final String SAFEMODE="0";
	static final String TARGET_BUILDER="android_studio";
	static final String IOS_IAP_PROVIDER="debug";
	static final String WORD_DEBUG="0";
	static final String SRCS="C:/Monkey/MonkeyXPro83a/modules/brl/native/android_iab/src/com/android/vending/billing/IInAppBillingService.aidl";
	/**
	 * Patterns separate extensions with "|"; ogg and m4a appear in both the sound and music lists.
	 */
	static final String TEXT_FILES="*.txt|*.xml|*.json|*.ecw";
	static final String IMAGE_FILES="*.png|*.jpg|*.gif|*.bmp";
	static final String SOUND_FILES="*.ogg|*.m4a";
	static final String MUSIC_FILES="*.ogg|*.m4a";
	static final String BINARY_FILES="*.bin|*.dat";
}
