/*
 * Shows the splash layout and, after a 1.5-second delay on a PausableHandler, leaves the next step
 * to SplashHandlerCallback; the handler is paused in onPause and resumed in onResume, in step with
 * the activity being in front.
 */
package com.renlaza.videomaker.activity;

import android.os.Bundle;

import com.renlaza.videomaker.R;

import app.callbacks.SplashHandlerCallback;
import compat.CompatActivity;
import handlers.PausableHandler;

/** The launcher: shows the splash, then SplashHandlerCallback opens the home screen. */
public class SplashAppActivity extends CompatActivity {
    public PausableHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler = new PausableHandler(new SplashHandlerCallback(this));
        handler.handler.sendEmptyMessageDelayed(-1, 1500);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.resume();
    }
}
