// Stand-in for the Ezviz open SDK's bean converter (com.videogo.util.ReflectionUtils): copies a
// bean's fields (its class and superclasses, static ones left out) to and from a JSONObject under
// the field names, so both directions use the same keys. Numbers, booleans, strings and enums
// (by name) are copied; lists and other objects are left out.
package com.videogo.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtils {

    public static JSONObject convObjectToJSON(Object object) {
        JSONObject json = new JSONObject();
        if (object == null) return json;
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!copied(field) || json.has(field.getName())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    json.put(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value);
                } catch (IllegalAccessException | JSONException e) {
                    LogUtil.errorLog("ReflectionUtils", field.getName() + ": " + e);
                }
            }
        }
        return json;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void convJSONToObject(JSONObject json, Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String name = field.getName();
                if (!copied(field) || !json.has(name) || json.isNull(name)) continue;
                Class<?> type = field.getType();
                try {
                    field.setAccessible(true);
                    if (type == int.class || type == Integer.class) field.set(object, json.getInt(name));
                    else if (type == long.class || type == Long.class) field.set(object, json.getLong(name));
                    else if (type == boolean.class || type == Boolean.class) field.set(object, json.getBoolean(name));
                    else if (type == double.class || type == Double.class) field.set(object, json.getDouble(name));
                    else if (type == float.class || type == Float.class) field.set(object, (float) json.getDouble(name));
                    else if (type == String.class) field.set(object, json.getString(name));
                    else if (type.isEnum()) field.set(object, Enum.valueOf((Class) type, json.getString(name)));
                } catch (IllegalAccessException | JSONException | IllegalArgumentException e) {
                    LogUtil.errorLog("ReflectionUtils", name + ": " + e);
                }
            }
        }
    }

    private static boolean copied(Field field) {
        if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) return false;
        Class<?> type = field.getType();
        return type.isPrimitive() || type == String.class || type.isEnum() || Number.class.isAssignableFrom(type)
                || type == Boolean.class;
    }
}
