/*
 * Callback that reports completion along with the object that finished.
 */
package nl.norrania.android.Helpers;

import java.util.EventListener;

public interface SimpleEventListener extends EventListener
{
	public void onComplete(Object sender);
}
