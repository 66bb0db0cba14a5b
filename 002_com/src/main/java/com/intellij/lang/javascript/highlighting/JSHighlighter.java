package com.intellij.lang.javascript.highlighting;

import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import java.util.HashMap;
import java.util.Map;

/**
 * JavaScript highlighting: the keys of the kinds of symbols that semantic highlighting tells apart. A dialect's
 * highlighter maps these keys to its own (see {@link #getMappedKey}); JavaScript itself maps none.
 */
public class JSHighlighter {
  public static final TextAttributesKey JS_KEYWORD =
    TextAttributesKey.createTextAttributesKey("JS.KEYWORD", SyntaxHighlighterColors.KEYWORD);
  public static final TextAttributesKey JS_CLASS =
    TextAttributesKey.createTextAttributesKey("JS.CLASS", CodeInsightColors.CLASS_NAME_ATTRIBUTES);
  public static final TextAttributesKey JS_INTERFACE =
    TextAttributesKey.createTextAttributesKey("JS.INTERFACE", CodeInsightColors.CLASS_NAME_ATTRIBUTES);
  public static final TextAttributesKey JS_INSTANCE_MEMBER_FUNCTION =
    TextAttributesKey.createTextAttributesKey("JS.INSTANCE_MEMBER_FUNCTION", (TextAttributesKey)null);
  public static final TextAttributesKey JS_STATIC_MEMBER_FUNCTION =
    TextAttributesKey.createTextAttributesKey("JS.STATIC_MEMBER_FUNCTION", CodeInsightColors.STATIC_METHOD_ATTRIBUTES);
  public static final TextAttributesKey JS_GLOBAL_FUNCTION =
    TextAttributesKey.createTextAttributesKey("JS.GLOBAL_FUNCTION", CodeInsightColors.STATIC_METHOD_ATTRIBUTES);
  public static final TextAttributesKey JS_INSTANCE_MEMBER_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.INSTANCE_MEMBER_VARIABLE", CodeInsightColors.INSTANCE_FIELD_ATTRIBUTES);
  public static final TextAttributesKey JS_STATIC_MEMBER_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.STATIC_MEMBER_VARIABLE", CodeInsightColors.INSTANCE_FIELD_ATTRIBUTES);
  public static final TextAttributesKey JS_LOCAL_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.LOCAL_VARIABLE", CodeInsightColors.LOCAL_VARIABLE_ATTRIBUTES);
  public static final TextAttributesKey JS_GLOBAL_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.GLOBAL_VARIABLE", CodeInsightColors.INSTANCE_FIELD_ATTRIBUTES);
  public static final TextAttributesKey JS_PARAMETER =
    TextAttributesKey.createTextAttributesKey("JS.PARAMETER", CodeInsightColors.PARAMETER_ATTRIBUTES);

  /** A dialect's own key for each JavaScript key it styles differently. */
  protected final Map<TextAttributesKey, TextAttributesKey> myKeysMap = new HashMap<TextAttributesKey, TextAttributesKey>();

  /** This highlighter's key for a JavaScript key: the dialect's own one, or the key itself. */
  public TextAttributesKey getMappedKey(TextAttributesKey original) {
    TextAttributesKey mapped = myKeysMap.get(original);
    return mapped != null ? mapped : original;
  }
}
