/*
 * Shows the about screen with a header, the app version and build number, and a contact button.
 * The button opens an email chooser and then closes this screen. In debug mode, a long press on
 * the version text opens the log screen.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.ControlsHelper;
import nl.norrania.android.Helpers.SettingsHelper;

public class AboutActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.about);
		ControlsHelper.SetHeader(this, getString(R.string.menu_item_about), R.id.aboutHeader);

		// Any failure while filling in the version text is logged, and the rest of setup,
		// including the contact button, still runs.
		try
		{
			TextView txt = (TextView) findViewById(R.id.aboutVersion);
			txt.setText(SettingsHelper.GetVersion(this) + " (build " + SettingsHelper.GetBuildVersion(this) + ")");
			
			if(SettingsHelper.DebugMode)
			{
				txt.setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View v)
					{
						Intent i = new Intent();
						i.setClassName(AboutActivity.this, LogActivity.class.getName());
						startActivity(i);
						return true;
					}
				});
			}
		}
		catch (Exception e)
		{
			StaticData.AddLog(e.getLocalizedMessage());
		}

		Button contactButton = (Button) findViewById(R.id.aboutButtonContact);
		contactButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sendMail();
			}
		});
	}

	private void sendMail()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// EXTRA_EMAIL takes an array of addresses; here it holds a single address from resources.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.contact_email)});
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject));

		intent.setType("text/html");
		startActivity(Intent.createChooser(intent, getString(R.string.email_select_title)));
		// Finishing right after the chooser starts means that leaving the mail app does not bring
		// the user back to this screen.
		finish();
	}
}
