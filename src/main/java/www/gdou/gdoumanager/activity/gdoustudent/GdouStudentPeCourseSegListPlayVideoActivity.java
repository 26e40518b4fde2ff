/*
 * Plays the video at the URL passed as the "Url" extra in a VideoView with standard playback
 * controls, and closes the screen as soon as playback completes.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import www.gdou.gdoumanager.activity.R;

public class GdouStudentPeCourseSegListPlayVideoActivity extends Activity implements MediaPlayer.OnCompletionListener
{
	private String url;
	
	private VideoView videoView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gdoustudentpecourseseglistplayvideo);
		
		init();
	}
	
	private void init()
	{
		// Any exception here, such as missing extras, is ignored and leaves the screen without
		// playback.
		try
		{
			url = this.getIntent().getExtras().getString("Url");
			
			videoView = (VideoView)findViewById(R.id.GdouStudentPeCourseSegListVideoView);
			videoView.setVideoPath(url);
			videoView.setMediaController(new MediaController(this));
			videoView.setOnCompletionListener(this);
			videoView.start();
		}
		catch (Exception e) {}
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		this.finish();
	}
}
