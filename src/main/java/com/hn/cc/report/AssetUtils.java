/*
 * Gets Android assets out of the app package by copying one to a file, reading it into bytes or
 * text, or opening a raw stream. copyAsset streams through copyStream, readAsset reads via
 * openAsset, and readAssetString decodes the bytes from readAsset. Streams are closed through
 * closeQuietly or a finally block, and failures are logged and turned into a null result or, for
 * copies, a deleted output file.
 */
package com.hn.cc.report;

import android.content.Context;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils {
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void copyAsset(Context context, String name, File output) {
		// Defaults to leaving an existing output file untouched.
		copyAsset(context, name, output, false);
	}

	public static void copyAsset(Context context, String name, File output,
			boolean overwrite) {
		if (context != null && output != null) {
			FileOutputStream fos = null;
			InputStream fis = null;
			try {
				if (!StringUtils.isBlank(name)) {
					File p = output.getParentFile();
					// Creates missing parent directories so the FileOutputStream below can be
					// opened.
					if (p != null && !p.exists()) {
						p.mkdirs();
					}

					if (output.exists()) {
						// Without overwrite, an existing file is kept as is and the asset is not
						// read.
						if (!overwrite) {
							return;
						}
						output.delete();
						output.createNewFile();
					}

					fis = context.getAssets().open(name);
					fos = new FileOutputStream(output);
					copyStream(fis, fos);
					closeQuietly(fos);
					closeQuietly(fis);
				}

			} catch (IOException e) {
				e.printStackTrace();
				closeQuietly(fos);
				closeQuietly(fis);
				// Removes a partly written file so that a later call without overwrite does not
				// skip it as already present.
				output.delete();
			}
		}
	}

	public static byte[] readAsset(Context context, String name) {
		if (context == null || StringUtils.isBlank(name))
			return null;
		InputStream fis = null;
		byte[] bytes = null;
		try {
			fis = openAsset(context, name);
			// If openAsset returned null, this throws and the catch leaves bytes null.
			bytes = new byte[fis.available()];
			new DataInputStream(fis).readFully(bytes);
		} catch (Exception e) {
			Ut.logE(StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					Ut.logE(StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
				}
			}
		}
		return bytes;
	}

	public static long copyStream(InputStream input, OutputStream output) throws IOException {
		long total = 0;
		// Copies in chunks of up to 1024 bytes until read returns -1; for example, reads of 1024,
		// 1024 and 452 bytes return a total of 2500.
		byte[] buffer = new byte[1024];
		while (true) {
			int n = input.read(buffer);
			if (n == -1) {
				break;
			}
			output.write(buffer, 0, n);
			total += n;
		}
		return total;
	}

	public static InputStream openAsset(Context context, String name) {

		try {
			if (context != null && !TextUtils.isEmpty(name)) {
				return context.getAssets().open(name);
			}
		} catch (Exception e) {
			Ut.logE(StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
		}
		// Null covers both invalid arguments and a failed open.
		return null;
	}

	public static String readAssetString(Context context, String name) {
		if (context == null || StringUtils.isBlank(name))
			return null;
		String msg = null;
		try {
			msg = new String(AssetUtils.readAsset(context, name),
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		} catch (Exception e) {
			e.printStackTrace();
			Ut.logE(StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
		}
		return msg;
	}
}
