/*
 * Shows an error layout whose whole screen acts as a retry button. A tap starts SplashActivity
 * again, which repeats the connectivity check and config request, then finishes this activity.
 */
package com.fenbelix.Tvguide.a;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.SplashActivity;

public class ErrorActivity  extends Activity {

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        LinearLayout yenile = findViewById(R.id.screen);
        yenile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and dismissed within one click handler, before finish, so it
                // never outlives this activity.
                pDialog = ProgressDialog.show(ErrorActivity.this, null, "loading...", true);
                Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                startActivity(i);
                pDialog.dismiss();
                finish();
            }
        });
    }

}
