/*
 * Handles broadcasts that carry this receiver's own action name. After the base class injects its
 * fields, it reads the int extra "type". For values 1 to 5 it hands
 * preferences.setPushStackData(type, 1) to the injected executor instead of writing inline.
 */
package ru.zendavex.app;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import dagger.hilt.android.AndroidEntryPoint;

import app.catalog.AppPreferences;
import app.di.TaskExecutor;

@AndroidEntryPoint
public class onNotifyDeleteReceiver extends BaseNotifyDeleteReceiver {
  public TaskExecutor executor;
  AppPreferences preferences;

	public onNotifyDeleteReceiver() {
    super();
	}

	private void dismissNotification(int notificationType) {
		preferences.setPushStackData(notificationType, 1);
	}

	@Override
  public void onReceive(Context context, Intent intent) {
		// This must come first because it injects executor and preferences.
		super.onReceive(context, intent);
		if (intent.getAction().equals("ru.zendavex.app.onNotifyDeleteReceiver")) {
			Log.v("TEST", "onNotifyDeleteReceiver");

      BaseBundle intentExtras = intent.getExtras();

      if (intentExtras != null) {
        Log.i("TEST", "onNotifyDeleteReceiver intent extras " + intentExtras + " size:" + intentExtras.size());
        int notifyType = intentExtras.getInt("type", 0);
        // A missing type extra defaults to 0, which, like any value outside 1 to 5, is ignored.
        if (notifyType == 1 || notifyType == 2 || notifyType == 3 || notifyType == 4 || notifyType == 5) {
          executor.execute(() -> dismissNotification(notifyType));
        }
      }
    }
	}

}
