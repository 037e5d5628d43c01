/*
 * Full-screen activity that shows one agreement text in a padded, scrollable text view. It picks
 * which text from an int intent extra and has no other state.
 */
package com.renvonix.sdk;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one agreement text: "show_type" 2 is the user agreement, 1 the privacy policy.
 */
public class ProblemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Converts 16 dp to pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // A missing extra defaults to 1; any value other than 2 shows the getYinSiXY text.
        if (getIntent().getIntExtra("show_type", 1) == 2) {
            textView.setText(ShowUserDialog.getUserXY(this));
        } else {
            textView.setText(ShowUserDialog.getYinSiXY(this));
        }
        // The ScrollView holds the single text view so long texts can scroll.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
