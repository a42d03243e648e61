package nl.norrania.android.Helpers;

/**
 * Measures the milliseconds between start and stop.
 */
public class StopWatch {

	private long startTime;
	private long elapsedTime;

	public void start(){
		startTime = System.currentTimeMillis();
	}

	public void stop(){
		elapsedTime = System.currentTimeMillis() - startTime;
	}

	public long getElapsedTime(){
		return elapsedTime;
	}
}
