/*
 * Plays a video from a URI onto the view's SurfaceTexture with a MediaPlayer, and serves as the
 * player control for an optional MediaController. Preparation starts when the texture becomes
 * available: prepareVideo hands openVideo to a shared background executor, which builds the player
 * and calls prepareAsync; the prepared callback then applies any pending seek and starts playback
 * if start was requested. currentState tracks what the player has reached and targetState what
 * callers asked for. Players are detached from the field and released on the executor.
 */
package ru.zendavex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CustomVideoView extends TextureView implements MediaController.MediaPlayerControl {

	/**
	 * Lifecycle values held in currentState and targetState.
	 */
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_PLAYBACK_COMPLETED = 5;

	private static final String TAG = "VideoView";

	private static BlockingQueue taskQueue = new LinkedBlockingQueue<Runnable>();

	/**
	 * Shared by every instance; runs openVideo and the release calls off the calling thread.
	 */
	public static ThreadPoolExecutor executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
			Runtime.getRuntime().availableProcessors() * 2,
			20, TimeUnit.SECONDS,
			taskQueue);

	/**
	 * Main-thread handler for the prepare retry loop and for error callbacks posted from
	 * openVideo's catch blocks.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	private MediaController mediaController;

	private MediaPlayer.OnCompletionListener completionListener;

	private MediaPlayer.OnPreparedListener preparedListener;

	private MediaPlayer mediaPlayer;

	private MediaPlayer.OnErrorListener errorListener;

	private MediaPlayer.OnInfoListener infoListener;

	/**
	 * State the player has reached; written by executor tasks (openVideo and the release methods)
	 * as well as by the listeners and control methods.
	 */
	private int currentState = STATE_IDLE;

	/**
	 * State requested by callers; start sets PLAYING before preparation finishes so the prepared
	 * callback knows to start the player.
	 */
	private int targetState = STATE_IDLE;
	/**
	 * Seek position in milliseconds held until the player is in a playback state; 0 means none is
	 * pending.
	 */
	private int optimalSeekWhenPrepared;
	private int videoWidth;
	private int videoHeight;
	private int surfaceWidth;
	private int surfaceHeight;

	private SurfaceTexture surfaceTexture;
	private Surface surface;

	private int bufferPercentage;
	private int audioSessionId;

	private Uri uri;

	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			CustomVideoView.this.bufferPercentage = percent;
		}
	};

	private MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			CustomVideoView.this.currentState = STATE_PLAYBACK_COMPLETED;
			CustomVideoView.this.targetState = STATE_PLAYBACK_COMPLETED;
			if ((mediaController != null)) {
				mediaController.hide();
			}
			if (completionListener != null) {
				completionListener.onCompletion(mp);
			}

		}
	};

	private MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {

		    try {

                // Set first so isInPlaybackState is true and the seekTo below goes to the player
                // instead of being stored again. Example: seekTo(5000) while preparing stores
                // 5000; here it is sent to the player and the stored value returns to 0.
                currentState = STATE_PREPARED;
                if (mp == null) return;

                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }

                if ((mediaController != null)) {
                    mediaController.setEnabled(true);
                }

                CustomVideoView.this.videoWidth = mp.getVideoWidth();
                CustomVideoView.this.videoHeight = mp.getVideoHeight();

                int seekToPosition = CustomVideoView.this.optimalSeekWhenPrepared;
                if (seekToPosition != 0) {
                    seekTo(seekToPosition);
                }

                CustomVideoView.this.requestLayout();
                CustomVideoView.this.invalidate();

                // Both branches start the player only when targetState is PLAYING, so a video
                // reporting a 0 size still starts; the player is started directly, leaving
                // currentState at PREPARED.
                if ((videoWidth != 0) && (videoHeight != 0)) {

                    if (targetState == STATE_PLAYING) {
                        mp.start();
                    }

                } else if (targetState == STATE_PLAYING) {
                    mp.start();
                }

            } catch (Exception e) {
		        FirebaseCrashlytics.getInstance().recordException(e);
            }
		}
	};

	private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

		    if (mp==null) return;
		    // Size changes are ignored unless the player is playing; a non-zero new size triggers
		    // requestLayout so onMeasure picks up the new dimensions.
		    if (!mp.isPlaying()) return;

		    try
			{
                CustomVideoView.this.videoWidth = mp.getVideoWidth();
                CustomVideoView.this.videoHeight = mp.getVideoHeight();
                if ((videoWidth != 0) && (videoHeight != 0)) {
                    requestLayout();
                }

            } catch (Exception e) {
			    FirebaseCrashlytics.getInstance().recordException(e);
            }

		}
	};

	private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {

			Timber.tag(TAG).d("Error: " + framework_err + "," + impl_err);

			// Both states become ERROR, after which start, pause and seekTo no longer reach the
			// player. Returning true in every case tells MediaPlayer the error was handled, so its
			// completion listener is not called afterwards.
			CustomVideoView.this.currentState = STATE_ERROR;

			CustomVideoView.this.targetState = STATE_ERROR;



			if ((mediaController != null)) {

			    mediaController.hide();

			}

			if ((errorListener != null) && (errorListener.onError(mp, framework_err, impl_err))) {
				return true;
			}
			getWindowToken();
			return true;
		}
	};

	TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
		public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
			Timber.tag(TAG).d("onSurfaceTextureAvailable:%s", st);

			surfaceTexture = st;
			prepareVideo();
		}

		public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
			Timber.tag(TAG).d("onSurfaceTextureDestroyed:%s", st);
			if (CustomVideoView.this.surface != null) CustomVideoView.this.surface.release();
			CustomVideoView.this.surface = null;

			if (mediaController != null) mediaController.hide();

			// With finalTime true, targetState also returns to IDLE when a player was held, so an
			// earlier start request is dropped.
			releasePlayer(true);

			return true;
		}

		public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
			Timber.tag(TAG).d("onSurfaceTextureSizeChanged: " + width + "/" + height);
			CustomVideoView.this.surfaceWidth = width;
			CustomVideoView.this.surfaceHeight = height;
			// Resumes only when a player exists, start was requested and the new surface size
			// equals the video size exactly: a 1280x720 video resumes on a 1280x720 surface but
			// not on a 1080x608 one.
			boolean isValidState = CustomVideoView.this.targetState == STATE_PLAYING;
			boolean hasValidSize = (CustomVideoView.this.videoWidth == width) && (CustomVideoView.this.videoHeight == height);

			if ((CustomVideoView.this.mediaPlayer != null) && (isValidState) && (hasValidSize)) {

				if (CustomVideoView.this.optimalSeekWhenPrepared != 0) seekTo(CustomVideoView.this.optimalSeekWhenPrepared);
				start();

			}
		}

		public void onSurfaceTextureUpdated(SurfaceTexture st) {
		}
	};

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVideoView();
	}

	/**
	 * True only when a player is held and its state is PREPARED, PLAYING, PAUSED or
	 * PLAYBACK_COMPLETED.
	 */
	private boolean isInPlaybackState() {
		return (this.mediaPlayer != null) && (this.currentState != STATE_ERROR) && (this.currentState != STATE_IDLE) && (this.currentState != STATE_PREPARING);
	}

	/**
	 * Returning false here and in the two seek methods tells MediaController this player cannot
	 * pause or seek, so it disables those buttons.
	 */
	public boolean canPause() {
		return false;
	}

	public boolean canSeekBackward() {
		return false;
	}

	public boolean canSeekForward() {
		return false;
	}

	private void retryPrepare() {
		prepareVideo();
	}

	/**
	 * Runs on the executor. The old player is detached from the field before it is reset, so
	 * nothing else uses it while it is released, and a new Surface is built over the current
	 * texture each time.
	 */
	private void openVideo() {
		MediaPlayer mediaPlayer = null;
		try {

			MediaPlayer oldPlayer = this.mediaPlayer;
			this.mediaPlayer = null;
			resetAndRelease(oldPlayer, false);
			if (this.surface != null) this.surface.release();
			this.surface = new Surface(this.surfaceTexture);
			mediaPlayer = new MediaPlayer();
			// The first player's session id is cached and given to later players, so the id stays
			// the same across reopening.
			if (audioSessionId != 0) {
				mediaPlayer.setAudioSessionId(audioSessionId);
			} else {
				audioSessionId = mediaPlayer.getAudioSessionId();
			}
			mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
			mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
			mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
			mediaPlayer.setOnErrorListener(this.internalErrorListener);
			mediaPlayer.setOnInfoListener(this.infoListener);
			mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeChangedListener);
			mediaPlayer.setSurface(this.surface);

			this.bufferPercentage = 0;
			mediaPlayer.setDataSource(getContext(), this.uri);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			currentState = STATE_PREPARING;
			// Stored before prepareAsync so the seekTo inside the prepared callback finds the
			// player in the field.
			this.mediaPlayer = mediaPlayer;
			mediaPlayer.prepareAsync();

			// The state is PREPARING here, so this only records targetState PLAYING; actual
			// playback begins in the prepared callback.
			start();


		} catch (IllegalStateException e) {

			// The half-built player is released and cleared from the field if it was stored; the
			// error listener runs later on the main thread with a null player and
			// MEDIA_ERROR_UNKNOWN.
			releaseUnopened(mediaPlayer);

			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			e.printStackTrace();
			mainHandler.post(() -> { if (errorListener != null) errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); });

		} catch (IllegalArgumentException e) {

			releaseUnopened(mediaPlayer);

			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			e.printStackTrace();
			mainHandler.post(() -> { if (errorListener != null) errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); });

		} catch (Exception e) {

			releaseUnopened(mediaPlayer);
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			e.printStackTrace();
			mainHandler.post(() -> { if (errorListener != null) errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); });


		}

	}

	private void releaseUnopened(MediaPlayer player) {
		if (player == null) return;
		if (this.mediaPlayer == player) this.mediaPlayer = null;
		player.release();
	}

	/**
	 * currentState returning to IDLE is what ends prepareVideo's retry loop; finalTime also clears
	 * the requested state. Failures go to Crashlytics.
	 */
	private void resetAndRelease(MediaPlayer mediaPlayer, boolean finalTime) {
        try
        {


            if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				currentState = STATE_IDLE;
				if (finalTime) {
					targetState = STATE_IDLE;
				}
			} else {
				Timber.tag(TAG).d("Media player was null, did not release.");
			}

        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
	}

	/**
	 * Stops the player only if it is playing before releasing it, and leaves targetState
	 * untouched.
	 */
	private void stopAndRelease(MediaPlayer mediaPlayer) {
		try {

			if (mediaPlayer != null) {

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                currentState = STATE_IDLE;
            }


		}
		catch (Exception e) {

		    FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * The field is cleared on the calling thread and the copy released on the executor, so later
	 * calls on this view see no player while it is torn down.
	 */
	private void releasePlayer(boolean finalTime) {
		Timber.tag(TAG).d("Releasing media player.");
		MediaPlayer copy = mediaPlayer;
		mediaPlayer = null;

		executor.execute(() -> resetAndRelease(copy, finalTime));
	}

	private void toggleMediaControls() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	/**
	 * Acts only when both a player and a controller exist; the controller anchors to the parent
	 * when that is a View, otherwise to this view, and is enabled only in a playback state.
	 */
	private void attachMediaController() {
		if (mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);
			View anchorView = getParent() instanceof View ? (View) getParent() : this;
			mediaController.setAnchorView(anchorView);
			mediaController.setEnabled(isInPlaybackState());
		}
	}

	// Public methods

	/**
	 * Init
	 */
	public void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;

		setFocusable(false);
		setSurfaceTextureListener(surfaceTextureListener);

	}

	public void prepareVideo() {

        // Re-posts itself every 100 ms until currentState is IDLE, ERROR or COMPLETED; openVideo
        // releases any player that is still held.
        if (currentState!=STATE_IDLE && currentState!=STATE_ERROR && currentState!=STATE_PLAYBACK_COMPLETED) {
            mainHandler.postDelayed(() -> retryPrepare(), 100);
            return;
        }

        // Without a URI or texture nothing is opened and nothing retries; a later prepareVideo
        // call or texture availability has to start it.
        if ((uri == null) || (surfaceTexture == null)) {
			Timber.tag(TAG).d("Cannot open video, uri or surface texture is null.");
			return;
		}

		// Broadcasts a pause command to the system music service before opening; any failure to
		// send is ignored.
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");

		try {
			getContext().sendBroadcast(intent);
		} catch (Exception e) {
		    //do nothing
        }

		executor.execute(() -> openVideo());

	}

	/**
	 * Stop Video
	 */
	public void stopPlayback() {
		// Same detach-then-release pattern as releasePlayer, but stops a playing player first and
		// keeps targetState.
		MediaPlayer copy = mediaPlayer;
		mediaPlayer = null;

		executor.execute(() -> stopAndRelease(copy));
	}

	// MediaPlayerControl

	public int getAudioSessionId() {

		// If no player has supplied an id yet, a temporary MediaPlayer is created only to read its
		// session id, which is cached and later reused by openVideo.
		if (audioSessionId == 0) {
			MediaPlayer mediaPlayer = new MediaPlayer();
			this.audioSessionId = mediaPlayer.getAudioSessionId();
			mediaPlayer.release();
		}

		return this.audioSessionId;
	}

	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	public int getDuration() {
		if (isInPlaybackState()) {
			return mediaPlayer.getDuration(); // <--- This can sometimes be -1 if
												// Duration is unknown
		}
		return -1;
	}

	public Uri getUri() {
		return uri;
	}

	public boolean isPlaying() {
		return (isInPlaybackState()) && (mediaPlayer.isPlaying());
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True for any key except back, volume, menu, call and end call; those skip the block
		// below and go straight to the superclass.
		boolean dismissedEvent = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP
				&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
				&& keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL
				&& keyCode != KeyEvent.KEYCODE_ENDCALL;

		if ((isInPlaybackState()) && (dismissedEvent) && (mediaController != null)) {
			// Example: MEDIA_PLAY_PAUSE while playing pauses and shows the controller; pressed
			// again it starts and hides it. Both are consumed, while keys not matched below toggle
			// the controller and still reach the superclass.
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
				if (!mediaPlayer.isPlaying()) {
					start();
					mediaController.hide();
				}
				return true;
			}
			if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) || (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				}
				return true;
			}
			toggleMediaControls();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// View.getDefaultSize uses the video size only for an UNSPECIFIED spec; under AT_MOST or
		// EXACTLY the given size wins, so wrap_content in a 1080-wide parent measures 1080
		// whatever the video is.
		int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
		int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	/**
	 * Returns false so the touch is not consumed even when it toggles the controller.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if ((isInPlaybackState()) && (mediaController != null)) {
			toggleMediaControls();
		}
		return false;
	}

	public boolean onTrackballEvent(MotionEvent ev) {
		if ((isInPlaybackState()) && (mediaController != null)) {
			toggleMediaControls();
		}
		return false;
	}

	public void pause() {
		if ((isInPlaybackState()) && (mediaPlayer.isPlaying())) {
			mediaPlayer.pause();
			currentState = STATE_PAUSED;
		}
		// Recorded even when nothing was paused, so a player still preparing does not start on its
		// own in the prepared callback.
		targetState = STATE_PAUSED;
	}

	/**
	 * Outside a playback state the position is kept and applied by the prepared callback or a
	 * matching surface size change; a direct seek clears any pending value.
	 */
	public void seekTo(int millis) {
		if (isInPlaybackState()) {

			mediaPlayer.seekTo(millis);
			this.optimalSeekWhenPrepared = 0;

		} else {
			this.optimalSeekWhenPrepared = millis;
		}
	}

	/**
	 * The previous controller is hidden; the new one is attached only if a player already exists
	 * at this moment.
	 */
	public void setMediaController(MediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachMediaController();
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		infoListener = listener;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
		this.surfaceTexture = surfaceTexture;
	}

	public void setVideoPath(String path) {
		Timber.tag(TAG).d("Setting video path to: %s", path);
		setVideoURI(Uri.parse(path));
	}

	/**
	 * Drops any pending seek and does not open the video; that needs prepareVideo with a surface
	 * texture present.
	 */
	public void setVideoURI(Uri uri) {
		this.uri = uri;
		optimalSeekWhenPrepared = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibility(int visibility) {
	    System.out.println("setVisibility: " + visibility);
		super.setVisibility(visibility);

	}

	/**
	 * targetState becomes PLAYING even when the player cannot start yet, so the prepared callback
	 * starts it once ready; exceptions are logged with the current state.
	 */
	public void start() {

        try {

            if (isInPlaybackState()) {
                mediaPlayer.start();
                currentState = STATE_PLAYING;

            } else {
                Timber.tag(TAG).d("Could not start. Current state %s", currentState);
            }
            targetState = STATE_PLAYING;

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("player current state:" + currentState);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

	}

    public interface MediaControlListener {

    }

	public void setMediaControllListener(MediaControlListener mediaControllListener)
	{
	}
}
