package com.hn.cc.report;

import java.lang.reflect.Method;

public class ReflectCaller {
	// Invokes a static method taking an int on a class looked up by name.
	public static void callIntMethod(int value) {
		try {
			Class<?> clazz = Class.forName(StringDecoder2.decode(new byte[] {}, new byte[] {}));
			Method method = clazz.getMethod(StringDecoder2.decode(new byte[] {}, new byte[] {}), int.class);
			if (method != null) {
				method.invoke(clazz, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
