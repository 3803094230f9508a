/*
 * Asks for a birth year in a modal dialog as soon as the screen opens, uses it to set the ad SDK's
 * child-directed flag and start the SDK, then moves on to ToolsFragment1. Confirming the dialog
 * queues two independent delayed tasks on the main looper: SDK setup after 500 ms and the screen
 * switch after 2000 ms, so the SDK is set up before this activity finishes. The SDK is also told
 * about each resume and pause.
 */
package com.evretor.craft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.ironsource.mediationsdk.IronSource;

import java.util.Calendar;

public class ToolsFragment0 extends AppCompatActivity {

    private Button startButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment0);

        titleText = findViewById(R.id.tet);
        startButton = findViewById(R.id.gdshkkjg);

        // showBirthYearDialog hides this button first, so the button can only reopen the dialog if
        // something shows it again.
        startButton.setOnClickListener(v -> showBirthYearDialog());

        // The dialog opens at once, so the title and button start out hidden.
        showBirthYearDialog();
        registerBackHandler();

    }

    private void showBirthYearDialog() {
        titleText.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.pqpqpwppe2);
        // Not cancelable, so the dialog can only be left with the Go button or by leaving the app.
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.tools_alert_okey_3, null);
        builder.setTitle("Year");
        builder.setMessage("Born Year");
        builder.setView(view);

        final NumberPicker picker = view.findViewById(R.id.iwoqoqtipou);

        // Вабрать год рождение.
        picker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        // The range covers 76 years, from the current year minus 75 up to and including the
        // current year.
        picker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 75);
        picker.setValue(1999);
        // Without wrapping, scrolling stops at each end instead of jumping from the oldest year to
        // the current one.
        picker.setWrapSelectorWheel(false);
        builder.setPositiveButton(HtmlCompat.fromHtml("<font color='#404040'>Go</font>", HtmlCompat.FROM_HTML_MODE_LEGACY), (dialog, which) -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ToolsFragment0.this, ToolsFragment1.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The comparison is strictly greater than the current year minus 19. With a
                    // current year of N, picking N-18 marks the user as child-directed, while N-19
                    // or earlier does not. The picker value is read when this task runs, 500 ms
                    // after the tap.
                    if (picker.getValue() > Calendar.getInstance().get(Calendar.YEAR) - 19) {
                        IronSource.setMetaData("is_child_directed", "true");
                    } else {
                        IronSource.setMetaData("is_child_directed", "false");
                    }
                    // The metadata is set earlier in this same task, so it is always in place
                    // before init.
                    IronSource.init(ToolsFragment0.this, getResources().getString(R.string.firstscreen3));
                    Log.e("AAAAA", "INITTTTTTTTTTTTTTTTT");
                }
            }, 500);
        });
        builder.create().show();
    }

    private void noOp() {
    }

    private void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back ends the whole process, not just this activity.
                System.exit(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
