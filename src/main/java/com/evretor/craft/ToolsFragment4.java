/*
 * Runs the same part, dialog and interstitial flow as ToolsFragment3, with "Activate" wording,
 * through the shared fields selectedPart and the dialog views. The install button is gated on
 * parts 1 to 4. It clears a cache subfolder and copies a bundled asset into app storage and then
 * into that folder. It then passes the copy as a FileProvider content URI to any activity that
 * accepts the mcaddon MIME type. Part 6 opens this app's store listing instead of a dialog, and
 * back returns to ToolsFragment3.
 */
package com.evretor.craft;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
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
import androidx.core.content.FileProvider;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class ToolsFragment4 extends AppCompatActivity {

    private Button part1Button, part2Button, part3Button, part4Button, part5Button, part6Button, installButton;
    /**
     * Five flags only, because part 6 opens the store and is never marked done.
     */
    private boolean part1Done = false, part2Done = false, part3Done = false, part4Done = false, part5Done = false;

    private int selectedPart = 0; // to determine which part was clicked

    private Dialog progressDialog;
    private ProgressBar dialogProgressBar;
    private TextView dialogTitleText, dialogMessageText;
    private Button dialogActionButton;


    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment4);

        // Initialize buttons
        part1Button = findViewById(R.id.eryeue1);
        part2Button = findViewById(R.id.terurt2);
        part3Button = findViewById(R.id.yiti3);
        part4Button = findViewById(R.id.uititi4);
        part5Button = findViewById(R.id.tyuitir5);
        part6Button = findViewById(R.id.rtyewry6);
        installButton = findViewById(R.id.yttyewwq7);

        // Set up click listeners
        part1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 1;
                showDownloadDialog(); // Directly download part 1
            }
        });

        part2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 2;
                showAdForPart(); // Show ad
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



        // Direct to the Google Play
        part6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme targets the store app. NO_HISTORY keeps it out of the back
                // stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(marketIntent);
                } catch (Exception exception) {
                    // Reached when no app handles market:, so the same listing opens as a web page
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same four flags as the part dialogs set; part 5 is not required.
                if (part1Done && part2Done && part3Done && part4Done) {
                    //Activate the mod
                    File addonCacheDir = new File(getCacheDir(), "editiongamesystem");
                    // The folder is cleared on this click, before the copy below runs.
                    ToolsFragment4.this.prepareCacheDir(addonCacheDir);

                    // Posted to this thread's looper, so the copy and the launch run after this
                    // click handler returns, still on the main thread.
                    new Handler().post(() -> {
                        File fileStore = new File(addonCacheDir + "/editiongamesystem.mcaddon");
                        // After a successful clear the file is absent, so the asset is copied
                        // again on each install tap.
                        if (!fileStore.exists()) {
                            // The asset is copied under the same name into filesDir first, and
                            // then from there into the cache folder.
                            File editionStore = new File(ToolsFragment4.this.getFilesDir(), "editiongamesystem.mcaddon");
                            AssetManager assetManager = ToolsFragment4.this.getAssets();
                            // MODE_PRIVATE replaces any earlier copy.
                            try (InputStream inputStream = assetManager.open(editionStore.getName());
                                 OutputStream outputStream = ToolsFragment4.this.openFileOutput(editionStore.getName(), Context.MODE_PRIVATE)) {
                                // Neither stream is closed by copyStream; the try-with-resources
                                // closes both after the flush, even on failure.
                                ToolsFragment4.this.copyStream(inputStream, outputStream);
                                outputStream.flush();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            try {
                                // Builds the same path as before from the asset's name.
                                fileStore = new File(addonCacheDir + "/" + editionStore.getName());
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            try {
                                // If the asset copy above failed, the source is missing and this
                                // throws. The error is logged and fileStore stays absent, so the
                                // launch below is skipped with no message.
                                ToolsFragment4.this.copyFile(editionStore, fileStore);
                            } catch (IOException iOException) {
                                iOException.printStackTrace();
                            }

                        }
                        if (fileStore.exists()) {
                            // FileProvider needs the authority to match a provider declared for
                            // this package and the cache path to fall under its configured paths;
                            // otherwise getUriForFile throws IllegalArgumentException.
                            Uri uriForFile = FileProvider.getUriForFile(ToolsFragment4.this, ToolsFragment4.this.getPackageName() + ".provider", fileStore);
                            // The read grant lets the receiving app read the content URI. The
                            // MIME type decides which apps match.
                            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uriForFile, "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                ToolsFragment4.this.startActivity(intent);
                            } catch (Exception exception) {
                                // Shown when startActivity finds no activity that accepts this
                                // intent.
                                Toast.makeText(ToolsFragment4.this, "Cannot activate, Minecraft is not found on device.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                else {
                    // Show Toast if not all parts done
                    Toast.makeText(ToolsFragment4.this, "Install all parts required", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // back button
        findViewById(R.id.yuiereryyiere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new ToolsFragment3, whose part flags start false again.
                startActivity(new Intent(ToolsFragment4.this, ToolsFragment3.class));
                finish();
            }
        });

        // goes to ToolsFragment2b
        findViewById(R.id.wuopypypi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this flow for ToolsFragment2b and closes this screen.
                startActivity(new Intent(ToolsFragment4.this, ToolsFragment2b.class));
                finish();
            }
        });

        registerBackHandler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Copies src to dst through file channels, creating or overwriting dst. It throws if src is
     * missing, and both streams close on exit.
     */
    public void copyFile(File src, File dst) throws IOException {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0L, inChannel.size(), outChannel);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte asset is written
     * as 1024, 1024 and 452. Neither stream is closed here.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * This has the same flow as ToolsFragment3: the dialog opens only after the ad closes or fails
     * to show, or at once when no ad is ready.
     */
    private void showAdForPart() {
        // show the ad if it is ready
        if (IronSource.isInterstitialReady()) {
            // The listener is attached just before the show, so onAdClosed and onAdShowFailed
            // refer to this attempt.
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
            IronSource.showInterstitial();
        } else {
            reloadInterstitial();
            showDownloadDialog();
        }
    }

    /**
     * After the ad closes or fails to show, or at once when none is ready, this goes on to the
     * progress step of the open dialog.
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
     * Detaches the listener so later ad events don't re-enter the dialog flow, then loads the next
     * interstitial.
     */
    private void reloadInterstitial() {
        IronSource.setLevelPlayInterstitialListener(null);
        IronSource.loadInterstitial();
    }

    private void showDownloadDialog() {
        // Builds a new Dialog on every call and repoints the view fields, which
        // showDownloadProgress later reuses.
        progressDialog = new Dialog(ToolsFragment4.this);
        progressDialog.setContentView(R.layout.tools_alert_okey);
        // Only the Ok listener set in showDownloadProgress dismisses it.
        progressDialog.setCancelable(false); // initially, prevent to others touch
        dialogProgressBar = progressDialog.findViewById(R.id.qqoorrrr);
        dialogMessageText = progressDialog.findViewById(R.id.pppuuiiiiuyyuio);
        dialogActionButton = progressDialog.findViewById(R.id.ppoopiutrrtfuiiuytrew);
        dialogTitleText = progressDialog.findViewById(R.id.qwrrrqqrqw);

        dialogTitleText.setText("Activate");
        dialogMessageText.setText("Activate the mod");
        dialogActionButton.setText("Activate");

        // initially, show ProgressBar
        dialogProgressBar.setVisibility(View.VISIBLE);
        dialogMessageText.setVisibility(View.GONE);
        dialogActionButton.setVisibility(View.GONE);

        // The spinner shows for 1500 ms on the main-thread looper, and then the prompt and button
        // appear.
        new Handler().postDelayed(() -> {
            dialogProgressBar.setVisibility(View.GONE);
            dialogMessageText.setVisibility(View.VISIBLE);
            dialogActionButton.setVisibility(View.VISIBLE);
        }, 1500);

        dialogActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time to start the ad
                showAdForDialogAction();
            }
        });

        progressDialog.show();
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 91.1% of the screen, for example 1080 px becomes 983 px, and the height
        // wraps content.
        progressDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.911), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Works on the dialog most recently built by showDownloadDialog, using the shared view fields.
     */
    private void showDownloadProgress() {
        // activate by clicking ACTIVATE
        dialogProgressBar.setVisibility(View.VISIBLE);
        dialogMessageText.setText("Activating Mod...");
        dialogActionButton.setVisibility(View.GONE);

        // The part is marked only when this 2400 ms delay ends, and the install button checks the
        // flags set here.
        new Handler().postDelayed(() -> {
            dialogProgressBar.setVisibility(View.GONE);
            dialogMessageText.setText("The activation has been completed!");
            dialogActionButton.setText("Ok");
            dialogActionButton.setVisibility(View.VISIBLE);
            // Replaces the action listener, so the button now only dismisses the dialog.
            dialogActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                }
            });

            // Update the button, and decide
            switch (selectedPart) {
                // Cases 1 to 4 also recolour the button; a selectedPart of 0 matches no case.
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
            }
        }, 2400);
    }

    /**
     * Resets state from an earlier install: if the folder exists, each entry in it is deleted
     * along with the filesDir copy; otherwise the folder is created. Delete results are not
     * checked.
     */
    private void prepareCacheDir(File addonCacheDir) {
        if (addonCacheDir.exists()) {
            // list() returns null when the path is not a readable directory, and requireNonNull
            // turns that into an exception; a second list() call supplies the entries.
            if (Objects.requireNonNull(addonCacheDir.list()).length > 0) {
                String[] entries = addonCacheDir.list();
                for (int i = 0; i < entries.length; ++i) {
                    // File.delete removes files and empty subfolders only, and returns false in
                    // any other case.
                    new File(addonCacheDir, entries[i]).delete();
                }
            }
            File oldAddonFile = new File(this.getFilesDir(), "editiongamesystem.mcaddon");
            if (oldAddonFile.exists()) {
                oldAddonFile.delete();
            }

        } else {
            // mkdirs also creates missing parent folders.
            addonCacheDir.mkdirs();
        }
    }

    private void registerBackHandler() {
        // Overrides system back so that it behaves like the on-screen back button, starting
        // ToolsFragment3 anew.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(ToolsFragment4.this, ToolsFragment3.class));
                finish();
            }
        });
    }


}
