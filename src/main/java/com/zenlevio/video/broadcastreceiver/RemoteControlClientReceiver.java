/*
 * Turns headset and remote media-button broadcasts into an app broadcast with the action
 * MainActivity.ACTION_MEDIA_BUTTON and a "flag" extra that names the player command. onReceive
 * acts only on ACTION_MEDIA_BUTTON intents that carry a key event, and only on the key-down half
 * of a press. It maps the key code to a flag string. It stops further delivery of ordered
 * broadcasts and then re-sends the mapped command through the given context.
 */
package com.zenlevio.video.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.zenlevio.video.MainActivity;

public class RemoteControlClientReceiver extends BroadcastReceiver {
    public final String TAG = RemoteControlClientReceiver.class.getName();
    private static long mHeadsetDownTime = 0L;
    private static long mHeadetUpTime = 0L;



    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_BUTTON)){
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event != null) {
                KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                // A press arrives as a down event and then an up event. Returning on anything but
                // ACTION_DOWN keeps one press from sending the command twice.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                    return;
                Intent sendIntent = null;
                // PLAY_PAUSE and PAUSE both map to the same "pause" flag. STOP only logs and
                // leaves sendIntent null, as does any key code without a case, so nothing is sent
                // for them.
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        sendIntent=new Intent(MainActivity.ACTION_MEDIA_BUTTON);
                        sendIntent.putExtra("flag","com.zenlevio.video.pause");
                        Log.i(TAG, "KEYCODE_MEDIA_PLAY_PAUSE");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        Log.i(TAG, "KEYCODE_MEDIA_STOP");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        sendIntent=new Intent(MainActivity.ACTION_MEDIA_BUTTON);
                        sendIntent.putExtra("flag","com.zenlevio.video.next");
                        Log.i(TAG, "KEYCODE_MEDIA_NEXT");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        sendIntent=new Intent(MainActivity.ACTION_MEDIA_BUTTON);
                        sendIntent.putExtra("flag","com.zenlevio.video.pre");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        sendIntent=new Intent(MainActivity.ACTION_MEDIA_BUTTON);
                        sendIntent.putExtra("flag","com.zenlevio.video.pause");
                        Log.i(TAG, "KEYCODE_MEDIA_PAUSE");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        sendIntent=new Intent(MainActivity.ACTION_MEDIA_BUTTON);
                        sendIntent.putExtra("flag","com.zenlevio.video.play");
                        Log.i(TAG, "KEYCODE_MEDIA_PLAY");
                        break;
                }

                // The broadcast is aborted for every key-down media event, including STOP and
                // unmapped codes, so lower-priority receivers never see these presses.
                if (isOrderedBroadcast()) {
                    abortBroadcast();
                }
                // Only mapped keys have an intent to send.
                if(sendIntent!=null)
                context.sendBroadcast(sendIntent);

            }
        }
    }
}
