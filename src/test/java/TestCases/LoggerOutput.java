package TestCases;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Captures what the Logger prints to System.out, so a test can wait for what happened.
 */
class LoggerOutput {

	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	LoggerOutput() {
		// Autoflush makes each printed line visible to text() at once.
		System.setOut(new PrintStream(this.buffer, true));
	}

	String text() {
		return this.buffer.toString();
	}

	int count(String text) {
		// Quote makes the text literal; limit -1 keeps trailing empties so a match at the end
		// counts. "a b a" split on "a" gives 3 parts, so 2.
		return text().split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	/**
	 * Waits at most ten seconds for the text to be printed the given number of times.
	 */
	boolean waitFor(String text, int times) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000L;
		// Polls every 50 ms until the count is reached or ten seconds pass.
		while (count(text) < times && System.currentTimeMillis() < deadline) {
			Thread.sleep(50L);
		}
		return count(text) >= times;
	}
}
