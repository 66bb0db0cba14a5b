package com.intellij.navigation;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Stand-in for com.intellij.navigation.ColoredItemPresentation: a presentation drawn with its own text attributes. */
public interface ColoredItemPresentation extends ItemPresentation {
  TextAttributesKey getTextAttributesKey();
}
