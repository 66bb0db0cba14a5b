package com.intellij.util.xmlb;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import org.jdom.Element;

/**
 * Stand-in for com.intellij.util.xmlb.XmlSerializer: writes and reads a bean's read/write properties of string, boolean
 * or int type as {@code <option name="..." value="..."/>} children of an element (and reads its public fields so).
 */
public class XmlSerializer {
  /**
   * Public fields, which deserializeInto reads, are never written here, and the xmlb annotations
   * are ignored, whereas IntelliJ's serializer also writes public fields and honours those
   * annotations.
   */
  public static void serializeInto(Object bean, Element element) {
    for (PropertyDescriptor property : properties(bean)) {
      try {
        Object value = property.getReadMethod().invoke(bean);
        if (value == null) continue;
        element.addContent(new Element("option").setAttribute("name", property.getName()).setAttribute("value", String.valueOf(value)));
      }
      catch (ReflectiveOperationException e) {
        throw new XmlSerializationException(e);
      }
    }
  }

  public static void deserializeInto(Object bean, Element element) {
    // public fields are serialized as the properties are
    for (java.lang.reflect.Field field : bean.getClass().getFields()) {
      int modifiers = field.getModifiers();
      if (java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers)) continue;
      for (Object child : element.getChildren("option")) {
        Element option = (Element)child;
        if (!field.getName().equals(option.getAttributeValue("name"))) continue;
        try {
          field.set(bean, value(field.getType(), option.getAttributeValue("value")));
        }
        catch (IllegalAccessException | IllegalArgumentException e) {
          throw new XmlSerializationException(e);
        }
      }
    }
    for (PropertyDescriptor property : properties(bean)) {
      for (Object child : element.getChildren("option")) {
        Element option = (Element)child;
        if (!property.getName().equals(option.getAttributeValue("name"))) continue;
        String text = option.getAttributeValue("value");
        Class<?> type = property.getPropertyType();
        Object value = value(type, text);
        try {
          property.getWriteMethod().invoke(bean, value);
        }
        catch (ReflectiveOperationException e) {
          throw new XmlSerializationException(e);
        }
      }
    }
  }

  private static Object value(Class<?> type, String text) {
    return type == boolean.class || type == Boolean.class ? Boolean.valueOf(text)
         : type == int.class || type == Integer.class ? Integer.valueOf(text) : text;
  }

  private static PropertyDescriptor[] properties(Object bean) {
    try {
      BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
      java.util.List<PropertyDescriptor> result = new java.util.ArrayList<PropertyDescriptor>();
      for (PropertyDescriptor property : info.getPropertyDescriptors()) {
        Method read = property.getReadMethod();
        Class<?> type = property.getPropertyType();
        if (read != null && property.getWriteMethod() != null &&
            (type == String.class || type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class)) {
          result.add(property);
        }
      }
      return result.toArray(new PropertyDescriptor[0]);
    }
    catch (IntrospectionException e) {
      throw new XmlSerializationException(e);
    }
  }
}
