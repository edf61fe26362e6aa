/*
 * Voice bar that plays a VoiceBean's URL through one static MediaPlayer, with a static pointer to
 * the view that is playing. Play state and resume position live in the VoiceBean, not the view, so
 * a recycled row shows the right state after setVoice. play always releases the old player first,
 * which resets the old bar to paused and redraws it. pause saves the position for the next play to
 * seek to, and completion rewinds the voice to 0 and releases.
 */
package com.taltario.up7723.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltario.up7723.R;
import com.taltario.up7723.forum.bean.VoiceBean;

import dradanor.ToastUtil;
import dradanor.Utils;

/**
 * 帖子里的语音条：点击播放或暂停。全应用只有一个播放器，开始一段语音会停下正在放的另一段
 */
public class AudioView extends LinearLayout implements View.OnClickListener {

    public interface OnAudioListener {
        void onAudio(View v, int voiceId);
    }

    /**
     * Static, so one player serves every AudioView in the process, and any instance may release
     * it.
     */
    private static MediaPlayer player;
    /**
     * The view whose voice belongs to player. It is cleared on release or when that row is bound
     * to other data.
     */
    private static AudioView playingView;

    private TextView stateText;
    private TextView durationText;
    private VoiceBean voice;
    private OnAudioListener listener;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_audio, this);
        stateText = findViewById(R.id.audio_state);
        durationText = findViewById(R.id.audio_duration);
        setOnClickListener(this);
    }

    public void setOnAudioListener(OnAudioListener listener) {
        this.listener = listener;
    }

    public void setVoice(VoiceBean voice) {
        // 行被复用时，正在播放的语音跟着语音数据走，不跟着 View 走
        if (playingView == this && this.voice != voice) {
            playingView = null;
        }
        this.voice = voice;
        // The reverse case: a row bound to a voice marked playing (status 1) while a player exists
        // becomes the playing view again.
        if (voice != null && voice.getCurrentPlayStatus() == 1 && player != null) {
            playingView = this;
        }
        refresh();
    }

    public VoiceBean getVoice() {
        return voice;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases only when the host activity is finishing, so a row that merely scrolls away
        // keeps playing.
        if (Utils.getActivity(getContext()).isFinishing()) {
            release();
        }
    }

    private void refresh() {
        if (voice == null) {
            return;
        }
        stateText.setText(voice.getCurrentPlayStatus() == 1 ? "暂停" : "播放");
        // The duration is followed by a double quote, so 12 shows as 12".
        durationText.setText(voice.getDuration() + "\"");
    }

    @Override
    public void onClick(View v) {
        if (voice == null) {
            return;
        }
        // Status 1 means playing; any other value starts playback.
        if (voice.getCurrentPlayStatus() == 1) {
            pause();
        } else {
            play();
        }
    }

    private void pause() {
        if (player != null) {
            // The position is saved because play builds a new player and seeks to it, rather than
            // resuming this one.
            voice.setCurrentPlayPosition(player.getCurrentPosition());
            player.pause();
        }
        voice.setCurrentPlayStatus(0);
        refresh();
    }

    private void play() {
        // The listener hears about the click before any old player is released.
        if (listener != null) {
            listener.onAudio(this, voice.getID());
        }
        release();
        // Kept in a local so the callbacks update the voice that started playing, even if this
        // view is bound to other data meanwhile.
        final VoiceBean playing = voice;
        try {
            player = new MediaPlayer();
            player.setDataSource(playing.getUrl());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Seeks to the saved position, which is 0 for a fresh voice or one that
                    // completed.
                    mp.seekTo(playing.getCurrentPlayPosition());
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing.setCurrentPlayPosition(0);
                    playing.setCurrentPlayStatus(0);
                    // The status is set to 0 before release, so release also clears playingView
                    // and redraws the bar as stopped.
                    release();
                }
            });
            // Preparation is asynchronous, and status 1 is set below at once, so the bar shows
            // "暂停" before sound starts.
            player.prepareAsync();
        } catch (Exception e) {
            // If setDataSource or setup throws, the half-built player is released and the voice
            // keeps its old status.
            release();
            ToastUtil.show("语音播放失败");
            return;
        }
        playing.setCurrentPlayStatus(1);
        playingView = this;
        refresh();
    }

    /**
     * 停下当前的播放器，原来播放的那条语音条按它的数据重画
     */
    private static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // playingView is cleared before the old bar is redrawn. Only status 1 is reset to 0, and
        // the old bar is redrawn from its voice either way.
        AudioView last = playingView;
        playingView = null;
        if (last != null && last.voice != null) {
            if (last.voice.getCurrentPlayStatus() == 1) {
                last.voice.setCurrentPlayStatus(0);
            }
            last.refresh();
        }
    }
}
