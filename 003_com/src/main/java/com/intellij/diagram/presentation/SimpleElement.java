/*
 * Builds a JDOM element in a single constructor call.
 */
package com.intellij.diagram.presentation;

import org.jdom.Element;

/** An XML element with attributes given as name, value, name, value ... */
public class SimpleElement extends Element {
  public SimpleElement(String name, String... attributes) {
    super(name);
    // Reads pairs two at a time: an odd trailing name is dropped and a pair with a null value is
    // skipped, so ("a","1","b",null,"c") sets only a=1.
    for (int i = 0; i + 1 < attributes.length; i += 2) {
      if (attributes[i + 1] != null) {
        setAttribute(attributes[i], attributes[i + 1]);
      }
    }
  }
}
