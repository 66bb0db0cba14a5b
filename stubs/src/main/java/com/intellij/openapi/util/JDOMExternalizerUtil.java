// Stand-in for the host's com.intellij.openapi.util.JDOMExternalizerUtil.
package com.intellij.openapi.util;

import org.jdom.Element;

/** Stand-in for com.intellij.openapi.util.JDOMExternalizerUtil: settings kept as option children (name, value) of an element. */
public class JDOMExternalizerUtil {
  /** The value of the option child with the given name, or null. */
  public static String readField(Element parent, String fieldName) {
    for (Object child : parent.getChildren("option")) {
      final Element option = (Element)child;
      if (fieldName.equals(option.getAttributeValue("name"))) return option.getAttributeValue("value");
    }
    return null;
  }

  /** Adds an option child with the given name and value. */
  public static void writeField(Element parent, String fieldName, String value) {
    final Element option = new Element("option");
    option.setAttribute("name", fieldName);
    option.setAttribute("value", value == null ? "" : value);
    parent.addContent(option);
  }
}
