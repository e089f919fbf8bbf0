/*
 * Screen that lets the user restart the app flow: recreateHome resets the stored application
 * status to 0, opens SplashActivity and finishes itself so it does not stay on the back stack.
 */
package ru.zendavex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import ru.zendavex.app.R;

public class WorksOnServerStub extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_on_server);

        Log.v("TEST", "Start WorksOnServerStub");
    }

    public void recreateHome(View view) {
        settings.setApplicationStatus(0);
        startActivity(new Intent(WorksOnServerStub.this, SplashActivity.class));
        finish();
    }

}
