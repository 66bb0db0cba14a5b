// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xml;

/** Stand-in for com.intellij.xml.XmlAttributeDescriptor: only what this project calls, see stubs/README.md. */
public class XmlAttributeDescriptor {
  public <R> R getDeclaration() { return null; }
  /**
   * Always null in this stub, where the IntelliJ Platform descriptor gives the attribute's name.
   */
  public <R> R getName() { return null; }
  public <R> R getDefaultValue() { return null; }
  public boolean isEnumerated() { return false; }
  public <R> R getEnumeratedValues() { return null; }
}
