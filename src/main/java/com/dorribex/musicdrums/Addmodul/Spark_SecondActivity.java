/*
 * Shows a menu screen with a banner ad and six images, each opening one drum kit screen,
 * Spark_DrumDemoActivity2 through Spark_DrumDemoActivity7. It keeps no state beyond the image
 * views, and a tap starts the chosen activity while this one stays on the back stack.
 */
package com.dorribex.musicdrums.Addmodul;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorribex.musicdrums.AdAdmob;
import com.dorribex.musicdrums.R;

public class Spark_SecondActivity extends AppCompatActivity {

    /**
     * Named after their layout ids iv_2 to iv_7, which match the numbers of the drum activities
     * they open.
     */
    ImageView image2, image3, image4, image5, image6, image7;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.spark_activity_second);
        // The full-screen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The banner goes into the layout's bannerAd container, so setContentView must run first.
        RelativeLayout adContainerView = findViewById(R.id.bannerAd);
        new AdAdmob(this).BannerAd(adContainerView, this);

        // These lookups also depend on the layout set above.
        image2 = findViewById(R.id.iv_2);
        image3 = findViewById(R.id.iv_3);
        image4 = findViewById(R.id.iv_4);
        image5 = findViewById(R.id.iv_5);
        image6 = findViewById(R.id.iv_6);
        image7 = findViewById(R.id.iv_7);

        // Each tap starts the drum activity whose number matches the image.
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Spark_SecondActivity.this, Spark_DrumDemoActivity2.class));
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Spark_SecondActivity.this, Spark_DrumDemoActivity3.class));
            }
        });
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Spark_SecondActivity.this, Spark_DrumDemoActivity4.class));
            }
        });
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Spark_SecondActivity.this, Spark_DrumDemoActivity5.class));
            }
        });
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Spark_SecondActivity.this, Spark_DrumDemoActivity6.class));
            }
        });
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Spark_SecondActivity.this, Spark_DrumDemoActivity7.class));
            }
        });

    }

    /**
     * Only forwards the permission result to the default handling; no permission is acted on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
