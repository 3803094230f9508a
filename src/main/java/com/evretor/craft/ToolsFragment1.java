/*
 * A one-control screen: tapping the view finishes this activity and opens ToolsFragment2, while
 * Back ends the process. The ad SDK is told about every resume and pause.
 */
package com.evretor.craft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class ToolsFragment1 extends AppCompatActivity {

    private TextView nextButton;

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment);

        // Initialize UI elements
        nextButton = findViewById(R.id.uuewyrtytu);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain from initialize through loadAd to goToNextScreen does nothing but
                // navigate.
                initialize(); // Вызывается при нажатии на кнопку
            }
        });

        registerBackHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    private void initialize() {
        loadAd();
    }

    private void loadAd() {
        goToNextScreen();
    }

    private void goToNextScreen() {
        Intent intent = new Intent(this, ToolsFragment2.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so ToolsFragment2 has to restart this
        // class to come back.
        finish();
    }

    private void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Ends the process instead of popping the back stack.
                System.exit(0);
            }
        });
    }
}
