/*
 * Defines the SASS text-attribute keys and their default looks; SASSSyntaxHighlighter assigns
 * these keys to tokens and SASSColorsPage exposes them for editing. Each key gets a stable
 * external name from its *_ID string and a default attribute object that is built first. Some
 * defaults are clones of the CSS keyword or comment defaults, with new colours set for variables,
 * @extend and mixins. The rest all share one empty TextAttributes. The static fields run in their
 * written order, and the colour block must come before the keys are created from those attribute
 * objects.
 */
package org.jetbrains.plugins.sass.highlighting;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.psi.css.impl.util.CssHighlighter;
import com.intellij.util.ui.PlatformColors;

import java.awt.Color;

import org.jetbrains.annotations.NonNls;

public class SASSHighlighter {

  /**
   * External names under which colour schemes store each key's attributes. Renaming one means
   * attributes already saved under the old name no longer match the key.
   */
  @NonNls static final String IDENTIFIER_ID = "SASS_IDENTIFIER";
  @NonNls static final String VARIABLE_ID = "SASS_VARIABLE";
  @NonNls static final String STRING_ID = "SASS_STRING";
  @NonNls static final String EXTEND_ID = "SASS_EXTEND";
  @NonNls static final String KEYWORD_ID = "SASS_KEYWORD";
  @NonNls static final String IMPORTANT_ID = "SASS_IMPORTANT";
  @NonNls static final String DEFAULT_ID = "SASS_DEFAULT";
  @NonNls static final String PROPERTY_NAME_ID = "SASS_PROPERTY_NAME";
  @NonNls static final String PROPERTY_VALUE_ID = "SASS_PROPERTY_VALUE";
  @NonNls static final String TAG_NAME_ID = "SASS_TAG_NAME";
  @NonNls static final String FUNCTION_ID = "SASS_FUNCTION";
  @NonNls static final String URL_ID = "SASS_URL";
  @NonNls static final String MIXIN_ID = "SASS_MIXIN";
  @NonNls static final String COMMENT_ID = "SASS_COMMENT";
  @NonNls static final String NUMBER_ID = "SASS_NUMBER";
  @NonNls static final String COLOR_ID = "SASS_COLOR";

  /**
   * A single empty TextAttributes shared by ten of the defaults below, so those keys start with no
   * colour or font of their own. Changing this object in place would change all ten at once.
   */
  private static TextAttributes NULL_ATTRIBUTES = new TextAttributes();

  /**
   * Cloned so that the foreground colours set in the static block change these copies and not the
   * CSS keyword defaults themselves. KEYWORD keeps its copy unchanged and so looks like a CSS
   * keyword by default.
   */
  public static final TextAttributes VARIABLE_DEFAULT_ATTRS = CssHighlighter.CSS_KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes EXTEND_DEFAULT_ATTRS = CssHighlighter.CSS_KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes KEYWORD_DEFAULT_ATTRS = CssHighlighter.CSS_KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes MIXIN_DEFAULT_ATTRS = CssHighlighter.CSS_KEYWORD.getDefaultAttributes().clone();
  /**
   * An unmodified copy of the CSS comment look, kept separate from the CSS original.
   */
  public static final TextAttributes COMMENT_DEFAULT_ATTRS = CssHighlighter.CSS_COMMENT.getDefaultAttributes().clone();
  public static final TextAttributes IDENTIFIER_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes STRING_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes IMPORTANT_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes DEFAULT_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes PROPERTY_NAME_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes PROPERTY_VALUE_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes TAG_NAME_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes FUNCTION_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes URL_DEFAULT_ATTRS = NULL_ATTRIBUTES;
  public static final TextAttributes NUMBER_DEFAULT_ATTRS = NULL_ATTRIBUTES;

  static {
    // Runs after the clones above exist and before the keys below are created, so the keys are
    // built from the recoloured attributes. Variables get RGB 128,0,128, mixins get RGB 0,128,128,
    // and @extend gets the platform blue.
    VARIABLE_DEFAULT_ATTRS.setForegroundColor(new Color(128, 0, 128));
    EXTEND_DEFAULT_ATTRS.setForegroundColor(PlatformColors.BLUE);
    MIXIN_DEFAULT_ATTRS.setForegroundColor(new Color(0, 128, 128));
  }

  public static final TextAttributesKey IDENTIFIER = TextAttributesKey.createTextAttributesKey(IDENTIFIER_ID, IDENTIFIER_DEFAULT_ATTRS);
  public static final TextAttributesKey VARIABLE = TextAttributesKey.createTextAttributesKey(VARIABLE_ID, VARIABLE_DEFAULT_ATTRS);
  public static final TextAttributesKey STRING = TextAttributesKey.createTextAttributesKey(STRING_ID, STRING_DEFAULT_ATTRS);
  public static final TextAttributesKey EXTEND = TextAttributesKey.createTextAttributesKey(EXTEND_ID, EXTEND_DEFAULT_ATTRS);
  public static final TextAttributesKey KEYWORD = TextAttributesKey.createTextAttributesKey(KEYWORD_ID, KEYWORD_DEFAULT_ATTRS);
  public static final TextAttributesKey IMPORTANT = TextAttributesKey.createTextAttributesKey(IMPORTANT_ID, IMPORTANT_DEFAULT_ATTRS);
  public static final TextAttributesKey DEFAULT = TextAttributesKey.createTextAttributesKey(DEFAULT_ID, DEFAULT_DEFAULT_ATTRS);
  public static final TextAttributesKey PROPERTY_NAME = TextAttributesKey.createTextAttributesKey(PROPERTY_NAME_ID, PROPERTY_NAME_DEFAULT_ATTRS);
  public static final TextAttributesKey PROPERTY_VALUE = TextAttributesKey.createTextAttributesKey(PROPERTY_VALUE_ID, PROPERTY_VALUE_DEFAULT_ATTRS);
  public static final TextAttributesKey TAG_NAME = TextAttributesKey.createTextAttributesKey(TAG_NAME_ID, TAG_NAME_DEFAULT_ATTRS);
  public static final TextAttributesKey FUNCTION = TextAttributesKey.createTextAttributesKey(FUNCTION_ID, FUNCTION_DEFAULT_ATTRS);
  public static final TextAttributesKey URL = TextAttributesKey.createTextAttributesKey(URL_ID, URL_DEFAULT_ATTRS);
  public static final TextAttributesKey MIXIN = TextAttributesKey.createTextAttributesKey(MIXIN_ID, MIXIN_DEFAULT_ATTRS);
  public static final TextAttributesKey COMMENT = TextAttributesKey.createTextAttributesKey(COMMENT_ID, COMMENT_DEFAULT_ATTRS);
  public static final TextAttributesKey NUMBER = TextAttributesKey.createTextAttributesKey(NUMBER_ID, NUMBER_DEFAULT_ATTRS);
  /**
   * Unlike the others, COLOR takes IDENTIFIER as its fallback key instead of its own default
   * attributes. Unless a scheme sets COLOR, a colour value therefore looks like an identifier.
   */
  public static final TextAttributesKey COLOR = TextAttributesKey.createTextAttributesKey(COLOR_ID, IDENTIFIER);

  /**
   * Holds constants only and is never instantiated.
   */
  private SASSHighlighter() {
  }
}
