/*
 * Receives Firebase Cloud Messaging pushes and turns data messages that carry a type key into a
 * system notification. Tapping it opens ConfirmationScreen with the push's pushMessage and data
 * entries as extras. The class also holds static audio playback state: a shared list of audio
 * resource ids and one shared MediaPlayer. playAudio starts a clip, and its completion listener
 * releases the player, asks nextAudio for the following id, and either plays it or clears the
 * list. Because the player and the list are static fields, all instances share them.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.internal.common.j_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final int DND_REQUEST = 1;
    /**
     * Audio resource ids that nextAudio walks in order after the last played one; the list is
     * cleared when a playback chain ends.
     */
    public static ArrayList<Integer> audioList = new ArrayList<>();

    private static MediaPlayer mPlayer;
    /**
     * Id most recently passed to playAudio; nextAudio locates it in audioList to find the
     * following entry.
     */
    private static int lastPlayAudio;
    private int audioId;

    private NotificationManager notifManager;
    private static final String TAG = "MyFcmListenerService";

    public static int getLastPlayAudio() {
        return lastPlayAudio;
    }

    public static void startAudio(Context context, int id) {
        playAudio(context, id);
    }

    /**
     * Finds the first occurrence of lastPlayAudio and returns the next entry that differs from it,
     * or -1. For example, with list [a, b, a, c] and last a, idx becomes 1 and the result is b.
     */
    public static int nextAudio() {
        int idx = -1;
        int i = 0;
        for (Integer audio : audioList) {
            if (lastPlayAudio != audio) {
                i++;
            } else {
                idx = i + 1;
                break;
            }
        }
        try {
            // When lastPlayAudio is absent, idx stays -1 and get throws; a walk past the end, as
            // with [a, a] and last a, throws too, and the catch turns both into -1.
            int id = audioList.get(idx);
            while (lastPlayAudio == id) {
                id = audioList.get(++idx);
            }
            return id;
        } catch (Exception e) {
            return -1;
        }
    }

    private static void playAudio(final Context context, final int id) {
        try {
            Utils.logD("play audio");
            // lastPlayAudio is recorded before the player is created. MediaPlayer.create returns
            // null on failure, so the next call throws and the catch logs it without chaining
            // another clip.
            lastPlayAudio = id;
            mPlayer = MediaPlayer.create(context, id);
            mPlayer.setVolume(100, 100);
            Utils.logD("set volume");
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The finished player is released before the next clip starts; the chain stops
                    // and the list empties when no different next id exists.
                    releasePlayer();
                    int nextId = nextAudio();
                    if (nextId != -1 && getLastPlayAudio() != nextId) {
                        startAudio(context, nextId);
                    } else {
                        audioList.clear();
                    }
                }
            });
            mPlayer.start();
        } catch (Exception e) {
            Utils.logD("Audio exception : " + e.toString());
        }
    }

    /**
     * Stop and release failures are only logged, and mPlayer is cleared only after both succeed.
     */
    public static void releasePlayer() {
        try {
            if (MyFirebaseMessagingService.mPlayer != null) {
                MyFirebaseMessagingService.mPlayer.stop();
                MyFirebaseMessagingService.mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            Utils.logD("Audio Release exception : " + e.toString());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Utils.logD("From: " + from);


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Utils.logD("Message data payload: " + remoteMessage.getData());
            // Only data messages with a type key produce a notification; the map's toString text
            // is passed along as the message to parse.
            if (remoteMessage.getData().containsKey("type")) {
                sendNotification(String.valueOf(remoteMessage.getData()), this, remoteMessage.getData());
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            StringBuilder sb = new StringBuilder("Message Notification Body: ");
            j_2.A(sb, remoteMessage.getNotification().getBody());
        }

    }

    private void sendNotification(String message, Context context, Map<String, String> data) {
        Utils.logD("rsp" + message);
        long tmsg = System.currentTimeMillis();
        String title = "DemoApp";
        Intent intent = new Intent(this, ConfirmationScreen.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Extras come straight from the data map, so an absent pushMessage or data key leaves the
        // corresponding extra null.
        intent.putExtra("msg", data.get("pushMessage"));
        intent.putExtra("ref", data.get("data"));
        try {
            // getString throws when a key is absent, so title may already be replaced when msg
            // fails. In the catch, message falls back to pushMessage only if that key exists,
            // otherwise it keeps the raw text.
            JSONObject jsonObject = new JSONObject(message);
            title = jsonObject.getString("title");
            message = jsonObject.getString("msg");
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (JSONException e) {
            e.printStackTrace();
            if (data.containsKey("pushMessage")) {
                message = data.get("pushMessage");
            }
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            // setFlags replaces the CLEAR_TOP flag added earlier with SINGLE_TOP plus CLEAR_TOP on
            // versions before O.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // With FLAG_ONE_SHOT, this pending intent can be sent only once; FLAG_UPDATE_CURRENT gives it this push's extras.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String NOTIFICATION_CHANNEL_ID = "mychannel";

        // Caches the manager in a field so later pushes handled by this service instance reuse it.
        if (notifManager == null) {
            notifManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder notificationBuilder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel is created once, named after the title of the push that created it;
            // later pushes reuse it as it is.
            if (notifManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, importance);
                notificationChannel.enableVibration(false);
                notifManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setContentIntent(pIntent);
            // Default stream, notification usage, sonification content
            notificationBuilder.setSound(defaultSoundUri);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setWhen(tmsg);
            notificationBuilder.setSmallIcon(R.drawable.progress_logo);
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);

        } else {
            // Before O, NotificationCompat ignores the channel id, and per-notification sound,
            // vibration and ticker settings apply instead.
            notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setSmallIcon(R.drawable.progress_logo);
            notificationBuilder.setDefaults(-1);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pIntent);
            notificationBuilder.setTicker("Accept your request");
        }
        Notification notification = notificationBuilder.build();
        // Set after build so both branches get all default effects and the notification is
        // dismissed when tapped.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each new push replaces the previously shown notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notification);
    }
}
