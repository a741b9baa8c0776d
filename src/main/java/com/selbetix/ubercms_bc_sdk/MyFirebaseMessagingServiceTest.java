/*
 * Turns incoming push intents that carry type, pushMessage and data extras into one local
 * notification that opens ConfirmationScreen, and plays an alert sound when it does. handleIntent
 * reads the extras and cancels active notifications whose tag marks them as Firebase ones. It then
 * calls sendNotification, which starts the audio before building the notification. Audio state is
 * static and shared: mPlayer holds the one active MediaPlayer, lastPlayAudio holds the resource
 * last started, and audioList is the queue the completion listener walks through nextAudio.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.util.ArrayList;

public class MyFirebaseMessagingServiceTest extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";
    /**
     * Only one player exists at a time across all instances; playAudio replaces it and
     * releasePlayer sets it back to null after freeing it.
     */
    private static MediaPlayer mPlayer;
    public static final int DND_REQUEST = 1;
    private int audioId;
    /**
     * Raw resource ids played in order; nextAudio finds lastPlayAudio here and returns the entry
     * after it, and the list is cleared when the chain ends.
     */
    public static ArrayList<Integer> audioList = new ArrayList<>();
    private static int count = 0;
    private static int lastPlayAudio;


    /**
     * Returns the id after lastPlayAudio in audioList, passing over adjacent copies of it, or -1
     * when lastPlayAudio is absent or nothing follows. For example, with [A, A, B] and
     * lastPlayAudio A, indexOf gives 0, next becomes 1, that entry equals A so next becomes 2, and
     * B is returned; with [A, B] and lastPlayAudio B, get(2) throws and the catch returns -1.
     */
    public static int nextAudio() {
        try {
            int index = audioList.indexOf(lastPlayAudio);
            if (index == -1) {
                return -1;
            }
            int next = index + 1;
            // Skip an entry that repeats the audio just played
            while (audioList.get(next) == lastPlayAudio) {
                next++;
            }
            return audioList.get(next);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Stops any current sound, records id as lastPlayAudio, then plays it; when it ends, the
     * listener plays the next queued id, so a queue plays back to back with each step started from
     * the previous completion. A failure in create or start, including a null player from
     * MediaPlayer.create, is caught and only logged.
     */
    private static void playAudio(Context context, int id) {

        try {
            Utils.logD("play audio");
            releasePlayer();
            lastPlayAudio = id;
            mPlayer = MediaPlayer.create(context, id);
            mPlayer.setVolume(100f, 100f);
            Utils.logD("set volume");

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    releasePlayer();
                    int nextAudioId = MyFirebaseMessagingServiceTest.nextAudio();
                    // Stopping on -1 or on the same id ends the chain instead of replaying one
                    // sound; clearing the list leaves the next playAudio call with an empty queue.
                    if (nextAudioId == -1 || lastPlayAudio == nextAudioId) {
                        audioList.clear();
                        return;
                    } else {
                        playAudio(context, nextAudioId);
                    }
                }
            });
            mPlayer.start();

        } catch (Exception e) {
            Utils.logD("Audio exception : " + e.toString());
        }
    }

    /**
     * Does nothing when no player exists; nulling mPlayer afterwards keeps a later call from
     * touching a released player, and errors from stop or release are logged, not thrown.
     */
    public static void releasePlayer() {
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {

            Utils.logD("Audio Release exception : " + e.toString());
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {

    }

    /**
     * Scans this app's active notifications and cancels, by tag and id, those whose tag contains
     * FCM-Notification, so only the notification built by sendNotification remains for the push.
     */
    private void removeFirebaseOrigianlNotificaitons() {

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {

            StatusBarNotification[] activeNotifications =
                    manager.getActiveNotifications();
            if (activeNotifications != null) {

                for (StatusBarNotification sbNotification : activeNotifications) {

                    Utils.logD("FCM StatusBarNotification : tag/id: " + sbNotification.getTag() + " / " + sbNotification.getId());
                    String tag = sbNotification.getTag();
                    int nId = sbNotification.getId();

                    // Only cancel notifications tagged as coming from Firebase
                    if( tag != null ) {
                        if (tag.contains("FCM-Notification")) {

                            manager.cancel(tag, nId);
                        }
                    }

                }
            }
        }
    }


    /**
     * Starts the alert sound, then builds the tap intent, the Default channel and the notification
     * in that order; msg is both the visible text and the msg extra, and object travels to
     * ConfirmationScreen as ref.
     */
    private void sendNotification(final int type, String msg, String object) {

        playAudio(MyFirebaseMessagingServiceTest.this, R.raw.alert);

        Utils.logD("type send:" + type);
        Utils.logD("msg send :" + msg);
        Utils.logD("data send :" + object);
        Gson gson = new Gson();
        long when = System.currentTimeMillis();
        Context context = getApplicationContext();

        final String title = context.getString(R.string.app_name);
        final Intent launchIntent = new Intent(getApplicationContext(), ConfirmationScreen.class);

        launchIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.putExtra("pushnotification", "yes");
        launchIntent.putExtra("msg", msg);
        launchIntent.putExtra("ref", object);
        // Request code 0 and the same target make every push share one PendingIntent, so
        // FLAG_UPDATE_CURRENT swaps in the latest extras; FLAG_ONE_SHOT lets it fire once, and
        // FLAG_IMMUTABLE meets the Android 12 rule that a mutability flag be given.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "Default");
        mBuilder.setSmallIcon(R.drawable.progress_logo);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(msg);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; the id must match the one given to the builder, and
        // creating an existing channel again does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "Default";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);

            mNotificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new push replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(0, mBuilder.build());
    }


    /**
     * Overrides the base handler without calling super, so the base class handling of the intent
     * does not run.
     */
    @Override
    public void handleIntent(Intent intent) {

        Utils.logD("Handle Intent method called");

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object type, msg, data;
            type = bundle.get("type");
            msg = bundle.get("pushMessage");
            data = bundle.get("data");


            // All three extras must be present; otherwise the intent is dropped and nothing is
            // shown or played.
            if (type != null && msg != null && data != null) {


                // Appending "" turns any extra type into text first; a non-numeric type makes
                // parseInt throw out of this method.
                int typeInt = Integer.parseInt(type + "");
                String messageBody = msg + "";
                String str_data = data + "";

                Utils.logD("Type:" + typeInt);
                Utils.logD("Msg:" + messageBody);
                Utils.logD("Data:" + str_data);

                // Cancelling before posting keeps the tagged notification from showing beside the
                // new one.
                removeFirebaseOrigianlNotificaitons();

                sendNotification(typeInt, messageBody, str_data);
            }
        }
    }


}
