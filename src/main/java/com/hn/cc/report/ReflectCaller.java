package com.hn.cc.report;

import java.lang.reflect.Method;

public class ReflectCaller {
	// Invokes a static method taking an int on a class looked up by name.
	public static void setLogLevel(int level) {
		try {
			Class<?> clazz = Class.forName(StringDecoder2.decode(new byte[] {}, new byte[] {}));
			Method method = clazz.getMethod(StringDecoder2.decode(new byte[] {}, new byte[] {}), int.class);
			if (method != null) {
				method.invoke(clazz, level);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
