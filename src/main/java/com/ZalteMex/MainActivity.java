/*
 * Builds the picture list screen and gives two picture views a tap handler. A tap starts the
 * editor activity and passes the chosen drawable's resource id under the int extra "image".
 */
package com.ZalteMex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shows the pictures to choose from; a tap opens the editor on that picture.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        openEditorOnTap(R.id.picture1, R.drawable.picture1);
        openEditorOnTap(R.id.picture2, R.drawable.picture2);
    }

    /**
     * Pairs one view with one drawable. drawableId is final so the anonymous listener can capture
     * it. viewId must exist in activity_main, or findViewById returns null and setting the
     * listener fails.
     */
    private void openEditorOnTap(int viewId, final int drawableId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                intent.putExtra("image", drawableId);
                startActivity(intent);
            }
        });
    }
}
