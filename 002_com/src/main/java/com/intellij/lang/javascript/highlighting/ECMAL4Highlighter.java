/*
 * Builds a highlighter on the ActionScript dialect's lexer and registers, for each listed
 * JavaScript key, an ActionScript key of its own in the dialect map of the base class.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Highlighting of ActionScript (ECMAScript L4): metadata attributes, and its own keys for the JavaScript ones. */
public class ECMAL4Highlighter extends JSHighlighter {
  /**
   * Created with no fallback key, so metadata gets only the style a color scheme assigns to it.
   */
  public static final TextAttributesKey ECMAL4_METADATA =
    TextAttributesKey.createTextAttributesKey("ECMAL4.METADATA", (TextAttributesKey)null);

  public ECMAL4Highlighter() {
    super(com.intellij.lang.javascript.DialectOptionHolder.ECMA_4);
    for (TextAttributesKey key : new TextAttributesKey[]{JS_KEYWORD, JS_CLASS, JS_INTERFACE, JS_INSTANCE_MEMBER_FUNCTION,
      JS_STATIC_MEMBER_FUNCTION, JS_GLOBAL_FUNCTION, JS_INSTANCE_MEMBER_VARIABLE, JS_STATIC_MEMBER_VARIABLE,
      JS_LOCAL_VARIABLE, JS_GLOBAL_VARIABLE, JS_PARAMETER}) {
      // The new name swaps the JS. prefix for ECMAL4., so JS.KEYWORD becomes ECMAL4.KEYWORD, and
      // the JavaScript key is its fallback, so both look alike until a scheme styles them apart.
      myKeysMap.put(key, TextAttributesKey.createTextAttributesKey("ECMAL4." + key.getExternalName().substring("JS.".length()), key));
    }
  }
}
