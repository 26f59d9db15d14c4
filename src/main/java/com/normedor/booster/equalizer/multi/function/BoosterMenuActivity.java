/*
 * Shows the menu layout and starts the volume screen when its button is clicked; this activity
 * never calls finish, so it stays under the volume screen.
 */
package com.normedor.booster.equalizer.multi.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The app's start and root: BoosterVolActivity returns here in a cleared task. Its one entry opens
 * the volume screen.
 */
public class BoosterMenuActivity extends Activity implements View.OnClickListener{

    private Button bt_booster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster_menu);

        bt_booster = findViewById(R.id.bt_booster);
        bt_booster.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching on the view id lets more buttons share this one listener, and a click from any
        // other view does nothing.
        switch (v.getId()) {
            case R.id.bt_booster:
                startActivity(new Intent(this, BoosterVolActivity.class));
                break;
        }
    }
}
