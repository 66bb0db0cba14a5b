package com.intellij.openapi.editor.markup;

import java.awt.Color;

/** Stand-in for com.intellij.openapi.editor.markup.TextAttributes: colours and font type of a highlighted range. */
public class TextAttributes implements Cloneable {
  private Color myForegroundColor;
  private Color myBackgroundColor;
  private Color myEffectColor;
  private EffectType myEffectType;
  private int myFontType;

  public TextAttributes() {
  }

  public TextAttributes(Color foregroundColor, Color backgroundColor, Color effectColor, EffectType effectType, int fontType) {
    myForegroundColor = foregroundColor;
    myBackgroundColor = backgroundColor;
    myEffectColor = effectColor;
    myEffectType = effectType;
    myFontType = fontType;
  }

  public Color getForegroundColor() { return myForegroundColor; }
  public void setForegroundColor(Color color) { myForegroundColor = color; }
  public Color getBackgroundColor() { return myBackgroundColor; }
  public void setBackgroundColor(Color color) { myBackgroundColor = color; }
  public Color getEffectColor() { return myEffectColor; }
  public void setEffectColor(Color color) { myEffectColor = color; }
  public void setEffectType(EffectType effectType) { myEffectType = effectType; }
  public int getFontType() { return myFontType; }
  private Color myErrorStripeColor;
  public Color getErrorStripeColor() { return myErrorStripeColor != null ? myErrorStripeColor : myBackgroundColor; }
  public void setFontType(int fontType) { myFontType = fontType; }

  /**
   * equals is not overridden, so a clone never equals its source, unlike IntelliJ, whose
   * TextAttributes compare by value.
   */
  @Override
  public TextAttributes clone() {
    return new TextAttributes(myForegroundColor, myBackgroundColor, myEffectColor, myEffectType, myFontType);
  }
}
