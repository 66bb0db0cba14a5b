package com.intellij.openapi.options.colors;

/** Stand-in for com.intellij.openapi.options.colors.ColorDescriptor: a plain color option of a color settings page. */
public final class ColorDescriptor {
  public static final ColorDescriptor[] EMPTY_ARRAY = new ColorDescriptor[0];
}
