// Stand-in for the host: the key of a colour of an editor colour scheme.
package com.intellij.openapi.editor.colors;

/** Stand-in for com.intellij.openapi.editor.colors.ColorKey. */
public final class ColorKey {
  private final String myName;

  private ColorKey(String name) { myName = name; }

  /**
   * Each call makes a new key, so two keys with the same name are never equal, unlike IntelliJ,
   * which keeps one key per name.
   */
  public static ColorKey createColorKey(String name) { return new ColorKey(name); }

  public String getExternalName() { return myName; }
  public String toString() { return myName; }
}
