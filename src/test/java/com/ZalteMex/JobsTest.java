/*
 * Drives the app end to end under Robolectric with native graphics, so bitmaps have real pixels to
 * check. Helpers start the manifest's launcher, let its timer pass, follow each started intent
 * into the next activity and answer permission requests. Each test then checks one behaviour of
 * the splash, picture list or editor. Intents are read with getNextStartedActivity, which consumes
 * them, so each one must be read once and in order. Touches are built as multi-pointer
 * MotionEvents. Ads are checked through the log lines an interstitial writes when shown.
 */
package com.ZalteMex;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, reached from the launcher as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Fonts in the order the fonts button is expected to apply them from the assets' fonts folder.
     * With 11 entries, tap 12 wraps back to font3.ttf and tap 13 to font5.otf.
     */
    private static final String[] FONTS = {"font3.ttf", "font5.otf", "font6.ttf", "font7.ttf",
            "font8.ttf", "font9.otf", "font10.ttf", "font11.ttf", "font12.ttf", "font13.otf", "hantai.ttf"};

    /**
     * Checks that the manifest's launcher is SplashActivity. It then builds that activity with the
     * real launch intent, so it goes through create, start and resume as on a device.
     */
    private static SplashActivity splash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ZalteMex");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /**
     * Advances the main looper's clock and runs any delayed messages that fall due within the
     * span. The splash moves on only when its delay comes due this way.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MainActivity main() {
        SplashActivity splash = splash();
        // 6000 ms is the delay pinned down by the splash test: nothing starts at 5900 ms, and
        // MainActivity starts at 6000 ms.
        idle(6000);
        return Robolectric.buildActivity(MainActivity.class, started(splash)).setup().get();
    }

    private static SecondActivity editor() {
        MainActivity main = main();
        // The tap on picture1 queues the intent that the editor is then built from, so the editor
        // receives that picture's drawable extra.
        main.findViewById(R.id.picture1).performClick();
        return Robolectric.buildActivity(SecondActivity.class, started(main)).setup().get();
    }

    private static Intent started(Activity activity) {
        // Pops the oldest unread started intent, or returns null when none is queued, so a second
        // call never returns the same intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the editor's pending permission request as the system's dialog does. */
    private static void answer(Activity activity, int... results) {
        // Consumes the pending permission request, which Robolectric records as a
        // started-for-result intent, so the answer goes back to that exact request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Only a first result of GRANTED grants WRITE to the application, so later permission
        // checks agree with the answer. DENIED or no results leave it ungranted.
        if (results.length > 0 && results[0] == PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(WRITE);
        }
        // With no results the names array is empty too, as when the system dialog is dismissed
        // without a choice.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        results.length == 0 ? new String[0] : new String[]{WRITE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The framework turns this result into the activity's permission-result callback.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    private static boolean interstitialShownOver(String activity) {
        // Matches by suffix on the activity's simple class name. For example, "SplashActivity"
        // matches the line "interstitial shown over SplashActivity".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialStandIn")) {
            if (item.msg.endsWith(activity)) {
                return true;
            }
        }
        return false;
    }

    private static MotionEvent touch(int action, float... xy) {
        // One pointer per x,y pair, with ids 0, 1 and so on. A trailing odd value is dropped,
        // because count is xy.length / 2.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, buttons, device, edge flags, source and flags are all 0 and
        // precisions are 1, so only the action and the coordinates vary between events.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed above the action bits: the second finger
     * lands while the first stays down.
     */
    private static final int SECOND_FINGER_DOWN =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void splashShowsFullScreenThenOpensMainAndShowsInterstitial() {
        SplashActivity splash = splash();
        // The window must carry FLAG_FULLSCREEN, and an ad must already be loaded by the end of
        // setup.
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        InterstitialAd firstAd = splash.interstitialAd;
        assertNotNull(firstAd);
        // At 5900 ms nothing has started. The next 100 ms reaches 6000 ms, which must start
        // MainActivity, finish the splash and show the ad over it.
        idle(5900);
        assertNull(started(splash));
        idle(100);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(interstitialShownOver("SplashActivity"));
        // After showing the ad, a fresh one must be loaded, which shows up here as a different
        // object.
        assertNotSame(firstAd, splash.interstitialAd);
    }

    @Test
    public void tapOnPictureOpensEditorWithItsDrawable() {
        MainActivity main = main();
        main.findViewById(R.id.picture2).performClick();
        Intent intent = started(main);
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.drawable.picture2, intent.getIntExtra("image", 0));
    }

    @Test
    public void editorShowsPictureHidesActionBarAndAsksForStorage() {
        SecondActivity editor = editor();
        // Native graphics mode gives real pixels, so picture1's centre pixel can be read. Its red
        // channel is expected to be above 200.
        Bitmap picture = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        assertTrue(Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)) > 200);
        assertFalse(editor.getSupportActionBar().isShowing());
        // The editor is expected to ask for WRITE_EXTERNAL_STORAGE with request code 1000 during
        // creation, before any save tap.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[]{WRITE},
                request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertNotNull(editor.interstitialAd);
    }

    @Test
    public void permissionAnswerToastsGrantedOrDenied() {
        SecondActivity editor = editor();
        answer(editor, PERMISSION_DENIED);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // Each case uses a fresh editor because answer consumes the pending request. An empty
        // result, as from a dismissed dialog, also counts as denied.
        editor = editor();
        answer(editor);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        editor = editor();
        answer(editor, PERMISSION_GRANTED);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorOpensWithoutImageExtra() {
        // Built straight from an intent with no "image" extra: the editor must still start and
        // leave the image view empty.
        SecondActivity editor = Robolectric.buildActivity(SecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)).setup().get();
        assertNull(editor.imageView.getDrawable());
    }

    @Test
    public void applyPutsTypedNameOnPicture() {
        SecondActivity editor = editor();
        editor.editText.setText("Zalte");
        editor.findViewById(R.id.button).performClick();
        assertEquals("Zalte", editor.textView.getText().toString());
    }

    @Test
    public void fontsCycleInOrderAndStartAgainAfterHantai() {
        SecondActivity editor = editor();
        // 13 taps cover all 11 fonts and two wraps. assertSame needs the very Typeface object that
        // createFromAsset returns for that path, not just an equal font.
        for (int tap = 0; tap < 13; tap++) {
            editor.findViewById(R.id.btnFonts).performClick();
            Typeface expected = Typeface.createFromAsset(editor.getAssets(), "fonts/" + FONTS[tap % 11]);
            assertSame("tap " + (tap + 1), expected, editor.textView.getTypeface());
        }
    }

    @Test
    public void colourOkColoursNameAndNextPickStartsThere() {
        SecondActivity editor = editor();
        editor.findViewById(R.id.btnColor).performClick();
        // Lets the colour dialog come up before it is read back.
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's old-colour swatch shows the pick's starting colour, which is expected to be
        // colorPrimaryDark before any OK.
        int start = ((ColorDrawable) dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_oldColor).getBackground()).getColor();
        assertEquals(editor.getColor(R.color.colorPrimaryDark), start);
        // A touch at the top-left of the saturation/brightness square selects white, as the
        // 0xFFFFFFFF check below expects.
        dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri).dispatchTouchEvent(touch(ACTION_DOWN, 0, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs anything already queued without advancing the clock, so the OK handling has
        // completed before the colour is read.
        idle(0);
        assertEquals(0xFFFFFFFF, editor.textView.getCurrentTextColor());
        // Reopening must start from white, because OK also stored the picked colour as the next
        // pick's start.
        editor.findViewById(R.id.btnColor).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_oldColor).getBackground()).getColor());
    }

    @Test
    public void colourCancelChangesNothing() {
        SecondActivity editor = editor();
        int before = editor.textView.getCurrentTextColor();
        editor.findViewById(R.id.btnColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel must leave the current text colour exactly as it was.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(before, editor.textView.getCurrentTextColor());
    }

    @Test
    public void oneFingerDragsAndTwoFingersScaleAndTurn() {
        TextView text = editor().textView;
        float x = text.getX();
        float y = text.getY();
        text.dispatchTouchEvent(touch(ACTION_DOWN, 100, 100));
        // A one-finger drag is expected to move the view by the finger's delta: 100,100 to 150,130
        // adds 50 to x and 30 to y.
        text.dispatchTouchEvent(touch(ACTION_MOVE, 150, 130));
        // Lets any posted work run before the positions are read.
        idle(100);
        assertEquals(x + 50, text.getX(), 0.01f);
        assertEquals(y + 30, text.getY(), 0.01f);
        // The second finger lands with the fingers at (100,100) and (0,100): a horizontal span of
        // 100 px.
        text.dispatchTouchEvent(touch(SECOND_FINGER_DOWN, 100, 100, 0, 100));
        // The fingers move to (0,250) and (0,100). The span of 150 gives a scale of 150 / 100 =
        // 1.5, and the line between them turns from horizontal to vertical, 90 degrees. The
        // identical second move must leave both values unchanged.
        text.dispatchTouchEvent(touch(ACTION_MOVE, 0, 250, 0, 100));
        text.dispatchTouchEvent(touch(ACTION_MOVE, 0, 250, 0, 100));
        assertEquals(1.5f, text.getScaleX(), 0.001f);
        assertEquals(1.5f, text.getScaleY(), 0.001f);
        assertEquals(90f, text.getRotation(), 0.001f);
    }

    @Test
    public void smallSpanStartsNoPinchAndLiftedFingerMovesNothing() {
        TextView text = editor().textView;
        text.dispatchTouchEvent(touch(ACTION_DOWN, 100, 100));
        // The fingers are only 10 px apart, which is expected to be too small to start a pinch.
        // The following move must therefore leave scale 1 and rotation 0.
        text.dispatchTouchEvent(touch(SECOND_FINGER_DOWN, 100, 100, 110, 100));
        text.dispatchTouchEvent(touch(ACTION_MOVE, 100, 100, 100, 200));
        assertEquals(1f, text.getScaleX(), 0);
        assertEquals(0f, text.getRotation(), 0);
        // After the last finger lifts, a move to 200,200 must not drag the text.
        text.dispatchTouchEvent(touch(ACTION_UP, 100, 100));
        float x = text.getX();
        text.dispatchTouchEvent(touch(ACTION_MOVE, 200, 200));
        idle(100);
        assertEquals(x, text.getX(), 0);
    }

    @Test
    public void saveWithoutPermissionAsksAgain() {
        SecondActivity editor = editor();
        answer(editor, PERMISSION_DENIED);
        // With WRITE denied, a save tap is expected to toast and then ask again with code 1000.
        editor.findViewById(R.id.convertMe).performClick();
        assertEquals("You Should Grant Permission", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(editor).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void saveWritesPictureWithNameAsJpegUnderDcim() {
        SecondActivity editor = editor();
        answer(editor, PERMISSION_GRANTED);
        editor.findViewById(R.id.convertMe).performClick();
        // Reads Robolectric's external storage DCIM folder, where exactly one file named
        // image-<digits>.jpg is expected.
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("image-\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved bitmap is the capture layout drawn at its full width, with a reddish pixel a
        // quarter of the way down.
        assertEquals(editor.captureLayout.getWidth(), saved.getWidth());
        assertTrue(Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4)) > 200);
        // Two toasts are expected: the fixed save message, and after it the file's name as the
        // latest toast.
        assertTrue(ShadowToast.showedToast("Image is Saved in /DCIM Folder in your Device!"));
        assertEquals(files[0].getName(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsPictureAsJpegThroughChooser() {
        SecondActivity editor = editor();
        // The test expects the editor's first MediaStore images insert to get id 1. It registers a
        // stream for that URI to capture the JPEG bytes written there.
        Uri image = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(editor.getContentResolver()).registerOutputStream(image, jpeg);
        editor.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must wrap an ACTION_SEND of image/jpeg whose text contains the package name
        // and whose stream is that same URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.ZalteMex"));
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        byte[] bytes = jpeg.toByteArray();
        // The captured bytes must decode as an image.
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    @Test
    public void backShowsInterstitialAndClosesEditor() {
        SecondActivity editor = editor();
        InterstitialAd ad = editor.interstitialAd;
        // Back must finish the editor, show the ad over it and replace the ad with a newly loaded
        // one.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertTrue(interstitialShownOver("SecondActivity"));
        assertNotSame(ad, editor.interstitialAd);
    }
}
