/*
 * Another three-control page. It looks up the same view IDs in its own layout: the advance control
 * goes to ToolsFragment2d, the back control restarts ToolsFragment2b, and a third control opens a
 * fixed web address. Every change of screen finishes the current activity. The ad SDK gets resume
 * and pause callbacks.
 */
package com.evretor.craft;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class ToolsFragment2c extends AppCompatActivity {

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment2c);

        findViewById(R.id.ueerery7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call goes through loadAd to goToNextScreen, so the tap only moves on to
                // ToolsFragment2d.
                initialize(); // Вызывается при нажатии на контроль
            }
        });

        findViewById(R.id.yuiereryyiere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the back dispatcher to the handler below, so the control and
                // system Back end up in the same place.
                onBackPressed(); // Вызывается при нажатии на контроль
            }
        });

        findViewById(R.id.wuopypypi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires ACTION_VIEW without finishing, so the other app opens on top of this page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        });
        // The callback is enabled from the start, so the default back-stack pop never runs on this
        // screen.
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
        Intent intent = new Intent(this, ToolsFragment2d.class);
        startActivity(intent);
        finish();
    }

    private void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A new ToolsFragment2b instance is started because the earlier one finished on
                // the way here.
                startActivity(new Intent(ToolsFragment2c.this,ToolsFragment2b.class));
                finish();
            }
        });
    }

}
