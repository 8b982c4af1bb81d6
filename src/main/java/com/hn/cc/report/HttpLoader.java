package com.hn.cc.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求类。
 * 
 */
public class HttpLoader {

	private static final int connectTimeout = 20000;
	private static final int readTimeout = 20000;

	private static final String headerName1 = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String headerValue1 = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String headerName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String headerValue2 = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String headerName5 = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String headerValue5 = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String headerName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String headerValue3 = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private static final String headerName4 = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String headerValue4 = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * 使用20秒的超时时间请求指定URL地址。
	 * 
	 * @param url 要请求的地址
	 * @return null 如果未能发送请求；或者获得请求。
	 */
	public static ErrorReport fetch(Context context, String url) {
		return fetchWithTimeout(context, url, connectTimeout, readTimeout);
	}

	/**
	 * 使用指定的超时时间请求指定URL地址。
	 * 
	 * @param url 要请求的地址。
	 * @param conTimeout 连接超时时间。
	 * @param readTimeout 读取超时时间。
	 * @return null 如果未能发送请求；或者获得请求。
	 */
	public static ErrorReport fetchWithTimeout(Context context,
			String url,
			int conTimeout,
			int readTimeout) {
		List<HeaderEntry> header = new ArrayList<HeaderEntry>();
		header.add(new HeaderEntry(headerName1, headerValue1));
		header.add(new HeaderEntry(headerName2, headerValue2));
		header.add(new HeaderEntry(headerName3, headerValue3));
		return fetchWithParams(context, url, header, conTimeout, readTimeout);
	}

	/**
	 * 使用指定的超时时间请求指定URL地址，并附带给定的参数列表。
	 *
	 * @param context the context
	 * @param url the url
	 * @param headers the headers
	 * @param conTimeout the con timeout
	 * @param readTimeout the read timeout
	 * @return null 如果未能发送请求。
	 */
	private static ErrorReport fetchWithParams(Context context,
			String url,
			List<HeaderEntry> headers,
			int conTimeout,
			int readTimeout) {

		ErrorReport result = ProbeExecutor.execute(context,
				url,
				headers,
				conTimeout,
				readTimeout);
		if (result == null) {
			return null;
		}

		if (!StringUtils.isBlank(result.message)) {
			result.message = StringCipher.decrypt(result.message);
		}
		return result;
	}

	/**
	 * Fetch with the default connect and read timeout, with additional parameter,
	 * sends an additional value to the server.
	 *
	 * @param context The application context.
	 * @param url The url of the request.
	 * @param additional An additional value.
	 * @return The data returned from the server.
	 * @see #fetchWithExtraAndTimeout(Context, String, String, int, int)
	 */
	public static ErrorReport fetchWithExtra(Context context, String url,
			String additional) {
		return fetchWithExtraAndTimeout(context, url, additional, connectTimeout,
				readTimeout);
	}

	/**
	 * Fetch with connect and read timeout, with additional parameter,
	 * sends an additional value to the server.
	 *
	 * @param context The application context.
	 * @param url The url of the request.
	 * @param additional An additional value.
	 * @return The data returned from the server.
	 */
	public static ErrorReport fetchWithExtraAndTimeout(Context context, String url,
			String additional, int connectionTimeout, int readTimeout) {
		List<HeaderEntry> header = new ArrayList<HeaderEntry>();
		header.add(new HeaderEntry(headerName1, headerValue1));
		header.add(new HeaderEntry(headerName2, headerValue2));
		header.add(new HeaderEntry(headerName3, headerValue3));
		if (!StringUtils.isBlank(additional)) {
			header.add(new HeaderEntry(headerName4, headerValue4));
			header.add(new HeaderEntry(headerName5, headerValue5));
		}
		return fetchWithExtraParams(context, url, additional, header, connectionTimeout,
				readTimeout);
	}

	/**
	 * 使用指定的超时时间请求指定URL地址，包含附加参数。
	 * additionalParams是原始的参数，发送的时候会被加密。
	 * @param context
	 * @param url
	 * @param additionalParams 是原始的参数，发送的时候会被加密
	 * @param header
	 * @param connectionTimeout
	 * @param readTimeout
	 * @return
	 */
	private static ErrorReport fetchWithExtraParams(Context context, String url,
			String additionalParams, List<HeaderEntry> header, int connectionTimeout,
			int readTimeout) {
		
		if (!StringUtils.isBlank(additionalParams)) {
			// 将参数值加密。
			additionalParams = StringCipher.encrypt(additionalParams);
		}

		ErrorReport result = ProbeExecutor.execute(context, url,
				additionalParams, header, connectionTimeout, readTimeout);
		if (result == null) {
			return null;
		}

		if (!StringUtils.isBlank(result.message)) {
			// 将返回的数据解密。
			result.message = StringCipher.decrypt(result.message);
		}
		return result;
	}

}
