/*
 * Receives phone-state broadcasts and turns the EXTRA_STATE string into one of the
 * TelephonyManager CALL_STATE constants. It then asks the injected navigator which call screen is
 * on the back stack and tells that fragment whether a phone call is ringing or active.
 */
package ru.zendavex.app;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.hilt.fragments.LiveRoomFragment;
import app.hilt.fragments.VideoCallFragment;

import app.event.BackStackNavigator;
import app.event.ScreenTag;

@AndroidEntryPoint
public class CallStateReceiver extends BaseCallStateReceiver {

    @Inject
    public BackStackNavigator fragmentRegistry;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With @AndroidEntryPoint, Hilt injects fields during super.onReceive, so fragmentRegistry
        // cannot be used before this call.
        super.onReceive(context, intent);
        if (intent.getExtras() != null) {
            String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            // Starts as idle, so any state string other than off-hook or ringing is treated as
            // idle.
            var callState = TelephonyManager.CALL_STATE_IDLE;
            if (!state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    callState = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    callState = TelephonyManager.CALL_STATE_RINGING;
                }
            }

            Log.v("TEST", "state:" + callState);
            // The live-room tag is checked first, so if both tags are on the back stack only the
            // LiveRoomFragment is notified.
            if (fragmentRegistry.hasBackStackTag(ScreenTag.VIDEO_STREAMING_TAG)) {
                var fragment = (LiveRoomFragment) fragmentRegistry.findFragment(ScreenTag.VIDEO_STREAMING_TAG);
                if (fragment != null) {
                    // True for both ringing and off-hook, false only when idle.
                    fragment.checkActivity(callState != TelephonyManager.CALL_STATE_IDLE);
                }
            } else if (fragmentRegistry.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG)) {
                var fragment = (VideoCallFragment) fragmentRegistry.findFragment(ScreenTag.VIDEO_CALL_TAG);
                if (fragment != null) {
                    fragment.setSpeakerphoneOn(callState != TelephonyManager.CALL_STATE_IDLE);
                }
            }
         }
    }
}
