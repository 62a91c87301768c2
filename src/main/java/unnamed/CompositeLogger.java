/*
 * Sends every log call to up to two LogWriter targets, primary first and then secondary, skipping
 * whichever is null.
 */
package unnamed;

public class CompositeLogger implements LogWriter {

	public LogWriter primary = null;
	public LogWriter secondary = null;

	public CompositeLogger(LogWriter primary, LogWriter secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	@Override
	public void log(String message) {
		// Both fields are public and may be null, so either writer can be left out.
		if (primary != null) {
			primary.log(message);
		}
		if (secondary != null) {
			secondary.log(message);
		}
	}

	@Override
	public void log(String message, Throwable throwable) {
		if (primary != null) {
			primary.log(message, throwable);
		}
		if (secondary != null) {
			secondary.log(message, throwable);
		}
	}

}
