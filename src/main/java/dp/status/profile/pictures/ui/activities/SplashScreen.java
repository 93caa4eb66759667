/*
 * Shows the splash layout for two seconds, then starts MainActivity and finishes itself, so
 * pressing Back in MainActivity does not return here.
 */
package dp.status.profile.pictures.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import app.ui.activities.MenuActivity;

import dp.status.pictures.profile.R;

public final class SplashScreen extends MenuActivity {

    /**
     * Delay for the splash screen
     */
    private static final long DELAY_SPLASH = 2000;

    /**
     * Initial method for this Activity
     *
     * @param savedInstanceState Parameters from previous instance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        // The delay is in milliseconds, so DELAY_SPLASH of 2000 holds the splash for 2 s before
        // MainActivity starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // finish is posted as a separate message rather than called inline, so it runs on
                // a later turn of the handler's queue after startActivity has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, DELAY_SPLASH);
    }
}
