/*
 * Appends timestamped messages to a log file on external storage using a producer-consumer queue.
 * The single instance is created eagerly: its constructor creates the file and starts a writer
 * thread. Each log() call puts one formatted line on an unbounded blocking queue. The writer
 * thread takes lines one at a time and appends them to whatever logFile currently points to.
 * setLogFileName points logFile at a new file, and later writes go there.
 */
package com.ixderia;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 
 * 此类是把log保存到SDcard中。 把log写入SDcard时是写到一个 logBlockingQueue
 * 队列中，在一个单独的线程中取出后再写入SD卡。 如果在log文件名前不加上路径会默认保存到SD卡根目录
 * 
 * 
 */
public class Log2SDcard implements Runnable {
	/**
	 * Created when the class loads, so the first use of the class creates the file and starts the
	 * writer thread.
	 */
	private static Log2SDcard myLog = new Log2SDcard();

	// SD卡路径
	private volatile File sdPath = null;

	// log文件路径
	private volatile File logFile = null;

	// log文件名
	private volatile String logFileName = null;

	// 日期格式
	private SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss:SSS");

	// 是否退出线程
	private volatile boolean exitLog = false;

	// log阻塞队列
	private BlockingQueue<String> logBlockingQueue = new LinkedBlockingQueue<String>();

	// 输出log线程
	private Thread logThread;

	private Log2SDcard() {

		// A failure here is only printed, and the thread starts anyway.
		try {
			this.initLogFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		logThread = new Thread(this);
		logThread.start();

	}

	/**
	 * 初始化log文件
	 * 
	 * @throws IOException
	 */
	private synchronized void initLogFile() throws IOException {
		// A null or blank name falls back to a relative default inside the external storage
		// directory.
		if (logFileName == null || "".equals(logFileName.trim())) {
			logFileName = "log2SDcard/log2SDcard.log";
		}
		logFile = new File(Environment.getExternalStorageDirectory(),
				logFileName);
		// 保存log文件前判断应用sd卡是否存在
		sdPath = getSDPath();
		if (sdPath != null && sdPath.exists()) {
			logFile = new File(sdPath, logFileName);
		}

		if (!logFile.getParentFile().exists()) {
			logFile.getParentFile().mkdirs();
		}

		if (!logFile.exists()) {
			logFile.createNewFile();
		}
	}

	public static Log2SDcard getInstance() {
		return myLog;
	}

	public String getLogFileName() {
		return logFileName;
	}

	/**
	 * 改变log存放的文件名此方法会会重新设置log文件
	 * 
	 * @param logFileName
	 * @throws IOException
	 */
	public synchronized void setLogFileName(String logFileName)
			throws IOException {
		this.logFileName = logFileName;
		// Lines already queued go to whichever file is current when the writer takes them.
		this.initLogFile();
	}

	public boolean isExitLog() {
		return exitLog;
	}

	/**
	 * 是否退出线程
	 * 
	 * @param exitLog
	 */
	public void setExitLog(boolean exitLog) {
		this.exitLog = exitLog;
	}

	/**
	 * 重新启动线程 此方法不初始文件
	 */
	public void reStart() {
		// Interrupting makes a blocked take() throw, which ends the old loop. The new thread
		// shares the same queue.
		logThread.interrupt();
		exitLog = false;
		logThread = new Thread(this);
		logThread.start();
	}

	/**
	 * 写入log的方法，此方法是把需要写入的log放入一个队列，由单独的线程中取出log进行写入SD卡的操作
	 * 
	 * @param message
	 */
	public synchronized void log(String message) {
		try {
			StringBuffer logBuffer = new StringBuffer();
			logBuffer.append(formatter.format(new Date()));
			logBuffer.append("\t");
			logBuffer.append(message);
			logBuffer.append("\n");
			logBlockingQueue.put(logBuffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// exitLog is checked only after take() returns, so setExitLog(true) stops the thread after
		// the next message.
		while (!exitLog && !Thread.currentThread().isInterrupted()) {
			try {
				String message = logBlockingQueue.take();
				if (message != null && !"".equals(message.trim())) {
					// The file is reopened in append mode for each line, so a changed logFile
					// takes effect right away.
					try (FileWriter filerWriter = new FileWriter(logFile, true)) {
						filerWriter.write(message);
						filerWriter.flush();
					}
				}
			} catch (InterruptedException e) {
				// 恢复中断标志，使循环结束
				Thread.currentThread().interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private File getSDPath() {
		// Returns null unless the storage state is mounted.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();
			return sdDir;
		}
		return null;
	}

}
