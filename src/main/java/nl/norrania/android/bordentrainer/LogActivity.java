/*
 * Shows the messages gathered in the static log and lets the user send them by email through a
 * share chooser.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Helpers.ControlsHelper;

public class LogActivity extends Activity {
	
	/* Constructors etc. */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log);
		
		ControlsHelper.SetHeader(this, getString(R.string.friendly_app_name), R.id.aboutHeader);
		
		EditText logText = (EditText)findViewById(R.id.logText);
		// Each message is appended as "-", then the text, then a CRLF line break. Reading the
		// current text back on each pass keeps the earlier lines.
		for (String msg : StaticData.GetLog()) {
			logText.setText(logText.getText() + "-" + msg + "\r\n");
		}
		
	    findViewById(R.id.logButtonSend).setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	sendMail();
	        }
	    });
	}
	
	
	/* Controls */
	
	private void sendMail() {
		EditText logText = (EditText)findViewById(R.id.logText);
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@mailbox.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - Log");
		// The body is the field's current text, so any edits the user makes before pressing send
		// go into the mail.
		i.putExtra(Intent.EXTRA_TEXT, logText.getText());
		i.setType("text/html");
		startActivity(Intent.createChooser(i, getString(R.string.email_select_title)));
		
		// The screen closes right after the chooser opens, whether or not a mail app is picked.
		finish();
	}

}
