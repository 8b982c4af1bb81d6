/*
 * Reads a packaged asset fully into bytes and decodes them to text with a charset name built once
 * from StringDecoder, and every failure path yields null instead of an exception.
 */
package com.hn.cc.report;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import java.io.DataInputStream;
import java.io.InputStream;

public class AssetReader {
	private static final String charsetName = StringDecoder.decode(new byte[] {}, new byte[] {});

	public static String readAssetString(Context context, String assetName) {
		if (context == null || StringUtils.isBlank(assetName))
			return null;
		String message = null;
		try {
			// If readAssetBytes returns null, the String constructor throws and the catch leaves
			// message null.
			message = new String(readAssetBytes(context, assetName), charsetName);
		} catch (Exception e) {
			e.printStackTrace();
			Ut.logE(StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
		}
		return message;
	}

	public static byte[] readAssetBytes(Context context, String assetName) {
		if (context == null || StringUtils.isBlank(assetName))
			return null;
		InputStream is = null;
		byte[] buffer = null;
		try {
			is = context.getAssets().open(assetName);
			// The array is sized from available(), and readFully then fills exactly that many
			// bytes.
			buffer = new byte[is.available()];
			new DataInputStream(is).readFully(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			AssetUtils.closeQuietly(is);
		}
		return buffer;
	}
}
