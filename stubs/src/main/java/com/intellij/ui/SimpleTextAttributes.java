package com.intellij.ui;

import java.awt.Color;
import java.awt.Font;

/** Stand-in for com.intellij.ui.SimpleTextAttributes: only what this project calls, see stubs/README.md. */
public class SimpleTextAttributes {
  public static final int STYLE_PLAIN = Font.PLAIN;
  public static final int STYLE_BOLD = Font.BOLD;
  public static final int STYLE_ITALIC = Font.ITALIC;
  public static final int STYLE_STRIKEOUT = 4;
  public static final int STYLE_WAVED = 8;
  public static final int STYLE_UNDERLINE = 16;

  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, null);
  public static final SimpleTextAttributes REGULAR_BOLD_ATTRIBUTES = new SimpleTextAttributes(STYLE_BOLD, null);
  public static final SimpleTextAttributes REGULAR_ITALIC_ATTRIBUTES = new SimpleTextAttributes(STYLE_ITALIC, null);
  public static final SimpleTextAttributes GRAY_ITALIC_ATTRIBUTES = new SimpleTextAttributes(STYLE_ITALIC, Color.GRAY);
  public static final SimpleTextAttributes GRAY_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);
  public static final SimpleTextAttributes GRAYED_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);
  public static final SimpleTextAttributes ERROR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.RED);
  public static final SimpleTextAttributes EXCLUDED_ATTRIBUTES = new SimpleTextAttributes(STYLE_ITALIC, Color.GRAY);

  private final int myStyle;
  private final Color myFgColor;
  private final Color myWaveColor;
  private Color myBgColor;

  public SimpleTextAttributes(Color bgColor, Color fgColor, Color waveColor, int style) {
    this(style, fgColor, waveColor);
    myBgColor = bgColor;
  }

  public SimpleTextAttributes(int style, Color fgColor) {
    this(style, fgColor, null);
  }

  public SimpleTextAttributes(int style, Color fgColor, Color waveColor) {
    myStyle = style;
    myFgColor = fgColor;
    myWaveColor = waveColor;
  }

  public int getStyle() { return myStyle; }
  /**
   * Only the foreground and bold or italic carry over here; IntelliJ's also keeps the background
   * and turns waved, strikeout and underline styles into effects.
   */
  public com.intellij.openapi.editor.markup.TextAttributes toTextAttributes() { return new com.intellij.openapi.editor.markup.TextAttributes(myFgColor, null, null, null, myStyle & (java.awt.Font.BOLD | java.awt.Font.ITALIC)); }
}
