/*
 * Runs the live camera QR scanner and offers an album route for scanning a saved picture. onResume
 * calls startScanning, which builds a fresh camera manager and either opens the camera at once
 * when the preview surface is ready or waits for surfaceCreated. openCamera asks for the camera
 * permission when needed, starts the preview, creates the decode handler and computes cropRect.
 * onPause undoes this in a fixed order: the decode handler is stopped, the preview stops, the
 * decode thread quits, the battery receiver is unregistered and the camera is released.
 */
package com.midalix.midalix.readonly.scan.two_dimension_code.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.readonly.scan.SelectCategoryActivity;

import java.io.IOException;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;

import unnamed.BeepManager;
import unnamed.PreviewCameraManager;
import unnamed.TaskRunnable3;
import unnamed.CallbackHub;
import unnamed.BatteryReceiver;
import unnamed.SurfaceCallback;
import unnamed.DateFormatter;
import unnamed.DecodeThread;
import unnamed.CancelListener;
import unnamed.LoadPhase;
import unnamed.CallbackDispatcher3;
import unnamed.CaptureActivityHandler;
import unnamed.PreviewCallbackHolder;
import unnamed.ScanIdleTimer;
import unnamed.LoginContext;
import unnamed.DensityUtils;

public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    public static final int zeroFlag = 0;
    public String fromSource;
    public LoginContext scanHelper;
    /**
     * Null until openCamera creates it; startScanning and onPause reset it to null so each resume
     * gets a new one.
     */
    public CaptureActivityHandler decodeHandler;
    public RelativeLayout previewContainer;
    public RelativeLayout cropView;
    public ImageView scanLine;
    /**
     * Null until computeCropRect runs; it then holds the crop view's bounds scaled to the camera's
     * screen resolution.
     */
    public Rect cropRect = null;
    public TranslateAnimation scanAnimation;
    public PreviewCameraManager cameraManager;
    public SurfaceView previewSurface = null;
    /**
     * True between surfaceCreated and surfaceDestroyed; while it is false, opening the camera
     * waits for surfaceCreated.
     */
    public boolean surfaceReady = false;
    public BeepManager beepManager;
    public ScanIdleTimer batteryReceiverHolder;
    public final ActivityResultLauncher<Intent> categoryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackHub(this, 17));
    public final ActivityResultLauncher<Intent> pickImagesLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher3(this, 12));
    /** With the storage permission the album list opens; without it nothing happens. */
    public final ActivityResultLauncher<String[]> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                if (Boolean.TRUE.equals(granted.get("android.permission.READ_EXTERNAL_STORAGE"))) {
                    openAlbum();
                }
            });
    /** With the camera permission the camera opens on the waiting surface; without it the screen closes. */
    public final ActivityResultLauncher<String[]> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                if (Boolean.TRUE.equals(granted.get("android.permission.CAMERA"))) {
                    // The camera is only opened here when the surface still exists and the
                    // activity is resumed, because onPause releases the camera; otherwise the next
                    // startScanning opens it.
                    if (surfaceReady && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        openCamera(previewSurface.getHolder());
                    }
                } else {
                    finish();
                }
            });

    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", (dialog, which) -> finish());
        builder.setOnCancelListener(new CancelListener(this, 0));
        builder.show();
    }

    public final void openCamera(SurfaceHolder holder) {
        // A non-zero permission check sends the request and returns; after a grant,
        // cameraPermissionLauncher's callback calls this method again.
        if (DateFormatter.checkPermission(this, "android.permission.CAMERA") != 0) {
            cameraPermissionLauncher.launch(new String[]{"android.permission.CAMERA"});
            return;
        }
        if (holder != null) {
            boolean isOpen;
            // The open check holds the same cameraManager lock that onPause holds while releasing
            // the camera.
            synchronized (this.cameraManager) {
                isOpen = this.cameraManager.camera != null;
            }
            // A camera that is already open is left alone, with no new preview or crop rect.
            if (!isOpen) {
                try {
                    cameraManager.startPreview(holder);
                    // An existing handler is kept, so only the first successful open after
                    // startScanning creates one.
                    if (decodeHandler == null) {
                        decodeHandler = new CaptureActivityHandler(this, cameraManager);
                    }
                    computeCropRect();
                    return;
                } catch (IOException e) {
                    showCameraErrorDialog();
                    return;
                } catch (RuntimeException e) {
                    showCameraErrorDialog();
                    return;
                }
            }
            return;
        }
        // A null holder only logs, and the camera stays closed until a later call brings a holder.
        Log.w("CaptureActivity", "No SurfaceHolder provided");
    }

    // Maps the crop view's on-screen bounds onto the camera's screen resolution.
    public final void computeCropRect() {
        Point screenResolution = cameraManager.cameraConfig.screenResolution;

        int screenWidth = screenResolution.x;
        int screenHeight = screenResolution.y;

        int[] location = new int[2];
        cropView.getLocationInWindow(location);

        int cropLeft = location[0];
        int cropTop = location[1];
        // If the reflection lookup fails, the height stays 0 and the crop top is used unshifted.
        int statusBarHeight = 0;
        try {
            // Status bar height read from the platform's internal dimen resource.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int x = Integer.parseInt(c.getField("status_bar_height")
                    .get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        cropTop = cropTop - statusBarHeight;

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int containerWidth = previewContainer.getWidth();
        int containerHeight = previewContainer.getHeight();

        int x = cropLeft;
        int y = cropTop;
        int width = cropWidth;
        int height = cropHeight;

        // Each value is multiplied before dividing, so integer truncation comes last; the
        // container width scales by screenHeight and the container height by screenWidth. E.g. a
        // container of 1080 x 1920, a screen resolution of 1280 x 720 and a crop at (140, 400) of
        // size 800 x 800 give x = 140*720/1080 = 93, y = 400*1280/1920 = 266, and width and height
        // of 533, so the rect is (93, 266, 626, 799). A zero container size would make the
        // division throw.
        x = x * screenHeight / containerWidth;
        y = y * screenWidth / containerHeight;
        width = width * screenHeight / containerWidth;
        height = height * screenWidth / containerHeight;

        cropRect = new Rect(x, y, width + x, height + y);
    }

    public final void openAlbum() {
        Intent intent = new Intent(this, SelectCategoryActivity.class);
        // Passes the "from" value along so SelectPhotoActivity, two screens on, can choose its
        // flow.
        if (!TextUtils.isEmpty(fromSource)) {
            intent.putExtra("from", fromSource);
        }
        categoryLauncher.launch(intent);
    }

    public final void startScanning() {
        // Each call builds a new camera manager and clears the handler, so openCamera creates a
        // handler bound to the new manager.
        this.cameraManager = new PreviewCameraManager(getApplication());
        this.decodeHandler = null;
        // If the surface already exists the camera opens at once; otherwise this activity
        // registers for surfaceCreated, which opens it.
        if (surfaceReady) {
            openCamera(this.previewSurface.getHolder());
        } else {
            this.previewSurface.getHolder().addCallback(this);
        }
        ScanIdleTimer idleTimer = this.batteryReceiverHolder;
        synchronized (idleTimer) {
            // The flag keeps the battery receiver from being registered twice, and onPause clears
            // it when it unregisters; both run under the idleTimer lock.
            if (!idleTimer.receiverRegistered) {
                CaptureActivity context = (CaptureActivity) idleTimer.source;
                BatteryReceiver value = (BatteryReceiver) idleTimer.value;
                context.registerReceiver(value, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                idleTimer.receiverRegistered = true;
            }
            idleTimer.startAsyncCheck();
        }
    }

    @Override
    public void onClick(View anchor) {
        int currentViewId = anchor.getId();
        if (currentViewId == R.id.iconFinish) {
            finish();
        } else if (currentViewId == R.id.btnAlbum) {
            // On API 33 and higher the system photo picker is used, which needs no storage
            // permission; below that, the album list needs READ_EXTERNAL_STORAGE, which is
            // requested first when missing.
            if (Build.VERSION.SDK_INT >= 33) {
                Intent cameraIntent = new Intent("android.provider.action.PICK_IMAGES");
                cameraIntent.setType("image/*");
                pickImagesLauncher.launch(cameraIntent);
            } else if (DateFormatter.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                storagePermissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            } else {
                openAlbum();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        DensityUtils.applyStatusBarFit(findViewById(R.id.statusBarFit));
        findViewById(R.id.iconFinish).setOnClickListener(this);
        View btnAlbum = findViewById(R.id.btnAlbum);
        btnAlbum.setOnClickListener(this);
        this.previewSurface = findViewById(R.id.capture_preview);
        this.previewContainer = findViewById(R.id.capture_container);
        this.cropView = findViewById(R.id.capture_crop_view);
        this.scanLine = findViewById(R.id.capture_scan_line);

        // The timer's receiver is built with a link back to the timer, but it is only registered
        // later, in startScanning.
        ScanIdleTimer idleTimer = new ScanIdleTimer();
        idleTimer.source = this;
        idleTimer.value = new BatteryReceiver(idleTimer);
        idleTimer.receiverRegistered = false;
        idleTimer.startAsyncCheck();
        this.batteryReceiverHolder = idleTimer;

        this.beepManager = new BeepManager(this);
        // The posted task runs later on the main thread, not during onCreate.
        this.cropView.post(new TaskRunnable3(this, 7));
        this.scanHelper = new LoginContext(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSource = bundle.getString("from", "");
            // The album button is hidden only for the add_device flow; without extras it keeps the
            // visibility set in the layout.
            if ("add_device".equals(fromSource)) {
                btnAlbum.setVisibility(View.GONE);
            } else {
                btnAlbum.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.batteryReceiverHolder.cancelTask();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.decodeHandler != null) {
            this.decodeHandler.state = LoadPhase.DONE;
            CaptureActivityHandler captureActivityHandler = this.decodeHandler;
            synchronized (captureActivityHandler.cameraManager) {
                SurfaceCallback surfaceCallback = captureActivityHandler.cameraManager.surfaceCallback;
                if (surfaceCallback != null) {
                    surfaceCallback.stop();
                    captureActivityHandler.cameraManager.surfaceCallback = null;
                }
                // Stopping the preview and clearing the preview callback's handler and message
                // happen only when a camera is open and previewing.
                if (!(captureActivityHandler.cameraManager.camera == null || !captureActivityHandler.cameraManager.previewing)) {
                    captureActivityHandler.cameraManager.camera.stopPreview();
                    PreviewCallbackHolder previewCallback = captureActivityHandler.cameraManager.previewCallback;
                    previewCallback.handler = null;
                    previewCallback.message = 0;
                    captureActivityHandler.cameraManager.previewing = false;
                }
            }
            DecodeThread decodeThread = captureActivityHandler.decodeThread;
            try {
                // The quit message is posted only after readyLatch releases; an interrupted wait
                // goes on to post it anyway.
                decodeThread.readyLatch.await();
            } catch (InterruptedException e) {
            }
            Message.obtain(decodeThread.handler, R.id.quit).sendToTarget();
            try {
                // Waits at most 500 ms for the decode thread to end, then drops any success or
                // failure messages still queued on the handler.
                captureActivityHandler.decodeThread.join(500);
            } catch (InterruptedException e2) {
            }
            captureActivityHandler.removeMessages(R.id.decode_succeeded);
            captureActivityHandler.removeMessages(R.id.decode_failed);
            this.decodeHandler = null;
        }
        // Cancels the timer task and, if the receiver is registered, unregisters it, all under the
        // lock startScanning uses.
        ScanIdleTimer idleTimer = this.batteryReceiverHolder;
        synchronized (idleTimer) {
            idleTimer.cancelTask();
            if (idleTimer.receiverRegistered) {
                ((CaptureActivity) idleTimer.source).unregisterReceiver((BatteryReceiver) idleTimer.value);
                idleTimer.receiverRegistered = false;
            }
        }
        synchronized (this.beepManager) {
        }
        PreviewCameraManager cameraManager = this.cameraManager;
        synchronized (cameraManager) {
            // Setting camera to null after release makes the open check in openCamera see the
            // camera as closed.
            if (cameraManager.camera != null) {
                cameraManager.camera.release();
                cameraManager.camera = null;
            }
        }
        // While the surface was not ready, startScanning registered this activity as a surface
        // callback; that registration is removed here.
        if (!this.surfaceReady) {
            this.previewSurface.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        startScanning();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e("CaptureActivity", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first creation after a destroy opens the camera; a null holder is still passed
        // on, and openCamera logs it.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // After this, the next startScanning waits for surfaceCreated instead of opening the
        // camera at once.
        this.surfaceReady = false;
    }
}
