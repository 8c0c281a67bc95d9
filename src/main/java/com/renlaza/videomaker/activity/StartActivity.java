/*
 * Launcher screen that either forwards to the progress screen when a video-building service is
 * already running, or sets up the home menu. Each menu tile requests media permissions first, then
 * sets static mode flags or opens a picker, and three of the four tiles go through the shared ad
 * manager before navigating. Each resume clears the temporary video folder and resets the
 * selection, cache and image state held on the application instance. A picked video returns
 * through onActivityResult, is posted to a pausable handler as a delayed message, and its resolved
 * path opens the effects screen. The ad strip is filled from a process-wide static list that is
 * fetched over the network only while that list is empty.
 */
package com.renlaza.videomaker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renlaza.videomaker.R;
import com.renlaza.videomaker.service.CreateVideoService;
import com.renlaza.videomaker.service.ImageCreatorService;
import com.renlaza.videomaker.utils.MyApplication;

import adapters.AdsAdapter;

import adclient.AdClientProvider;
import adclient.AdListenerWrapper;
import adclient.EmptyAdLoader;
import adclient.EmptyAdLoaderStub;
import adclient.LoaderBuilderProxy;
import adclient.LoaderBuilderTask;
import adclient.ClientRegistry;

import adinternal.AdAdapterFactory;
import adinternal.AdLog;
import adinternal.NativeAdListenerWrapper;

import adload.NativeAdLoader;
import adload.NativeAdRequest;

import ads.AdsManager;

import app.callbacks.ConfigStringRequest;
import app.callbacks.StartBannerAdListener;
import app.callbacks.StartDataResponseListener;
import app.callbacks.StartErrorListener;
import app.callbacks.StartNativeAdCallback;
import app.callbacks.StartToPhotoSelectCallback;

import compat.CompatActivity;

import handlers.PausableHandler;

import storage.AppStorage;
import helpers.ThemeType;
import helpers.UriPathResolver;

import model.AdItem;

import nativead.AdManager;

import permission.PermissionCallback;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class StartActivity extends CompatActivity {

    /**
     * Static, so it outlives this activity: onCreate starts the network fetch only while it is
     * empty, and otherwise reuses the items already loaded in this process.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<>();
    public static Boolean videoPickMode = Boolean.FALSE;
    public Intent selectedVideoIntent;
    /**
     * Default storage permissions; onCreate replaces them on API 33 and above, so every tile's
     * permission request uses whichever array was chosen there.
     */
    public String[] permissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public LinearLayout singleImageLayout, photoVideoLayout;
    public View rateView, shareView;

    public AdManager nativeAd;
    public ProgressDialog progressDialog;
    /**
     * Set in onPause to whether the handler was running on entry, so onResume resumes it only if
     * this activity was the one that paused it.
     */
    public boolean shouldResumeHandler;
    /**
     * Receives the delayed video-picked message from onActivityResult and delivers it to
     * handlerCallback.
     */
    public PausableHandler handler ;

    public static Boolean photoVideoMode;
    public AdsAdapter adapter;
    public RecyclerView adsRecyclerView;
    public RequestQueue requestQueue;

    /**
     * Handles only what == -1, resolving the URI of the stored picker result to a file path; a
     * null path opens nothing and a URISyntaxException is only printed.
     */
    private final Handler.Callback handlerCallback = (message) -> {
        if (message.what == -1) {
            try {
                String path = UriPathResolver.getPath(StartActivity.this, selectedVideoIntent.getData());
                if (path != null) {
                    Intent intent = new Intent(StartActivity.this,VideoEffectActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
            }catch (URISyntaxException e){
                e.printStackTrace();
            }
        }
        // Returning false reports the message as not consumed.
        return false;
    };

    /**
     * Both fields can be null: requestQueue is created only when the ad list was empty, and the
     * early-finish branch of onCreate creates neither.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(nativeAd != null)
            nativeAd.destroy();
        if(requestQueue != null)
            requestQueue.stop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The paused flag is read before pause() is called so that it reflects the state on entry.
        shouldResumeHandler = !handler.paused;
        handler.pause();
    }

    /**
     * The handler is built here because field initializers run before the constructor body, so
     * handlerCallback is already assigned at this point.
     */
    public StartActivity() {
        handler = new PausableHandler(handlerCallback);
        shouldResumeHandler = false;
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
     * directory; a null listFiles result skips the children, and every delete result is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    deleteRecursively(subFile);
                }
            }
        }
        file.delete();
    }

    public final void updateAdVisibility(){
        // The comparison ignores case, so "TRUE" shows the ad strip while any other text such as
        // "yes" hides it.
        findViewById(R.id.linAds).setVisibility(AdsManager.nativeAdsEnabled.equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // All steps share one try block, so an exception in any of them skips every later step,
        // including the handler resume.
        try {
            File dirapps = new File(AppStorage.workDir,".Tempvideos");

            // A missing folder is created; an existing one has only its direct entries deleted,
            // which leaves any non-empty subfolder in place.
            if (!dirapps.exists()) {
                dirapps.mkdirs();
            } else if (dirapps.isDirectory()) {
                String[] children = dirapps.list();
                if (children != null && children.length > 0) {
                    for (String s : children) {
                        new File(dirapps, s).delete();
                    }
                }
            }

            MyApplication.instance.hasCustomSelection = false;
            MyApplication.instance.customSelection = null;
            MyApplication.primaryCache.clear();
            MyApplication.secondaryCache.clear();
            MyApplication.instance.selectedTheme = ThemeType.Shine;
            String theme = MyApplication.instance.currentTheme.toString();
            SharedPreferences.Editor editor = MyApplication.instance.getApplicationContext().getSharedPreferences("theme", Context.MODE_PRIVATE).edit();
            editor.putString("current_theme", theme);
            // commit writes the preference synchronously, so the stored theme name is on disk
            // before the method continues.
            editor.commit();
            MyApplication.instance.imageList.clear();
            MyApplication.instance.extraImageList.clear();
            // The list is cleared and then replaced, so code still holding the old list sees it
            // empty.
            MyApplication.instance.imageList = new ArrayList<>();
            if (shouldResumeHandler)
                handler.resume();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Exit dialog that is cancelable, so back or an outside touch dismisses it; the
        // transparent background leaves the layout's own shape visible.
        Dialog dialog  = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.findViewById(R.id.dYes).setOnClickListener(view -> {
            dialog.dismiss();
            // finishAffinity closes this activity and all activities below it in the same task.
            finishAffinity();
        });

        dialog.findViewById(R.id.dNo).setOnClickListener(new DialogDismissListener(dialog));

        // Rate dismisses the dialog and then opens this package's store listing.
        dialog.findViewById(R.id.dRate).setOnClickListener(view -> {
            dialog.dismiss();
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getPackageName())));
        });

        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If either background service is still running, the user is sent straight to the progress
        // screen without animation, and none of the fields below are initialized.
        if(MyApplication.isServiceRunning(this, CreateVideoService.class) || MyApplication.isServiceRunning(this, ImageCreatorService.class)){
            startActivity(new Intent(this,ProgressActivity.class)
                    .putExtra("VideoMaker", true));
            overridePendingTransition(0 , 0);
            finish();
        }
        else {
            setContentView(R.layout.activity_start);

            progressDialog = new ProgressDialog(StartActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // Only the direct children of the selected-image folder are deleted, and any exception
            // is printed and ignored.
            File file = new File(AppStorage.workDir, ".SelectedImage");
            try {
                if (file.exists()) {
                    File[] childs = file.listFiles();
                    if (childs != null) {
                        for (File file1 : childs) {
                            file1.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // From API 33 the per-media read permissions replace the storage permissions.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                };
            }

            singleImageLayout = findViewById(R.id.dSingleImage);
            shareView = findViewById(R.id.dShare);
            rateView = findViewById(R.id.dRate);
            photoVideoLayout = findViewById(R.id.dPhotoVideo);

            // Each tile passes the current permissions array and a callback; denial shows a toast,
            // and grant runs the tile's own action.
            singleImageLayout.setOnClickListener(view -> {
                com.nabinbhandari.android.permissions.a_2.a(this, permissions, null, new PermissionCallback() {
                    @Override
                    public final void onPermissionGranted() {
                        // False marks single-image mode and true marks photo-video mode; both
                        // tiles then show an ad and continue through StartToPhotoSelectCallback.
                        StartActivity.photoVideoMode = Boolean.FALSE;
                        AdsManager.getInstance().showAd(StartActivity.this, new StartToPhotoSelectCallback(StartActivity.this));
                    }

                    @Override
                    public final void onPermissionDenied(Context context) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }
                });
            });

            photoVideoLayout.setOnClickListener(view -> {
                com.nabinbhandari.android.permissions.a_2.a(this, permissions, null, new PermissionCallback() {
                    @Override
                    public final void onPermissionGranted() {
                        StartActivity.photoVideoMode = Boolean.TRUE;
                        AdsManager.getInstance().showAd(StartActivity.this, new StartToPhotoSelectCallback(StartActivity.this));
                    }

                    @Override
                    public final void onPermissionDenied(Context context) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }
                });
            });

            ((LinearLayout)findViewById(R.id.dSelectVideo)).setOnClickListener(view -> {
                com.nabinbhandari.android.permissions.a_2.a(this, permissions, null, new PermissionCallback() {
                    @Override
                    public final void onPermissionGranted() {
                        StartActivity.videoPickMode = Boolean.FALSE;
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction("android.intent.action.GET_CONTENT");
                        // Request code 444 is the only one onActivityResult handles, where it
                        // stores the returned intent for handlerCallback.
                        startActivityForResult(Intent.createChooser(intent, "Select Video"), 444);
                    }

                    @Override
                    public final void onPermissionDenied(Context context) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }
                });
            });

            ((LinearLayout)findViewById(R.id.dCreation)).setOnClickListener(view -> {
                com.nabinbhandari.android.permissions.a_2.a(this, permissions, null, new PermissionCallback() {
                    @Override
                    public final void onPermissionGranted() {
                        // The creations tile shows an ad first and opens the saved-videos screen
                        // from the ad callback.
                        AdsManager.getInstance().showAd(StartActivity.this, () -> startActivity(new Intent(StartActivity.this,SavedVideoActivity.class)));
                    }

                    @Override
                    public final void onPermissionDenied(Context context) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }
                });
            });

            // Any exception from building or launching the share chooser, such as no app handling
            // text sharing, becomes a toast.
            shareView.setOnClickListener(view -> {
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    share.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + ":-\n" + "Create your video with awesome effects from this Application. Please download via below link. " + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                }
            });

            rateView.setOnClickListener(view -> startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getPackageName()))));

            // Leftover temporary images are removed on creation; deleteRecursively works on plain
            // files too.
            File singleTempFile = new File(AppStorage.workDir,"single_temp.png");
            File tempBitmapFile = new File(AppStorage.workDir,"bitmap_temp.png");
            File overLayFile = new File(AppStorage.workDir, "overlay.png");

            if(singleTempFile.exists())
                deleteRecursively(singleTempFile);
            if(tempBitmapFile.exists())
                deleteRecursively(tempBitmapFile);
            if(overLayFile.exists())
                deleteRecursively(overLayFile);

            // The adapter is given the static adItems list, and the grid lays its items out in two
            // horizontal rows.
            adapter = new AdsAdapter(StartActivity.this, adItems, new AdsAdapter.Listener() {
            });
            adsRecyclerView = findViewById(R.id.recAds);
            adsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
            adsRecyclerView.setFocusable(false);
            adsRecyclerView.setAdapter(adapter);

            if(adItems.size() == 0) {
                requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(new ConfigStringRequest(this, new StartDataResponseListener(this), new StartErrorListener(this)));
            } else {
                updateAdVisibility();
                adapter.c();
            }

            // The static initialized flag limits the ad manager's load call to once per process.
            if(!AdsManager.initialized) {
                AdsManager.getInstance().load(this);
                AdsManager.initialized = true;
            }

            String adunitId = getString(R.string.admob_native_ad);
            AdClientProvider clientProvider = ClientRegistry.instance.clientProvider;
            // The run result is cast to the proxy builder, and the native-ad and banner listeners
            // are attached separately; a RemoteException from either is logged and the build still
            // goes ahead.
            LoaderBuilderProxy builder = (LoaderBuilderProxy) new LoaderBuilderTask(clientProvider, this, adunitId, new AdAdapterFactory()).run(this, false);
            StartNativeAdCallback loadedListener = new StartNativeAdCallback(this);
            try {
                builder.setNativeAdListener(new NativeAdListenerWrapper(loadedListener));
            } catch (RemoteException e) {
                AdLog.log(5);
            }
            StartBannerAdListener adListener = new StartBannerAdListener(this);
            try {
                builder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                AdLog.log(5);
            }
            NativeAdLoader adLoader;
            try {
                adLoader = new NativeAdLoader(this, builder.build());
            } catch (RemoteException e) {
                AdLog.log(6);
                // Fall back to a loader that does nothing when the builder fails
                adLoader = new NativeAdLoader(this, new EmptyAdLoader(new EmptyAdLoaderStub()));
            }
            // The loader starts with a default request whether it came from the builder or from
            // the fallback.
            adLoader.load(new NativeAdRequest(new NativeAdRequest.Builder()));

            // Focus goes to the banner layout and the ad strip is made non-focusable.
            findViewById(R.id.linAds).setFocusable(false);
            findViewById(R.id.dBannerLayout).requestFocus();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with code 444 is used; a cancelled pick or any other code is
        // ignored.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 444) {
                selectedVideoIntent = data;
                // The path is resolved in handlerCallback 500 ms later, using the intent stored
                // here.
                handler.handler.sendEmptyMessageDelayed(-1, 500);
            }
        }
    }
}
