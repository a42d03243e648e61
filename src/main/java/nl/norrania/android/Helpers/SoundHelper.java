/*
 * Plays a sound resource once unless sound is muted in the settings. Each playback gets its own
 * MediaPlayer, which is released when it finishes or when playback fails.
 */
package nl.norrania.android.Helpers;

import android.app.Activity;
import android.media.MediaPlayer;

import nl.norrania.android.Data.StaticData;

public class SoundHelper
{
	public static void PlayMP3(Activity activity, int resourceId)
	{
		if (!SettingsHelper.GetSoundIsMuted(activity))
		{
			MediaPlayer mediaPlayer = null;

			try
			{
				mediaPlayer = MediaPlayer.create(activity, resourceId);

				// Releasing on completion frees the player when playback ends, since no other
				// reference to it is kept.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					@Override
					public void onCompletion(MediaPlayer md)
					{
						releaseMediaPlayer(md);
					}
				});
				mediaPlayer.start();
			}
			catch (Exception ex)
			{
				StaticData.AddLog("SoundHelper.PlayMP3: " + ex.getLocalizedMessage());
				// mediaPlayer may still be null here, which releaseMediaPlayer ignores.
				releaseMediaPlayer(mediaPlayer);
			}
		}
	}

	private static void releaseMediaPlayer(MediaPlayer player)
	{
		if (player != null)
		{
			try
			{
				player.reset();
				player.release();
			}
			catch (Exception ex)
			{
				// ignore exceptions, can be thrown when resetting problems
			}
		}
	}
}
