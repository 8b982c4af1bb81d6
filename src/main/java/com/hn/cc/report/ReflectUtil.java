package com.hn.cc.report;

import com.hn.union.ad.sdk.Ut;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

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
        return invokeStaticMethod(findClass(classLoader, className), methodName, paramTypes, args);
    }

    public static Object newInstance2(ClassLoader classLoader, String className, Class<?>[] paramTypes, Object[] args) {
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
            return classLoader != null ? Class.forName(className, true, classLoader) : Class.forName(className);
        } catch (Exception e) {
            Ut.logD(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }
}
