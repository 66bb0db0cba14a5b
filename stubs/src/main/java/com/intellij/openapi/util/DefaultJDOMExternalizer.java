package com.intellij.openapi.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.jdom.Element;

/**
 * Stand-in for com.intellij.openapi.util.DefaultJDOMExternalizer: an object's public fields (strings, primitives and
 * their boxes) as {@code <option name=".." value=".."/>} children of an element, and back.
 */
public class DefaultJDOMExternalizer {
  public static void writeExternal(Object data, Element parentNode) throws WriteExternalException {
    for (Field field : data.getClass().getFields()) {
      if (!isExternalizable(field)) continue;
      try {
        Object value = field.get(data);
        Element option = new Element("option");
        option.setAttribute("name", field.getName());
        if (value != null) option.setAttribute("value", String.valueOf(value));
        parentNode.addContent(option);
      }
      catch (IllegalAccessException e) {
        throw new WriteExternalException(e.getMessage());
      }
    }
  }

  public static void readExternal(Object data, Element parentNode) throws InvalidDataException {
    for (Object child : parentNode.getChildren("option")) {
      Element option = (Element)child;
      String name = option.getAttributeValue("name");
      String value = option.getAttributeValue("value");
      try {
        Field field = data.getClass().getField(name);
        if (!isExternalizable(field)) continue;
        field.set(data, convert(field.getType(), value));
      }
      catch (NoSuchFieldException e) {
        // an option of a field that is gone: skipped
      }
      catch (IllegalAccessException | IllegalArgumentException e) {
        throw new InvalidDataException(e.getMessage());
      }
    }
  }

  private static boolean isExternalizable(Field field) {
    int modifiers = field.getModifiers();
    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)) return false;
    Class<?> type = field.getType();
    return type == String.class || type.isPrimitive() || type == Integer.class || type == Boolean.class || type == Long.class;
  }

  private static Object convert(Class<?> type, String value) {
    if (type == String.class) return value;
    if (value == null) return type.isPrimitive() ? null : null;
    if (type == int.class || type == Integer.class) return Integer.valueOf(value);
    if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(value);
    if (type == long.class || type == Long.class) return Long.valueOf(value);
    if (type == double.class) return Double.valueOf(value);
    if (type == float.class) return Float.valueOf(value);
    if (type == short.class) return Short.valueOf(value);
    if (type == byte.class) return Byte.valueOf(value);
    if (type == char.class) return value.isEmpty() ? '\0' : value.charAt(0);
    return value;
  }
}
