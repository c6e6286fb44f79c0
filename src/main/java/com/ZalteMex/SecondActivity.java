/*
 * Lets the user put text over a picture chosen by resource id, style it, and export the result.
 * The apply button copies the edit box text into the overlay. A font button cycles through eleven
 * bundled fonts, and a color button opens a picker. Touch gestures drag, pinch-scale and rotate
 * the overlay. The frame holding the image and the text is rendered to a bitmap, either for
 * sharing through a new MediaStore entry or, through ImageSaver, for saving as a JPEG under DCIM
 * once storage permission is held. Interstitial ads are set up when the screen is created and
 * shown on back.
 */
package com.ZalteMex;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import capture.CaptureListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Random;

import listeners.ColorPickListener;
import listeners.SecondAdLoadCallback;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SecondActivity extends AppCompatActivity {

    public static final int ZERO = 0;
    public Typeface typeface;
    public EditText editText;
    public FrameLayout captureLayout;
    public Button applyButton, fontsButton, shareButton;
    /**
     * Position in the font cycle for the next click; starts at 0 and wraps after 10.
     */
    public int fontIndex;
    public TextView textView;
    public ImageView imageView;

    /**
     * Set on a second finger down and cleared on up, outside, pointer up and down; a move event
     * rotates the view only while this is non-null.
     */
    public float[] pointerCoords = null;
    /**
     * Finger-line angle in degrees from the last rotation step; each move rotates by the change
     * since this value and then replaces it.
     */
    public float initialAngle = 0;
    public float currentAngle = 0;
    public int primaryColor;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch and rotate.
     */
    public int touchMode = ZERO;
    public final PointF touchStart = new PointF();
    public final PointF pinchCenter = new PointF();
    /**
     * Finger distance at the last applied scale step, in whole pixels from spacing.
     */
    public float initialSpan = 1.0f;
    /**
     * Offset from the finger's raw screen point to the view's position, taken on the first touch
     * so the view keeps the point where it was grabbed.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Set on up or outside so that stray move events are ignored until the next first-finger down
     * clears it.
     */
    public boolean gestureEnded;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // Shows the ad only if one is loaded, then starts loading a fresh one with a new request.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new SecondAdLoadCallback(this));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // Ad loading waits for the SDK callback, which logs each adapter's state before requesting
        // the interstitial.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d(
                            "MyApp",
                            String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()));
                }
                // Start loading ads here...
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(
                        SecondActivity.this,
                        getString(R.string.interstitial_ad),
                        adRequest,
                        new SecondAdLoadCallback(SecondActivity.this));
            }
        });


        // Runtime permission requests exist only from API 23; on older versions the manifest grant
        // applies. Code 1000 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SecondActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }

        if (getSupportActionBar() != null) {
            // Hide the action bar
            getSupportActionBar().hide();
        }


        editText = findViewById(R.id.eidttext);
        applyButton = findViewById(R.id.button);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/font5.otf");
        fontsButton = findViewById(R.id.btnFonts);
        shareButton = findViewById(R.id.btnShare);
        // textView is assigned further down in onCreate, but clicks arrive only after onCreate
        // returns, so it is set by the time this runs.
        fontsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current index picks the font; the stored one moves on for the next click
                int index = fontIndex;
                fontIndex = index + 1;
                // Example: the eleventh click uses index 10 and the font at case 10; the twelfth
                // click sees 11, falls back to case 0 and leaves 1 for the click after.
                if (index > 10) {
                    index = 0;
                    fontIndex = 1;
                }
                switch (index) {
                    case 0:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                        break;

                    case 1:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font5.otf");
                        break;

                    case 2:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                        break;


                    case 3:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                        break;

                    case 4:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                        break;

                    case 5:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font9.otf");
                        break;

                    case 6:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font10.ttf");
                        break;

                    case 7:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
                        break;

                    case 8:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font12.ttf");
                        break;

                    case 9:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/font13.otf");
                        break;

                    case 10:
                        typeface = Typeface.createFromAsset(getAssets(), "fonts/hantai.ttf");
                        break;

                }
                textView.setTypeface(typeface);

            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                textView.setText(value);
                // Simulates the Done key so the edit box finishes its input action once the text
                // is applied.
                editText.onEditorAction(EditorInfo.IME_ACTION_DONE);

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache gives a bitmap of the frame as drawn now, with the image and
                // the placed text.
                captureLayout.setDrawingCacheEnabled(true);
                Bitmap bm = captureLayout.getDrawingCache();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_TEXT, "Happy New Year 2023 Name Dp Maker App Link:-> https://play.google.com/store/apps/details?id=" + getPackageName());

                // Insert an image entry into the MediaStore
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // An empty image entry is created first so that there is a content URI to write
                // the JPEG into and then hand to other apps.
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Log.e("URIIIII", uri + "");


                try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
                    // Quality 100 is the highest JPEG quality. If the image can't be written, the
                    // error is printed and shown, and no share goes out.
                    if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, outstream)) {
                        throw new IOException("JPEG not written");
                    }
                } catch (Exception e) {
                    System.err.println(e.toString());
                    Toast.makeText(SecondActivity.this, "Could not share the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Attach the image URI
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser lets the user pick the target app; the JPEG goes as the stream extra
                // and the promo text as the text extra.
                startActivity(Intent.createChooser(share, "Share Image"));

            }
        });

        // Starting color for the picker dialog.
        primaryColor = ContextCompat.getColor(SecondActivity.this, R.color.colorPrimaryDark);

        findViewById(R.id.btnColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with primaryColor, and the picked color is handled by
                // ColorPickListener with this activity.
                new AmbilWarnaDialog(SecondActivity.this, primaryColor, new ColorPickListener(SecondActivity.this)).show();
            }
        });


        textView = findViewById(R.id.textview);
        imageView = findViewById(R.id.image);
        Intent intent = getIntent();
        // The image id comes from the "image" int extra; with extras present but no such key, 0 is
        // passed to setImageResource.
        if (intent.getExtras() != null) {
            int id = intent.getIntExtra("image", ZERO);
            imageView.setImageResource(id);
        }
        // Every event is consumed (each path returns true), so the text view gets the whole
        // gesture from first touch to lift.
        textView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Raising the view on each event keeps the text drawn above the picture while it
                // moves.
                view.bringToFront();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: view at x 200 and finger at raw x 250 give an offset of -50;
                        // when the finger reaches 300 the move branch puts the view at 250.
                        dragOffsetX = view.getX() - event.getRawX();
                        dragOffsetY = view.getY() - event.getRawY();
                        touchStart.set(event.getX(), event.getY());
                        gestureEnded = false;
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The pinch starts only if the fingers are more than 10 px apart; the
                        // rotation baseline is recorded either way.
                        initialSpan = spacing(event);
                        if (initialSpan > 10f) {
                            pinchCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event
                                    .getY(1)) / 2);
                            touchMode = 2;
                        }
                        pointerCoords = new float[4];
                        pointerCoords[0] = event.getX(0);
                        pointerCoords[1] = event.getX(1);
                        pointerCoords[2] = event.getY(0);
                        pointerCoords[3] = event.getY(1);
                        initialAngle = angle(event);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Moves after an up or outside event change nothing until a new
                        // first-finger down.
                        if (gestureEnded) {
                            return true;
                        }
                        // Raw screen coordinates are used because the view itself moves, so
                        // view-local coordinates would shift under the finger.
                        if (touchMode == 1) {
                            view.animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY).setDuration(ZERO).start();
                        }
                        if (touchMode == 2 && event.getPointerCount() == 2) {
                            float currentSpan = spacing(event);
                            if (currentSpan > 10f) {
                                // Example: a span going from 100 to 150 multiplies the current
                                // scale by 1.5. The same factor is applied to Y, so the aspect
                                // ratio is kept. The span becomes the base for the next move.
                                float scale = currentSpan / initialSpan;
                                float newScaleX = view.getScaleX() * scale;
                                view.setScaleX(newScaleX);
                                view.setScaleY(newScaleX);
                                initialSpan = currentSpan;
                            }
                            // Example: a baseline angle of 30 and a current angle of 45 rotate the
                            // view by 15 more degrees, and 45 becomes the new baseline.
                            if (pointerCoords != null) {
                                currentAngle = angle(event);
                                float angle = view.getRotation();
                                angle += currentAngle - initialAngle;
                                view.setRotation(angle);
                                initialAngle = currentAngle;
                            }
                        }
                        return true;
                    // Ends the gesture; control then falls to the shared reset after the switch.
                    case MotionEvent.ACTION_UP: {
                        gestureEnded = true;
                        touchMode = ZERO;
                        pointerCoords = null;
                    }
                    break;
                    case MotionEvent.ACTION_OUTSIDE:
                        gestureEnded = true;
                        touchMode = ZERO;
                        pointerCoords = null;
                        break;
                    // Lifting one of two fingers stops both drag and pinch; with mode 0, moves do
                    // nothing until a new first-finger down sets the drag again.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = ZERO;
                        break;
                    default:
                        return true;

                }

                // Reached after down, up, outside and pointer up; the pointer-down and move
                // branches return earlier and keep their state.
                pointerCoords = null;
                return true;
            }
        });
        captureLayout = findViewById(R.id.idToConvert);
        Button convertButton = findViewById(R.id.convertMe);
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On versions before API 23 the permission is granted at install, so only the else
                // branch runs there.
                if (ContextCompat.checkSelfPermission(SecondActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(SecondActivity.this, "You Should Grant Permission", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        SecondActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                    }
                } else {
                    // All the saving happens inside the ImageSaver constructor, so creating it is
                    // the whole action.
                    new ImageSaver(SecondActivity.this, captureLayout, new CaptureListener() {
                    });
                }
            }
        });
    }



    /**
     * Angle of the line from the second pointer to the first, in degrees from -180 to 180; needs
     * at least two pointers in the event.
     */
    public static float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance between the first two pointers. Example: dx 3 and dy 4 give 5.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // The int cast drops the fraction, so 5.9 px gives 5.
        return (int) Math.sqrt(x * x + y * y);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission requests use code 1000, and only the first result is checked, since a
        // single permission is asked for.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renders a view to a JPEG under DCIM in external storage and tells the user where it went,
     * all inside the constructor.
     */
    public static final class ImageSaver {
        public CaptureListener callback;
        public Context context;
        public View view;

        public ImageSaver(SecondActivity activity, FrameLayout captureLayout, CaptureListener imageSavedCallback) {
            this.context = activity;
            this.callback = imageSavedCallback;
            this.view = captureLayout;
            // The layout must already be measured, since Bitmap.createBitmap rejects a zero width
            // or height.
            Bitmap bitmap = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The background is painted first, or black when there is none, so that the JPEG,
            // which has no alpha, gets no undefined pixels behind the content.
            Drawable background = captureLayout.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(Color.BLACK);
            }
            captureLayout.draw(canvas);
            // The files go to the public DCIM directory on the storage root, which is created with
            // any missing parents.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File dir = new File(extStorageDirectory + "/" + Environment.DIRECTORY_DCIM);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Random random = new Random();
            // The name takes a number from 0 to 9999. A name already taken is drawn again, so no
            // earlier image is replaced.
            int randNo = random.nextInt(10000);
            String fileName = "image-" + randNo + ".jpg";

            File outFile = new File(dir, fileName);
            while (outFile.exists()) {
                fileName = "image-" + random.nextInt(10000) + ".jpg";
                outFile = new File(dir, fileName);
            }
            // Quality 90 out of 100; a failed compress is thrown and ends in the catch like any
            // write error.
            try (FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                    throw new IOException("JPEG not written");
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                // The media scanner broadcast makes the new file show up in gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
                Toast.makeText(context, "Image is Saved in /DCIM Folder in your Device!", Toast.LENGTH_SHORT).show();

                // The toasts with the file name and with the error message appear only when a
                // callback was passed.
                if (callback != null)
                    Toast.makeText(context, "" + fileName, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null)
                    Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
