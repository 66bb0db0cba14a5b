package com.intellij.ide.highlighter;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.ide.highlighter.HtmlFileHighlighter: keeps the colour keys that embedded languages register for their tokens. */
public class HtmlFileHighlighter {
  private static final Map<IElementType, TextAttributesKey> ourKeys1 = new HashMap<IElementType, TextAttributesKey>();
  private static final Map<IElementType, TextAttributesKey> ourKeys2 = new HashMap<IElementType, TextAttributesKey>();

  /**
   * Kept but never read here; host's HTML highlighting colours embedded tokens with them.
   */
  public static synchronized void registerEmbeddedTokenAttributes(Map<IElementType, TextAttributesKey> keys1, Map<IElementType, TextAttributesKey> keys2) {
    if (keys1 != null) ourKeys1.putAll(keys1);
    if (keys2 != null) ourKeys2.putAll(keys2);
  }
}
