package com.intellij.openapi.editor.markup;

/** Stand-in for com.intellij.openapi.editor.markup.EffectType: how an effect line is drawn. */
public enum EffectType {
  LINE_UNDERSCORE, WAVE_UNDERSCORE, BOXED, STRIKEOUT, BOLD_LINE_UNDERSCORE, BOLD_DOTTED_LINE, SEARCH_MATCH, ROUNDED_BOX
}
