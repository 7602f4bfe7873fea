/*
 * Writes timestamped, level-tagged lines to standard output and also appends them to log.txt in
 * the working directory. File output is on unless the three-argument constructor turns it off or
 * opening the writer fails. Filtering relies on the enum's declaration order: a message is kept
 * when its level comes at or before the configured level. Most callers share one lazily created
 * instance with default settings through getInstance. Each constructor call opens its own writer
 * on the same file.
 */
package common.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;

public class Logger {
	public static enum LoggerLevels {
		ERROR, WARNING, INFO, DEBUG, NONE
	}

	/**
	 * Stays null until the first getInstance call creates the shared logger.
	 */
	private static Logger loggerInstance = null;
	private static final String outputToFilePath = "log.txt";
	/**
	 * Null whenever outputToFile is false at construction, which is why writes are guarded by that
	 * flag.
	 */
	private FileWriter fileWriter;
	private LoggerLevels level;
	private boolean outputToFile;

	public Logger() {

		this.level = LoggerLevels.INFO;
		this.outputToFile = true;

		try {
			// Append mode keeps earlier runs' lines; if opening fails, messages go to stdout only.
			this.fileWriter = new FileWriter(outputToFilePath, true);
		} catch (IOException e) {
			this.outputToFile = false;
			e.printStackTrace();
		}
		// A failure here is only reported through error and a stack trace, so construction always
		// completes.
		this.createFile();
	}

	public Logger(LoggerLevels level) {

		this.level = level;
		this.outputToFile = true;

		try {
			this.fileWriter = new FileWriter(outputToFilePath, true);
		} catch (IOException e) {
			this.outputToFile = false;
			e.printStackTrace();
		}
		this.createFile();
	}

	/**
	 * With outputToFile false, no writer is opened and no file is created.
	 */
	public Logger(LoggerLevels level, boolean outputToFile) {

		this.level = level;
		this.outputToFile = outputToFile;
		if (this.outputToFile) {
			try {
				this.fileWriter = new FileWriter(outputToFilePath, true);
			} catch (IOException e) {
				this.outputToFile = false;
				e.printStackTrace();
			}
			this.createFile();
		}

	}

	public void setLevel(LoggerLevels level) {
		this.level = level;
	}

	public void info(String message) {
		// Example: with the level INFO (ordinal 2), an ERROR message (0) and a WARNING message (1)
		// pass, but a DEBUG message (3) gives 3 > 2 and is dropped.
		if (LoggerLevels.INFO.compareTo(this.level) <= 0) {
			Timestamp timestamp = new Timestamp(System.currentTimeMillis());

			// The result reads "<timestamp> - [INFO] <message>", and the same line goes to both
			// the console and the file.
			message = timestamp + " - " + "[" + LoggerLevels.INFO.toString() + "]" + " " + message;

			System.out.println(message);
			if (outputToFile) {
				writeToFile(message);
			}
		}
	}

	public void debug(String message) {
		if (LoggerLevels.DEBUG.compareTo(this.level) <= 0) {
			Timestamp timestamp = new Timestamp(System.currentTimeMillis());

			message = timestamp + " - " + "[" + LoggerLevels.DEBUG.toString() + "]" + " " + message;

			System.out.println(message);
			if (outputToFile) {
				writeToFile(message);
			}
		}
	}

	public void error(String message) {
		if (LoggerLevels.ERROR.compareTo(this.level) <= 0) {
			Timestamp timestamp = new Timestamp(System.currentTimeMillis());

			message = timestamp + " - " + "[" + LoggerLevels.ERROR.toString() + "]" + " " + message;

			System.out.println(message);
			if (outputToFile) {
				writeToFile(message);
			}
		}
	}

	public void warning(String message) {
		if (LoggerLevels.WARNING.compareTo(this.level) <= 0) {
			Timestamp timestamp = new Timestamp(System.currentTimeMillis());

			message = timestamp + " - " + "[" + LoggerLevels.WARNING.toString() + "]" + " " + message;

			System.out.println(message);
			if (outputToFile) {
				writeToFile(message);
			}
		}
	}

	/**
	 * Makes sure log.txt exists; an IOException is logged rather than thrown.
	 */
	private boolean createFile() {
		File logFile;
		try {
			logFile = new File(outputToFilePath);
			logFile.createNewFile();
		} catch (IOException e) {
			error("Error trying to create a new log file");
			e.printStackTrace();
		}

		return true;
	}

	private void writeToFile(String message) {
		try {
			fileWriter.write(message + "\n");
			// Flushing after every line puts each entry on disk at once, even if the writer is
			// never closed.
			fileWriter.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized, so threads logging for the first time at the same moment share one Logger.
	 */
	public static synchronized Logger getInstance() {
		if (loggerInstance == null) {
			loggerInstance = new Logger();
		}

		return loggerInstance;
	}
}
