// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.highlighting;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Written from its callers in this project: only the members that they use. */
public class JSHighlighter {
  public static final TextAttributesKey JS_CLASS = null;
  public static final TextAttributesKey JS_INSTANCE_MEMBER_FUNCTION = null;
  public static final TextAttributesKey JS_INSTANCE_MEMBER_VARIABLE = null;
  public static final TextAttributesKey JS_LOCAL_VARIABLE = null;
  public static final TextAttributesKey JS_GLOBAL_VARIABLE = null;
  public static final TextAttributesKey JS_INTERFACE = null;
  public static final TextAttributesKey JS_KEYWORD = null;
  public static final TextAttributesKey JS_STATIC_MEMBER_FUNCTION = null;
  public static final TextAttributesKey JS_GLOBAL_FUNCTION = null;
  public static final TextAttributesKey JS_PARAMETER = null;
  public static final TextAttributesKey JS_STATIC_MEMBER_VARIABLE = null;
  public TextAttributesKey getMappedKey(TextAttributesKey p0) { return null; }
}
