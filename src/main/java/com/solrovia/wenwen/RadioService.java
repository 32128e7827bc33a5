/*
 * Started service that plays one item from the radio_items array at a time through a fresh
 * MediaPlayer. It reports progress as app broadcasts: PREPARED_OK once playing, PREPARED_NO on an
 * error, and NEXT_REDIO when an item ends.
 */
package com.solrovia.wenwen;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/** Plays the radio item at the "mposition" extra of each start; a start without it changes nothing. */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("mposition"))
            play(intent.getIntExtra("mposition", 0));
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    void play(int position) {
        String[] items = getResources().getStringArray(R.array.radio_items);
        // The previous player is released before the new one replaces it, so only one plays at a
        // time.
        if (player != null)
            player.release();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        try {
            // The position wraps: with three items, position 4 plays items[1]. A negative position
            // or an empty array throws here and ends in PREPARED_NO.
            player.setDataSource(items[position % items.length]);
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    void send(String action) {
        sendBroadcast(new Intent("com.solrovia.wenwen." + action));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        send("PREPARED_OK");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        send("PREPARED_NO");
        // Returning true marks the error as handled, so the completion listener is not called as
        // well.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        send("NEXT_REDIO");
    }

    @Override
    public void onDestroy() {
        if (player != null)
            player.release();
        super.onDestroy();
    }
}
