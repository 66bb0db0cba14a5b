package org.jetbrains.plugins.slim;

import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Color;
import java.awt.Font;

import org.jetbrains.annotations.NonNls;

/**
 * Holds the text attribute keys and default colours for Slim tokens.
 */
public final class SlimHighlighter {
  /**
   * These strings name the keys in colour schemes; renaming one drops user settings saved under
   * the old name.
   */
  @NonNls private static final String TAG_START_ID = "SLIM_TAG_START";
  @NonNls private static final String TAG_ID = "SLIM_TAG";
  @NonNls private static final String TAG_ATTR_KEY_ID = "SLIM_TAG_ATTR_KEY";
  @NonNls private static final String CLASS_ID = "SLIM_CLASS";
  @NonNls private static final String ID_ID = "SLIM_ID";
  @NonNls private static final String COMMENT_ID = "SLIM_COMMENT";
  @NonNls private static final String DOCTYPE_KWD_ID = "SLIM_DOCTYPE_KWD";
  @NonNls private static final String INTERPOLATION_ID = "SLIM_INTERPOLATION";
  @NonNls private static final String CALL_ID = "SLIM_CALL";
  @NonNls private static final String BAD_CHARACTER_ID = "SLIM_BAD_CHARACTER";
  @NonNls private static final String PARENTHS_ID = "SLIM_PARENTHS";
  @NonNls private static final String FILTER_ID = "SLIM_FILTER";
  @NonNls private static final String FILTER_CONTENT_ID = "SLIM_FILTER_CONTENT";
  @NonNls private static final String STRING_INTERPOLATED_ID = "SLIM_STRING_INTERPOLATED";
  @NonNls private static final String STATIC_CONTENT_ID = "SLIM_STATIC_CONTENT";
  @NonNls static final String INJECTED_CODE_ID = "SLIM_RUBY_CODE";

  /**
   * Each default is a clone, so the changes in the static block touch only this copy, not the
   * shared platform attributes.
   */
  public static final TextAttributes TAG_START_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes TAG_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes TAG_ATTR_KEY_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes CLASS_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes ID_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes COMMENT_DEFAULT_ATTRS = SyntaxHighlighterColors.DOC_COMMENT.getDefaultAttributes().clone();
  public static final TextAttributes DOCTYPE_KWD_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes INTERPOLATION_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes CALL_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes BAD_CHARACTER_DEFAULT_ATTRS = HighlighterColors.BAD_CHARACTER.getDefaultAttributes().clone();
  public static final TextAttributes PARENTHS_DEFAULT_ATTRS = SyntaxHighlighterColors.PARENTHS.getDefaultAttributes().clone();
  public static final TextAttributes FILTER_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes FILTER_CONTENT_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
  public static final TextAttributes STRING_INTERPOLATED_DEFAULT_ATTRS = SyntaxHighlighterColors.STRING.getDefaultAttributes().clone();
  public static final TextAttributes STATIC_CONTENT_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
  public static final TextAttributes INJECTED_CODE_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();


  static {
    // Static initializers run in text order: this block needs the attribute fields above already
    // assigned. Above them it would hit null, and it runs before the keys below are created. Only
    // ID, FILTER, FILTER_CONTENT and INJECTED_CODE differ from their base attributes.
    ID_DEFAULT_ATTRS.setForegroundColor(new Color(128, 0, 128));
    FILTER_DEFAULT_ATTRS.setForegroundColor(new Color(128, 0, 0));
    FILTER_CONTENT_DEFAULT_ATTRS.setFontType(Font.ITALIC);
    FILTER_CONTENT_DEFAULT_ATTRS.setBackgroundColor(new Color(245, 255, 255));

    // This tint becomes the background of the Ruby layer in SlimEditorHighlighter.
    INJECTED_CODE_DEFAULT_ATTRS.setBackgroundColor(new Color(240, 245, 240));
  }

  /**
   * Each key takes the matching default attributes changed in the static block above.
   */
  public static final TextAttributesKey TAG_START = TextAttributesKey.createTextAttributesKey(TAG_START_ID, TAG_START_DEFAULT_ATTRS);
  public static final TextAttributesKey TAG = TextAttributesKey.createTextAttributesKey(TAG_ID, TAG_DEFAULT_ATTRS);
  public static final TextAttributesKey ID = TextAttributesKey.createTextAttributesKey(ID_ID, ID_DEFAULT_ATTRS);
  public static final TextAttributesKey CLASS = TextAttributesKey.createTextAttributesKey(CLASS_ID, CLASS_DEFAULT_ATTRS);
  public static final TextAttributesKey COMMENT = TextAttributesKey.createTextAttributesKey(COMMENT_ID, COMMENT_DEFAULT_ATTRS);
  public static final TextAttributesKey DOCTYPE_KWD = TextAttributesKey.createTextAttributesKey(DOCTYPE_KWD_ID, DOCTYPE_KWD_DEFAULT_ATTRS);
  public static final TextAttributesKey INTERPOLATION = TextAttributesKey.createTextAttributesKey(INTERPOLATION_ID, INTERPOLATION_DEFAULT_ATTRS);
  public static final TextAttributesKey CALL = TextAttributesKey.createTextAttributesKey(CALL_ID, CALL_DEFAULT_ATTRS);
  public static final TextAttributesKey BAD_CHARACTER = TextAttributesKey.createTextAttributesKey(BAD_CHARACTER_ID, BAD_CHARACTER_DEFAULT_ATTRS);
  public static final TextAttributesKey PARENTHS = TextAttributesKey.createTextAttributesKey(PARENTHS_ID, PARENTHS_DEFAULT_ATTRS);
  public static final TextAttributesKey FILTER = TextAttributesKey.createTextAttributesKey(FILTER_ID, FILTER_DEFAULT_ATTRS);
  public static final TextAttributesKey FILTER_CONTENT = TextAttributesKey.createTextAttributesKey(FILTER_CONTENT_ID, FILTER_CONTENT_DEFAULT_ATTRS);
  public static final TextAttributesKey TAG_ATTR_KEY = TextAttributesKey.createTextAttributesKey(TAG_ATTR_KEY_ID, TAG_ATTR_KEY_DEFAULT_ATTRS);
  public static final TextAttributesKey STRING_INTERPOLATED = TextAttributesKey.createTextAttributesKey(STRING_INTERPOLATED_ID, STRING_INTERPOLATED_DEFAULT_ATTRS);
  public static final TextAttributesKey STATIC_CONTENT = TextAttributesKey.createTextAttributesKey(STATIC_CONTENT_ID, STATIC_CONTENT_DEFAULT_ATTRS);
  /**
   * Passed to the Ruby layer in SlimEditorHighlighter as its background.
   */
  public static final TextAttributesKey INJECTED_CODE = TextAttributesKey.createTextAttributesKey(INJECTED_CODE_ID, INJECTED_CODE_DEFAULT_ATTRS);

}
