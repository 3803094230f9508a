/*
 * Shows part buttons: tapping part 1 opens a dialog directly, and tapping parts 2 to 4 first goes
 * through an IronSource interstitial. The dialog shows a spinner for 1.5 s and then an action
 * button. That button goes through another interstitial and then a 2.4 s progress step, which
 * marks the part whose number sits in selectedPart. That shared field is written on each part
 * click and read only when the delayed step ends, and the dialog views are likewise stored in
 * fields by showDownloadDialog for showDownloadProgress to reuse. The install button moves on to
 * ToolsFragment4 once parts 1 to 4 are flagged, and both back paths return to ToolsFragment2c.
 */
package com.evretor.craft;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.Objects;

public class ToolsFragment3 extends AppCompatActivity {

    /**
     * Looked up in onCreate; the part buttons also get new text and colour from
     * showDownloadProgress when their part finishes.
     */
    private Button part1Button, part2Button, part3Button, part4Button, part5Button, part6Button, installButton;
    /**
     * Set only inside the delayed callback of showDownloadProgress. They are plain fields not kept
     * in savedInstanceState, so a recreated activity starts with every flag false again.
     */
    private boolean part1Done = false, part2Done = false, part3Done = false, part4Done = false, part5Done = false, part6Done = false;

    /**
     * Must be set before the dialog flow starts, because showDownloadProgress reads it only after
     * its 2.4 s delay ends.
     */
    private int selectedPart = 0; // to determine which part was clicked

    /**
     * Views of the dialog built by showDownloadDialog; showDownloadProgress works on whatever
     * dialog these fields point at, so it depends on showDownloadDialog having run first.
     */
    private Dialog progressDialog;
    private ProgressBar dialogProgressBar;
    private TextView dialogTitleText, dialogMessageText;
    private Button dialogActionButton;



    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the IronSource SDK; onResume sends the matching resume.
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment3);

        // Initialize buttons
        part1Button = findViewById(R.id.ewrrewewr1);
        part2Button = findViewById(R.id.tryrtewr2);
        part3Button = findViewById(R.id.iuiouoi3);
        part4Button = findViewById(R.id.tyiuoiuoi4);
        part5Button = findViewById(R.id.etry5);
        part6Button = findViewById(R.id.ute6);
        installButton = findViewById(R.id.ueerery7);

        // Set up click listeners
        part1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Part 1 skips the ad before the dialog, but the dialog's action button still goes
                // through the ad gate.
                selectedPart = 1;
                showDownloadDialog(); // Directly download part 1
            }
        });

        part2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parts 2 to 4 share this path; only the stored number differs.
                selectedPart = 2;
                showAdForPart(); // Show ad then download
            }
        });

        part3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 3;
                showAdForPart();
            }
        });

        part4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 4;
                showAdForPart();
            }
        });



        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only parts 1 to 4 gate the next screen; the part 5 and 6 flags are not checked.
                if (part1Done && part2Done && part3Done && part4Done) {
                    // All parts done, go to ToolsFragment4
                    startActivity(new Intent(ToolsFragment3.this, ToolsFragment4.class));
                    // ToolsFragment4 returns here by starting a new instance, so the flags set on
                    // this screen are not carried back.
                    finish(); // Close activity
                } else {
                    // Show Toast if not all parts done
                    Toast.makeText(ToolsFragment3.this, "Import all parts required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // back button
        findViewById(R.id.yuiereryyiere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ToolsFragment2c instead of popping the back stack, then closes this
                // screen; registerBackHandler does the same for system back.
                startActivity(new Intent(ToolsFragment3.this, ToolsFragment2c.class));
                finish();
            }
        });

        // opens the developer page on Google Play
        findViewById(R.id.wuopypypi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved by whichever app accepts ACTION_VIEW for this web URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(intent);
            }
        });

        // The callback is enabled from creation, so system back never uses the default pop while
        // this activity is active.
        registerBackHandler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Opens the part dialog, after the interstitial when one is ready. Only onAdClosed and
     * onAdShowFailed move the flow on, so the dialog opens once the ad is closed or fails to show.
     */
    private void showAdForPart() {
        // show the ad if it is ready
        if (IronSource.isInterstitialReady()) {
            // The listener is attached just before the show, so its callbacks belong to this show
            // attempt; reloadInterstitial detaches it again.
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {

                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onAdOpened(AdInfo adInfo) {

                }

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {

                }

                @Override
                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                    // A failed show still opens the dialog, so a broken ad does not block the
                    // part.
                    reloadInterstitial();
                    showDownloadDialog();
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    // Reload Interstitial
                    reloadInterstitial();
                    showDownloadDialog();
                }
            });
            // Nothing runs after this call; the dialog opens only from onAdClosed or
            // onAdShowFailed above.
            IronSource.showInterstitial();
        } else {
            // No ad is ready, so request one for a later tap and open the dialog at once.
            reloadInterstitial();
            showDownloadDialog();
        }
    }

    /**
     * Same ad gate as showAdForPart, but it continues into showDownloadProgress on the dialog that
     * is already open.
     */
    private void showAdForDialogAction() {
        // Show the ad if it is ready
        if (IronSource.isInterstitialReady()) {
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {

                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onAdOpened(AdInfo adInfo) {

                }

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {

                }

                @Override
                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                    reloadInterstitial();
                    showDownloadProgress();
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    // Reload Interstitial
                    reloadInterstitial();
                    showDownloadProgress();
                }
            });
            IronSource.showInterstitial();
        } else {
            reloadInterstitial();
            showDownloadProgress();
        }
    }

    /**
     * Detaches the listener so later ad events don't re-enter this flow until the next show
     * attaches a new one, then starts loading the next interstitial.
     */
    private void reloadInterstitial() {
        IronSource.setLevelPlayInterstitialListener(null);
        IronSource.loadInterstitial();
    }

    private void showDownloadDialog() {
        // A new Dialog is built on every call, and the fields below are repointed at its views.
        progressDialog = new Dialog(ToolsFragment3.this);
        progressDialog.setContentView(R.layout.tools_alert_okey);
        // Back and outside taps can't close it; the only dismiss call is the Ok listener set in
        // showDownloadProgress.
        progressDialog.setCancelable(false); // initially, prevent to others touch
        dialogProgressBar = progressDialog.findViewById(R.id.qqoorrrr);
        dialogMessageText = progressDialog.findViewById(R.id.pppuuiiiiuyyuio);
        dialogActionButton = progressDialog.findViewById(R.id.ppoopiutrrtfuiiuytrew);
        dialogTitleText = progressDialog.findViewById(R.id.qwrrrqqrqw);

        dialogTitleText.setText("Download");
        dialogMessageText.setText("Download the mod");
        dialogActionButton.setText("Download");

        // initially, show ProgressBar
        dialogProgressBar.setVisibility(View.VISIBLE);
        // Message and button stay hidden while the spinner shows.
        dialogMessageText.setVisibility(View.GONE);
        dialogActionButton.setVisibility(View.GONE);

        // A Handler made without a Looper binds to the calling thread's looper, here the main
        // thread, so the view changes after 1500 ms run on the UI thread.
        new Handler().postDelayed(() -> {
            dialogProgressBar.setVisibility(View.GONE);
            dialogMessageText.setVisibility(View.VISIBLE);
            dialogActionButton.setVisibility(View.VISIBLE);
        }, 1500);

        // Tapping the button goes through the ad gate and then on to the progress step of this
        // same dialog.
        dialogActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time to start the ad
                showAdForDialogAction();
            }
        });

        // The window is adjusted after show(). Its width is 91.1% of the screen: for example 1080
        // px × 0.911 = 983.88, cast to 983 px. The height wraps content.
        progressDialog.show();
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.911), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showDownloadProgress() {
        // download by clicking DOWNLOAD
        dialogProgressBar.setVisibility(View.VISIBLE);
        // Reuses the message view, so its text changes in place from the prompt to the progress
        // wording.
        dialogMessageText.setText("Downloading Mod...");
        dialogActionButton.setVisibility(View.GONE);

        // The flag and the button change happen only when this 2400 ms delay ends, so a part
        // counts as done only after the wait.
        new Handler().postDelayed(() -> {
            dialogProgressBar.setVisibility(View.GONE);
            dialogMessageText.setText("The download has been completed!");
            dialogActionButton.setText("Ok");
            dialogActionButton.setVisibility(View.VISIBLE);
            // Replaces the action listener, so from now on the button dismisses the dialog instead
            // of starting the ad gate again.
            dialogActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                }
            });

            // Update the button, and decide
            switch (selectedPart) {
                // Cases 1 to 4 also recolour the button, while 5 and 6 change only its text. A
                // value of 0 matches no case, so nothing is marked.
                case 1:
                    part1Done = true;
                    part1Button.setText("Completed");
                    part1Button.setBackgroundColor(Color.parseColor("#FFF769"));
                    break;
                case 2:
                    part2Done = true;
                    part2Button.setText("Completed");
                    part2Button.setBackgroundColor(Color.parseColor("#FFF769"));
                    break;
                case 3:
                    part3Done = true;
                    part3Button.setText("Completed");
                    part3Button.setBackgroundColor(Color.parseColor("#FFF769"));
                    break;
                case 4:
                    part4Done = true;
                    part4Button.setText("Completed");
                    part4Button.setBackgroundColor(Color.parseColor("#FFF769"));
                    break;
                case 5:
                    part5Done = true;
                    part5Button.setText("Completed");
                    break;
                case 6:
                    part6Done = true;
                    part6Button.setText("Completed");
                    break;
            }
        }, 2400);
    }

    private void registerBackHandler() {
        // Overrides system back so that it behaves like the on-screen back button.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(ToolsFragment3.this, ToolsFragment2c.class));
                finish();
            }
        });
    }

}
