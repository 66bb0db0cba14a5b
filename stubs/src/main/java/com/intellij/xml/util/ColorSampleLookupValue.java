package com.intellij.xml.util;

/** Stand-in for com.intellij.xml.util.ColorSampleLookupValue: only what this project calls, see stubs/README.md. */
public class ColorSampleLookupValue {
  private final String myName;
  private final String myValue;
  public ColorSampleLookupValue(String name, String value) { myName = name; myValue = value; }
  public String getPresentation() { return myName != null ? myName : myValue; }
  public String getValue() { return myValue; }
  public static void addColorPreviewAndCodeToLookup(java.awt.Color color, StringBuilder buf) {
    if (color == null) return;
    final String code = String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    buf.append("<div style=\"background-color: ").append(code).append("\">&nbsp;</div>").append(code).append("<br>");
  }
}
