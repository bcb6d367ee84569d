/*
 * Reflection helpers that find a declared field by name and read or write it, turning access
 * failures into null results or no-ops.
 */
package com.custom.fonts;

import java.lang.reflect.Field;

/**
 * Reflection utilities.
 */
final class ReflectionUtils {
  static Object readField(Field field, Object target) {
    Object object;
    try {
      object = field.get(target);
    } catch (IllegalAccessException ex) {
      object = null;
    }
    return object;
  }

  /**
   * Searches only fields declared on klass itself, not inherited ones; an unknown name returns
   * null.
   */
  static Field findField(Class klass, String name) {
    Field f;
    try {
      f = klass.getDeclaredField(name);
      f.setAccessible(true);
    } catch (NoSuchFieldException ex) {
      f = null;
    }
    return f;
  }
  static void writeField(Field f, Object arg, Object value) {
    try {
      f.set(arg, value);
    } catch (IllegalAccessException e) {
    }
  }
}
