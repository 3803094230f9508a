/*
 * The last of the three-control pages shown: the advance control opens ToolsFragment3, the back
 * control reopens ToolsFragment2c, and the third control opens a fixed web address with
 * ACTION_VIEW. Moving forward or back finishes this activity, and the previous page is rebuilt
 * rather than taken from the stack. Resume and pause are passed on to the ad SDK.
 */
package com.evretor.craft;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class ToolsFragment2d extends AppCompatActivity {

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment2d);

        findViewById(R.id.ueerery7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forward path runs through loadAd into goToNextScreen, which only starts
                // ToolsFragment3.
                initialize(); // Вызывается при нажатии на контроль
            }
        });

        findViewById(R.id.yuiereryyiere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs the callback from registerBackHandler, not the default pop, which
                // would just close the app's last screen here.
                onBackPressed(); // Вызывается при нажатии на контроль
            }
        });

        findViewById(R.id.wuopypypi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page stays open underneath while the external app shows the address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        });
        // With this handler enabled, system Back always rebuilds ToolsFragment2c.
        registerBackHandler();
    }

    private void initialize() {
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    private void loadAd() {
        goToNextScreen();
    }

    private void goToNextScreen() {
        Intent intent = new Intent(this, ToolsFragment3.class);
        startActivity(intent);
        // Finishing means Back from ToolsFragment3 cannot reach this page through the stack.
        finish();
    }

    private void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // ToolsFragment2c finished itself when it opened this page, so it is started again
                // as a fresh instance.
                startActivity(new Intent(ToolsFragment2d.this,ToolsFragment2c.class));
                finish();
            }
        });
    }

}
