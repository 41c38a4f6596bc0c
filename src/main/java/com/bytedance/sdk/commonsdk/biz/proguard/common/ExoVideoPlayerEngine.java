/*
 * Plays a selected video inside a StyledPlayerView and reports the player's error, ready, loading
 * and end events to registered OnPlayerListeners. onCreateVideoPlayer makes the view, and
 * onPlayerAttachedToWindow gives it a new ExoPlayer that carries playbackListener. onStarPlayer
 * then loads and starts the media, and onResume, onPause and isPlaying act on that same player.
 * The listener list belongs to the engine rather than to a view, so events from any view this
 * engine serves reach every registered listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.Player;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each view gets its own player: one is built when the view attaches and released on detach or
 * destroy. Every other callback does nothing while videoPlayer.getPlayer() returns null.
 */
public class ExoVideoPlayerEngine implements VideoPlayerEngine<StyledPlayerView> {
    /**
     * Shared by every player this engine builds, and filled only through addPlayListener.
     */
    public final CopyOnWriteArrayList<OnPlayerListener> playListeners = new CopyOnWriteArrayList<>();

    /**
     * This one instance is added to each new player, and the same instance must be passed to
     * removeListener before release.
     */
    public final Player.Listener playbackListener = new Player.Listener() {


        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // The PlaybackException is not passed on, so listeners only learn that some error
            // happened.
            for (int i = 0; i < playListeners.size(); i++) {
                playListeners.get(i).onPlayerError();
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_READY) {
                // Any other state, such as STATE_IDLE, notifies no one.
                for (int i = 0; i < playListeners.size(); i++) {
                    playListeners.get(i).onPlayerReady();
                }
            } else if (playbackState == Player.STATE_BUFFERING) {
                for (int i = 0; i < playListeners.size(); i++) {
                    playListeners.get(i).onPlayerLoading();
                }
            } else if (playbackState == Player.STATE_ENDED) {
                for (int i = 0; i < playListeners.size(); i++) {
                    playListeners.get(i).onPlayerEnd();
                }
            }
        }
    };


    @Override
    public void addPlayListener(OnPlayerListener playerListener) {
        // A listener that is already registered is not added again, so it gets each event only
        // once.
        if (!playListeners.contains(playerListener)) {
            playListeners.add(playerListener);
        }
    }

    @Override
    public void removePlayListener(OnPlayerListener playerListener) {
        // Passing null removes every listener at once.
        if (playerListener != null) {
            playListeners.remove(playerListener);
        } else {
            playListeners.clear();
        }
    }

    @Override
    public View onCreateVideoPlayer(Context context) {
        StyledPlayerView videoPlayer = new StyledPlayerView(context);
        // Without the built-in controller, play and pause happen only through onResume and
        // onPause.
        videoPlayer.setUseController(false);
        return videoPlayer;
    }

    @Override
    public void onStarPlayer(StyledPlayerView videoPlayer, LocalMedia media) {
        Player player = videoPlayer.getPlayer();
        if (player != null) {
            String path = media.getAvailablePath();
            MediaItem mediaItem;
            if (PictureMimeType.isContent(path)) {
                mediaItem = MediaItem.fromUri(Uri.parse(path));
            } else if (PictureMimeType.isHasHttp(path)) {
                mediaItem = MediaItem.fromUri(path);
            } else {
                mediaItem = MediaItem.fromUri(Uri.fromFile(new File(path)));
            }
            // The loop setting is read from the global selector config on every start, so a change
            // takes effect at the next video.
            player.setRepeatMode(SelectorProviders.getInstance().getSelectorConfig().isLoopAutoPlay
                    ? Player.REPEAT_MODE_ALL
                    : Player.REPEAT_MODE_OFF);
            // setMediaItem replaces whatever the player held before, and prepare must run before
            // play starts loading it.
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onResume(StyledPlayerView videoPlayer) {
        Player player = videoPlayer.getPlayer();
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void onPause(StyledPlayerView videoPlayer) {
        Player player = videoPlayer.getPlayer();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onPlayerAttachedToWindow(StyledPlayerView videoPlayer) {
        // A new player is built on each attach, so a view that is detached and attached again gets
        // a fresh one.
        Player player = new ExoPlayer.Builder(videoPlayer.getContext()).build();
        videoPlayer.setPlayer(player);
        player.addListener(playbackListener);
    }

    @Override
    public void onPlayerDetachedFromWindow(StyledPlayerView videoPlayer) {
        Player player = videoPlayer.getPlayer();
        if (player != null) {
            // destroy() differs from this only in not calling videoPlayer.setPlayer afterwards.
            player.removeListener(playbackListener);
            player.release();
            // Clearing the view's player makes later onResume, onPause, onStarPlayer and isPlaying
            // calls find null and do nothing.
            videoPlayer.setPlayer(null);
        }
    }

    @Override
    public void destroy(StyledPlayerView videoPlayer) {
        Player player = videoPlayer.getPlayer();
        if (player != null) {
            player.removeListener(playbackListener);
            player.release();
        }
    }

    @Override
    public boolean isPlaying(StyledPlayerView videoPlayer) {
        Player player = videoPlayer.getPlayer();
        // Returns false when the view has no player yet.
        return player != null && player.isPlaying();
    }
}
