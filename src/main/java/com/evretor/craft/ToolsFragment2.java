/*
 * A screen in a chain: tapping the content view advances to ToolsFragment2b, while Back opens
 * ToolsFragment1 again instead of popping the stack. Each transition finishes the current
 * activity, so the screen being left is not kept behind the new one.
 */
package com.evretor.craft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

public class ToolsFragment2 extends AppCompatActivity {

    private View contentView;

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment2);

        // Initialize UI elements
        contentView = findViewById(R.id.iwiwtiuooiqrqrrq);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initialize goes through loadAd to goToNextScreen, so a tap only moves to
                // ToolsFragment2b.
                initialize(); // Вызывается при нажатии на контроль
            }
        });
        // Forces the view visible whatever the layout sets.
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
        Intent intent = new Intent(this, ToolsFragment2b.class);
        startActivity(intent);
        finish();
    }

    private void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The previous screen has to be recreated because it was finished when this one
                // started, so no instance of it is left to return to.
                startActivity(new Intent(ToolsFragment2.this, ToolsFragment1.class));
                finish();
            }
        });
    }
}
