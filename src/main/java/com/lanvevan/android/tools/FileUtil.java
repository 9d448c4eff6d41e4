/*
 * Copies an input stream into a file, one buffer at a time.
 */
package com.lanvevan.android.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	/**
	 * 把流写进文件，需要时先建目录
	 */
	public static void saveStreamAsFile(InputStream in, File file) {
		// The result of mkdirs is ignored; if the directory cannot be made, opening the file fails
		// and the error is only logged.
		file.getParentFile().mkdirs();
		// Only the output stream is closed here; the caller still owns in and must close it.
		try (OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			ykLog.e("FileUtil", String.valueOf(e));
		}
	}
}
