/*
 * Collects device, build, locale, screen, memory and identifier values as strings for reporting,
 * plus a few boolean device checks. Nearly every getter sends its raw value through
 * defaultIfEmpty, so a blank or missing value becomes one shared decoded fallback instead of null.
 * The two identifier getters first try the value returned by Ut.getStringParam, and otherwise
 * compute a value and pass it to Ut.setStringParam. All lookup keys, service names, permission
 * names and labels come from StringDecoder, either once in the static block or at each call.
 */
package com.hn.cc.report;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.hn.union.ad.sdk.Ut;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class DeviceInfo2 {
	static {
		// The static block can assign the final fields declared below it because Java allows
		// assignments, though not reads, before the declaration. Each field is decoded exactly
		// once, when the class is initialised.
		storedKey = StringDecoder.decode(new byte[] {}, new byte[] {});
		serialPropKey = StringDecoder.decode(new byte[] {}, new byte[] {});
		cpuPropKey = StringDecoder.decode(new byte[] {}, new byte[] {});
		emulatorPropKey = StringDecoder.decode(new byte[] {}, new byte[] {});
		portraitLabel = StringDecoder.decode(new byte[] {}, new byte[] {});
		landscapeLabel = StringDecoder.decode(new byte[] {}, new byte[] {});
	}

	private static final String storedKey;
	private static final String serialPropKey;
	private static final String cpuPropKey;
	private static final String emulatorPropKey;
	private static final String portraitLabel;
	private static final String landscapeLabel;

	public static int dipToPx(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dip at density 2.75
		// gives 27.5 + 0.5 = 28.0, so 28 px.
		return (int) (dipValue * scale + 0.5f);
	}

	public static String getOsVersion() {
		return defaultIfEmpty(Build.VERSION.RELEASE);
	}

	public static String getBoard() {
		return defaultIfEmpty(Build.BOARD);
	}

	public static String getBrand() {
		return defaultIfEmpty(Build.BRAND);
	}

	public static String getVersionCodename() {
		return defaultIfEmpty(Build.VERSION.CODENAME);
	}

	public static String getCountry() {
		String country;
		try {
			country = Locale.getDefault().getCountry();
		} catch (Exception e) {
			e.printStackTrace();
			country = null;
		}
		return defaultIfEmpty(country);
	}

	public static String getCpuAbi() {
		return defaultIfEmpty(android.os.Build.CPU_ABI);
	}

	public static String getCpuAbi2() {
		return defaultIfEmpty(android.os.Build.CPU_ABI2);
	}

	public static String getCpuInfo() {
		return defaultIfEmpty(Build.HARDWARE);
	}

	public static String getDevice() {
		return defaultIfEmpty(Build.DEVICE);
	}

	public static String getCpuProp() {
		return defaultIfEmpty(ReflectUtil.invokeCached(cpuPropKey));
	}

	public static String getSerialProp() {
		return defaultIfEmpty(ReflectUtil.invokeCached(serialPropKey));
	}

	public static String getLanguage() {
		String locale;
		try {
			locale = Locale.getDefault().getLanguage();
		} catch (Exception e) {
			e.printStackTrace();
			locale = null;
		}
		return defaultIfEmpty(locale);
	}

	public static String getManufacturer() {
		return defaultIfEmpty(Build.MANUFACTURER);
	}

	public static String getModel() {
		return defaultIfEmpty(Build.MODEL);
	}

	public static String getStoredValue() {
		return defaultIfEmpty(ReflectUtil.invokeCached(storedKey));
	}

	public static String getProduct() {
		return defaultIfEmpty(Build.PRODUCT);
	}

	public static String getDisplayId() {
		return defaultIfEmpty(Build.DISPLAY);
	}

	public static String getUniqueId(Context context) {
		// A null context yields null here, not the fallback string that every other path returns.
		if(context == null)return null;
		
		String android_id = Ut.getStringParam(
				context,
				StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {}, new byte[] {}),"",1);
		// A non-empty result from Ut.getStringParam is returned directly, so the lookups below run
		// only when it is empty.
		if(!TextUtils.isEmpty(android_id))
			return android_id;
		try {
			// Below API M the permission check is skipped by short-circuit, since runtime
			// permission checks only exist from M on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED ){
				
				android_id = Settings.Secure.getString(
						context.getContentResolver(), StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			
			// An empty secure-settings value, or a skipped lookup, is replaced by a decoded prefix
			// followed by Ut.getUUID().
			if (TextUtils.isEmpty(android_id)){
				android_id =StringDecoder.decode(new byte[] {}, new byte[] {})+ 
				Ut.getUUID()
				;
			}
			Ut.setStringParam(context, 
					StringDecoder.decode(new byte[] {}, new byte[] {}),
					StringDecoder.decode(new byte[] {}, new byte[] {}), android_id,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultIfEmpty(android_id);
	}

	public static String getAvailMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
		String availMemoryStr = null;
		if (am != null) {
			ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(outInfo);
			// availMem is in bytes, so two divisions by 1024 give MiB, e.g. 3221225472 bytes gives
			// 3072.
			long availMemory = outInfo.availMem / 1024 / 1024;
			availMemoryStr = availMemory
					+ StringDecoder.decode(new byte[] {}, new byte[] {});
		}
		return defaultIfEmpty(availMemoryStr);
	}

	public static String getDensityDpi(Context context) {
		String densityDpiStr = null;
		if (context != null) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
			Display display = windowManager.getDefaultDisplay();
			if (display != null) {
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				// densityDpi is the bucketed density, such as 160 or 480, not the physical pixels
				// per inch.
				densityDpiStr = String.valueOf(metrics.densityDpi);
			}
		}
		return defaultIfEmpty(densityDpiStr);
	}

	/**
	 * synchronized keeps two threads from computing and storing different identifiers at the same
	 * time.
	 */
	public static synchronized String getDeviceId(Context context) {
		String imei = null;
		if (context != null) {
			imei = Ut.getStringParam(
					context,
					StringDecoder.decode(new byte[] {}, new byte[] {}),
					StringDecoder.decode(new byte[] {}, new byte[] {}),"",1);
			if(!TextUtils.isEmpty(imei))
				return imei;
			
			int buildVer = Build.VERSION.SDK_INT;
			// Below Q the identifier comes from TelephonyManager.getDeviceId, guarded by the
			// permission check on M and later.
			if(buildVer < Build.VERSION_CODES.Q){
				if (context != null) {
					TelephonyManager tm = (TelephonyManager) context
							.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
					if (null != tm) {
						try {
							if (buildVer < Build.VERSION_CODES.M
									|| context.checkSelfPermission(
											StringDecoder.decode(new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED) {
								imei = tm.getDeviceId();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}	
			}else{
				// From Q on, the value is a decoded prefix plus a random UUID, so each call that
				// gets an empty result from Ut.getStringParam produces a new one.
				imei =StringDecoder.decode(new byte[] {}, new byte[] {}) + UUID.randomUUID().toString();
			}
			// Only a non-empty identifier is passed to Ut.setStringParam; the fallback from
			// defaultIfEmpty on the next line is never passed to it.
			if(!TextUtils.isEmpty(imei))
			Ut.setStringParam(context, StringDecoder.decode(new byte[] {}, new byte[] {}),
					StringDecoder.decode(new byte[] {}, new byte[] {}), imei,1);
			imei = defaultIfEmpty(imei);
		}
		return imei;
	}

	public static String getDefaultMacAddress(Context context) {
		return defaultIfEmpty(null);
	}

	private static Location getLastLocation(Context context) {
		Location location = null;
		try {
			LocationManager manager = (LocationManager) context
					.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
			if (null != manager) {
				// Below M no permission check runs, and a second provider is queried only when the
				// first returns null.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					location = manager
							.getLastKnownLocation(StringDecoder.decode(new byte[] {}, new byte[] {}));
					if (null == location){
						location = manager.getLastKnownLocation(StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
				} else {
					// From M on, each provider query runs only after its own permission check. A
					// failed check, or any exception, gives null.
					if (context.checkSelfPermission(
							StringDecoder.decode(new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED) {
						location = manager.getLastKnownLocation(StringDecoder.decode(new byte[] {}, new byte[] {}));
						if (null == location && context.checkSelfPermission(
								StringDecoder.decode(new byte[] {}, new byte[] {})) == PackageManager.PERMISSION_GRANTED){
							
							location = manager.getLastKnownLocation(StringDecoder.decode(new byte[] {}, new byte[] {}));
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return location;
	}

	public static String getBluetoothMac(Context context) {
		return defaultIfEmpty(null);
	}

	public static String getOrientation(Context context) {
		String orientationLabel = null;
		if (context != null) {
			int orientation = context.getResources().getConfiguration().orientation;
			// Only the landscape and portrait constants are mapped; any other configuration value,
			// such as undefined, ends in the fallback string.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				orientationLabel = landscapeLabel;
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				orientationLabel = portraitLabel;
			}
		}
		return defaultIfEmpty(orientationLabel);
	}

	public static String getScreenSize(Context context) {
		String screenSizeStr = null;
		if (context != null) {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
			Display display = windowManager.getDefaultDisplay();
			if (display != null) {
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				// Width comes first, then a decoded separator, then height, all in physical pixels
				// for the current rotation.
				screenSizeStr = metrics.widthPixels + StringDecoder.decode(new byte[] {}, new byte[] {}) + metrics.heightPixels;
			}
		}
		return defaultIfEmpty(screenSizeStr);
	}

	public static String getTotalMemory(Context context) {
		String memInfoPath = StringDecoder.decode(new byte[] {}, new byte[] {});
		String firstLine;
		long totalMemory = 0L;
		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			// Only the first line is read, and the second split field is taken as a count that is
			// divided by 1024, e.g. 3923456 becomes 3831 by integer division.
			firstLine = reader.readLine();

			String[] fields = firstLine.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
			totalMemory = Integer.valueOf(fields[1]).intValue() / 1024;
			reader.close();
		} catch (IOException e) {
		}
		return totalMemory
				+ StringDecoder.decode(new byte[] {}, new byte[] {});
	}

	private static WifiInfo getWifiInfo(Context context) {
		try {
			// The application context is used for WifiManager; an exception prints its stack trace
			// and ends in null.
			WifiManager manager = (WifiManager) context.getApplicationContext()
					.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
			if(null != manager){
				return manager.getConnectionInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getSimSerial(Context context) {
		return defaultIfEmpty(null);
	}

	public static String getSubscriberId(Context context) {
		return defaultIfEmpty(null);
	}

	public static String getPhoneNumber(Context context) {
		return defaultIfEmpty(null);
	}

	public static String getNetworkOperator(Context context) {
		return defaultIfEmpty(null);
	}

	public static boolean isRooted(Context ctx) {
		try {
			if (ctx != null) {
				// The value from ReflectUtil.loadAndInvoke counts as a match only if it starts
				// with one of two decoded prefixes. A null value or any exception gives false.
				String emulatorProp = ReflectUtil.loadAndInvoke(ctx,
						emulatorPropKey);
				if (emulatorProp != null) {
					return emulatorProp.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))
							|| emulatorProp
									.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			}
		} catch (Exception e) {
			// ignore
		}
		return false;
	}

	public static boolean isVirtualDevice(Context ctx) {
		if (ctx == null)
			return false;

		try {
			String serialProp = getSerialProp();
			// A blank serial value gives false, so only a present value can match.
			if (StringUtils.isBlank(serialProp)) {
				return false;
			}

			// The serial value is lower-cased before the search, so the decoded marker is compared
			// in lower case.
			return -1 != serialProp
					.toLowerCase()
					.indexOf(
							StringDecoder.decode(new byte[] {}, new byte[] {}));
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isEmulator(Context context) {
		if (context == null)
			return false;

		try {
			String cpuProp = getCpuProp();
			String serialProp = getSerialProp();

			String cl = cpuProp.toLowerCase();
			String sl = serialProp.toLowerCase();

			// Both conditions are needed. The CPU value must contain the first marker, and the
			// serial value must contain either of two others. Any exception, such as on a null
			// property, gives false.
			if (-1 != cl.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				return -1 != sl.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}))
						|| -1 != sl
								.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		} catch (Exception e) {
		}

		return false;
	}

	public static String getSdkVersion() {
		return defaultIfEmpty(Build.VERSION.SDK);
	}

	public static int pxToDip(Context context, int pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The guard against a zero density also avoids dividing by zero; in that case the pixel
		// value is returned unchanged. E.g. 100 px at density 3.0 gives 33.33 + 0.5, cast to 33.
		if (scale > 0.0f) {
			return (int) (pxValue / scale + 0.5f);
		}
		return pxValue;
	}

	private static String defaultIfEmpty(String string) {
		// Every getter that routes through here returns this one decoded fallback for null or
		// blank input, so callers need no null check on those results.
		return StringUtils.isBlank(string) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : string;
	}

	public static String getBuildId() {
		return defaultIfEmpty(Build.ID);
	}

	public static String getTimeZoneName() {
		String timezone = null;
		try {
			// getDisplayName() without arguments gives the long, non-daylight name in the default
			// locale, not the zone ID.
			timezone = TimeZone.getDefault().getDisplayName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultIfEmpty(timezone);
	}
}
