/*
 * Plays one of two raw sound clips and keeps at most one MediaPlayer alive; release frees it, and
 * errors are only printed.
 */
package www.gdou.gdoumanager.commons;

import android.content.Context;
import android.media.MediaPlayer;

import www.gdou.gdoumanager.activity.R;

public class MediaPlayerHelper {

	private MediaPlayer mediaPlayer;
	private Context context;

	public MediaPlayerHelper(Context context) {
		try {
			this.context = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Paly(boolean isPlayOn, int songId) {
		try {
			if (isPlayOn) {
				// The previous player is released before a new one is created, so repeated calls
				// do not pile up players.
				if (this.mediaPlayer != null) {
					this.mediaPlayer.release();
					this.mediaPlayer = null;
				}
				// Only ids 1 and 2 map to a clip. Any other id leaves the player null, so nothing
				// plays, and a false isPlayOn skips everything.
				switch (songId) {
				case 1:
					this.mediaPlayer = MediaPlayer.create(this.context,
							R.raw.refresh_loading_1);
					break;
				case 2:
					this.mediaPlayer = MediaPlayer.create(this.context,
							R.raw.refresh_loading_2);
					break;
				}
				if (this.mediaPlayer != null) {
					this.mediaPlayer.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void release() {
		try {
			if (this.mediaPlayer != null) {
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
