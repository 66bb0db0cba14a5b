package com.intellij.openapi.editor.colors;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.openapi.editor.colors.EditorColorsScheme: the colours an editor paints with, by key. */
public class EditorColorsScheme {
  private final Map<ColorKey, Color> myColors = new HashMap<ColorKey, Color>();

  /**
   * Gives null for any key not set here, whereas IntelliJ falls back to the scheme's defaults.
   */
  public Color getColor(ColorKey key) { return myColors.get(key); }
  public void setColor(ColorKey key, Color color) { myColors.put(key, color); }
  public Color getDefaultBackground() { return Color.WHITE; }
  private final Map<EditorFontType, java.awt.Font> myFonts = new HashMap<EditorFontType, java.awt.Font>();
  /** The editor font of the style: monospaced, 12 points, unless set. */
  public java.awt.Font getFont(EditorFontType type) {
    java.awt.Font font = myFonts.get(type);
    if (font != null) return font;
    int style = type == EditorFontType.BOLD || type == EditorFontType.CONSOLE_BOLD ? java.awt.Font.BOLD
              : type == EditorFontType.ITALIC || type == EditorFontType.CONSOLE_ITALIC ? java.awt.Font.ITALIC
              : type == EditorFontType.BOLD_ITALIC || type == EditorFontType.CONSOLE_BOLD_ITALIC ? java.awt.Font.BOLD | java.awt.Font.ITALIC
              : java.awt.Font.PLAIN;
    return new java.awt.Font(java.awt.Font.MONOSPACED, style, 12);
  }
  public void setFont(EditorFontType type, java.awt.Font font) { myFonts.put(type, font); }
  public Color getDefaultForeground() { return Color.BLACK; }
  /**
   * Returns only the key's own default attributes, which may be null; IntelliJ also follows the
   * key's fallback.
   */
  public com.intellij.openapi.editor.markup.TextAttributes getAttributes(TextAttributesKey key) { return key == null ? null : key.getDefaultAttributes(); }
}
