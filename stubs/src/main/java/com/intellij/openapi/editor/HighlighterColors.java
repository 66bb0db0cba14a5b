package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Color;
import java.awt.Font;

/** Stand-in for com.intellij.openapi.editor.HighlighterColors: plain text and bad character keys. */
public class HighlighterColors {
  public static final TextAttributesKey TEXT = TextAttributesKey.createTextAttributesKey("TEXT", new TextAttributes());
  public static final TextAttributesKey BAD_CHARACTER =
    TextAttributesKey.createTextAttributesKey("BAD_CHARACTER", new TextAttributes(Color.RED, null, null, null, Font.PLAIN));
}
