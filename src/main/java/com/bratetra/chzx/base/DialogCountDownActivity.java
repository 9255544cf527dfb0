/*
 * Runs a per-second countdown on the main thread through countDownHandler. Nothing here sends the
 * first message 322, so a subclass starts the count, and onDestroy stops it.
 */
package com.bratetra.chzx.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Counts remainingSeconds down once a second while message 322 is sent to countDownHandler:
 * each tick calls update(n), and reaching 0 calls onCountDownFinished().
 */
public abstract class DialogCountDownActivity extends AppCompatActivity {
    /**
     * The count's starting value. Subclasses can change it before sending the first message.
     */
    public int remainingSeconds = 15;
    public Handler countDownHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so update and onCountDownFinished run on the UI thread.
        countDownHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Other message codes are ignored, and so is a 322 arriving once the count is at
                // 0, so the count never goes below 0 and the finish callback runs only once.
                if (msg.what != 322 || remainingSeconds <= 0) {
                    return;
                }
                remainingSeconds--;
                update(remainingSeconds);
                // Starting from 15, the ticks call update(14) down to update(0). That last tick
                // calls onCountDownFinished and does not reschedule.
                if (remainingSeconds == 0) {
                    onCountDownFinished();
                } else {
                    sendEmptyMessageDelayed(322, 1000);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick, so update is not called on a destroyed screen.
        countDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public abstract void update(int remainingSeconds);

    public abstract void onCountDownFinished();
}
