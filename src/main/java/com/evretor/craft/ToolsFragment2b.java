/*
 * A page with three controls: one goes on to ToolsFragment2c, one acts as Back, and one opens a
 * fixed external web address through ACTION_VIEW. Back, from the control or from the system,
 * finishes this activity and starts ToolsFragment2 anew. Each resume and pause is passed on to the
 * ad SDK.
 */
package com.evretor.craft;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class ToolsFragment2b extends AppCompatActivity {

    private View contentView;

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment2b);

        // Initialize UI elements
        contentView = findViewById(R.id.oiuoiuoiyty);
        findViewById(R.id.ueerery7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler calls goToNextScreen directly rather than going through initialize
                // and loadAd. It reaches the same screen.
                goToNextScreen(); // Вызывается при нажатии на контроль
            }
        });

        findViewById(R.id.yuiereryyiere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed dispatches to the callback registered in registerBackHandler, so
                // this control behaves exactly like system Back.
                onBackPressed(); // Вызывается при нажатии на контроль
            }
        });

        findViewById(R.id.wuopypypi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity is not finished here, so returning from whichever app handles the
                // address lands back on this page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        });
        // contentView is only looked up to set its visibility.
        contentView.setVisibility(View.VISIBLE);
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
        Intent intent = new Intent(this, ToolsFragment2c.class);
        startActivity(intent);
        finish();
    }

    private void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // ToolsFragment2 is created again explicitly because it finished itself when this
                // screen opened.
                startActivity(new Intent(ToolsFragment2b.this, ToolsFragment2.class));
                finish();
            }
        });
    }
}
