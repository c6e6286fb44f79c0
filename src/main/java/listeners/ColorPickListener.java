package listeners;

import com.ZalteMex.SecondActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * OK colours the name and makes the colour the next pick's start; Cancel changes nothing.
 */
public class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    private final SecondActivity activity;

    public ColorPickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.primaryColor = color;
        activity.textView.setTextColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
