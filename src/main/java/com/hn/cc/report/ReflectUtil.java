/*
 * Reflection helpers that read and write fields, call methods and build objects on classes found
 * by name, optionally through a given class loader. Every lookup goes through findClass, which
 * returns null on failure. Most helpers catch all exceptions and return null, so a null result can
 * mean either failure or a genuine null. System properties are read by calling a getter on a class
 * named by a constant, with results cached per key.
 */
package com.hn.cc.report;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtil {

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones; a
     * missing class or field is printed and otherwise ignored.
     */
    public static void setFieldValue(ClassLoader classLoader, Object obj, String className, String fieldName, Object value) {
        try {
            Class<?> cls = findClass(classLoader, className);
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * obj may be null for a static field, since Field.get ignores the receiver in that case.
     */
    public static Object getFieldValue(ClassLoader classLoader, Object obj, String className, String fieldName) {
        try {
            Class<?> cls = findClass(classLoader, className);
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the two methods above, it does not call setAccessible, so a field this class may not
     * access yields null.
     */
    public static Object getStaticFieldValue(ClassLoader classLoader, String className, String fieldName) {
        try {
            Class<?> cls = findClass(classLoader, className);
            Field field = cls.getDeclaredField(fieldName);
            return field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null obj returns null before any lookup; a void method or a null return also gives null.
     */
    public static Object invokeMethod(ClassLoader classLoader, Object obj, String className, String methodName, Class<?>[] paramTypes, Object... args) {
        if (obj == null) {
            return null;
        }
        Object result = null;
        try {
            Method method = findClass(classLoader, className).getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            result = method.invoke(obj, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The receiver argument is ignored for static methods; failures are logged with their message
     * through Ut.logD rather than as a stack trace.
     */
    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] paramTypes, Object... args) {
        if (cls == null) {
            return null;
        }
        Object result = null;
        try {
            Method method = cls.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            result = method.invoke(cls, args);
        } catch (Exception e) {
            Ut.logD(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return result;
    }

    public static Object invokeMethodByName(ClassLoader classLoader, String className, String methodName, Class<?>[] paramTypes, Object... args) {
        // If findClass fails it returns null, and invokeStaticMethod's null check turns that into
        // a null result.
        return invokeStaticMethod(findClass(classLoader, className), methodName, paramTypes, args);
    }

    public static Object newInstance(ClassLoader classLoader, String className, Class<?>[] paramTypes, Object[] args) {
        Object obj = null;
        try {
            Constructor<?> constructor = findClass(classLoader, className).getDeclaredConstructor(paramTypes);
            obj = constructor.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Class<?> findClass(ClassLoader classLoader, String className) {
        try {
            // forName with initialize true runs the class's static initializers; a null loader
            // uses this class's own loader.
            return classLoader != null ? Class.forName(className, true, classLoader) : Class.forName(className);
        } catch (Exception e) {
            Ut.logD(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    // System properties, read through the system class that holds them (class and method names hidden)
    private static final String PROPS_CLASS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String GET_METHOD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by property name; also stores null results.
     */
    private static final Map<String, String> propertyCache = new HashMap<>();

    // the property's value, read once and kept; null when it can't be read
    public static synchronized String invokeCached(String key) {
        // containsKey rather than a null check means a failed read is cached as null and never
        // retried.
        if (!propertyCache.containsKey(key)) {
            propertyCache.put(key, getProperty(null, key));
        }
        return propertyCache.get(key);
    }

    // the property's value read now through the app's class loader; null when it can't be read
    public static String loadAndInvoke(Context context, String key) {
        // Not cached, so each call reads the value again; context must be non-null.
        return getProperty(context.getClassLoader(), key);
    }

    private static String getProperty(ClassLoader loader, String key) {
        Object value = invokeMethodByName(loader, PROPS_CLASS, GET_METHOD, new Class<?>[]{String.class}, key);
        // Any non-null result is converted with toString.
        return value == null ? null : value.toString();
    }
}
