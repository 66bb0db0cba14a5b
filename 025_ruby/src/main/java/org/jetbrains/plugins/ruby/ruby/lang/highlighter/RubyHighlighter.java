/*
 * Holds the editor color settings for Ruby tokens: a string name per token kind, a default
 * TextAttributes per kind, and the TextAttributesKey built from the two. Each default starts as a
 * clone of a platform color key's default attributes and is then changed in the static block. Java
 * runs static initializers in textual order, so the fields above the static block are filled
 * first, the block then changes them, and the keys below are created only after that, so they are
 * registered with the changed attributes. The class has no instances and is used only through its
 * static fields.
 */
package org.jetbrains.plugins.ruby.ruby.lang.highlighter;

import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.EffectType;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.ui.Gray;
import com.intellij.util.ui.PlatformColors;

import java.awt.Color;
import java.awt.Font;

import org.jetbrains.annotations.NonNls;

public class RubyHighlighter {
    /**
     * Each of these strings becomes a key's name when passed to createTextAttributesKey below, and
     * that name is how a color scheme stores and finds the user's settings for the key. Renaming
     * one means settings saved under the old name no longer apply.
     */
    @NonNls
    static final String KEYWORD_ID = "RUBY_KEYWORD";
    @NonNls
    static final String COMMENT_ID = "RUBY_COMMENT";
    @NonNls
    static final String HEREDOC_ID_ID = "RUBY_HEREDOC_ID";
    @NonNls
    static final String HEREDOC_CONTENT_ID = "RUBY_HEREDOC_CONTENT";
    @NonNls
    static final String NUMBER_ID = "RUBY_NUMBER";
    @NonNls
    static final String STRING_ID = "RUBY_STRING";
    @NonNls
    static final String INTERPOLATED_STRING_ID = "RUBY_INTERPOLATED_STRING";
    @NonNls
    static final String ESCAPE_SEQUENCE_ID = "RUBY_ESCAPE_SEQUENCE";
    @NonNls
    static final String INVALID_ESCAPE_SEQUENCE_ID = "RUBY_INVALID_ESCAPE_SEQUENCE";
    @NonNls
    static final String OPERATION_SIGN_ID = "RUBY_OPERATION_SIGN";
    @NonNls
    static final String BRACKETS_ID = "RUBY_BRACKETS";
    @NonNls
    static final String EXPR_IN_STRING_ID = "RUBY_EXPR_IN_STRING";
    @NonNls
    static final String BAD_CHARACTER_ID = "RUBY_BAD_CHARACTER";
    @NonNls
    static final String REGEXP_ID = "RUBY_REGEXP";
    @NonNls
    static final String WORDS_ID = "RUBY_WORDS";
    @NonNls
    static final String IDENTIFIER_ID = "RUBY_IDENTIFIER";
    @NonNls
    static final String METHOD_NAME_ID = "RUBY_METHOD_NAME";
    @NonNls
    static final String CONSTANT_ID = "RUBY_CONSTANT";
    @NonNls
    static final String CONSTANT_DECLARATION_ID = "RUBY_CONSTANT_DECLARATION";
    @NonNls
    static final String GVAR_ID = "RUBY_GVAR";
    @NonNls
    static final String CVAR_ID = "RUBY_CVAR";
    @NonNls
    static final String IVAR_ID = "RUBY_IVAR";
    @NonNls
    static final String NTH_REF_ID = "RUBY_NTH_REF";
    @NonNls
    static final String COMMA_ID = "RUBY_COMMA";
    @NonNls
    static final String DOT_ID = "RUBY_DOT";
    @NonNls
    static final String COLON_ID = "RUBY_COLON";
    @NonNls
    static final String SEMICOLON_ID = "RUBY_SEMICOLON";
    @NonNls
    static final String HASH_ASSOC_ID = "RUBY_HASH_ASSOC";
    @NonNls
    static final String LINE_CONTINUATION_ID = "RUBY_LINE_CONTINUATION";
    /**
     * These five names are public, unlike the package-private ones above, so code outside this
     * package can refer to them.
     */
    @NonNls
    public static final String LOCAL_VARIABLE_ID = "RUBY_LOCAL_VAR_ID";
    @NonNls
    public static final String PARAMETER_ID = "RUBY_PARAMETER_ID";
    @NonNls
    public static final String SYMBOL_ID = "RUBY_SYMBOL";
    @NonNls
    public static final String RUBY_SPECIFIC_CALL_ID = "RUBY_SPECIFIC_CALL";
    @NonNls
    public static final String RUBY_PARAMDEF_CALL_ID = "RUBY_PARAMDEF_CALL";
    /**
     * Every default is cloned so that the setters in the static block change a private copy, not
     * the attributes object held by the shared platform key, which other languages also use.
     */
    public final static TextAttributes KEYWORD_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
    public final static TextAttributes COMMENT_DEFAULT_ATTRS = SyntaxHighlighterColors.DOC_COMMENT.getDefaultAttributes().clone();
    public final static TextAttributes NUMBER_DEFAULT_ATTRS = SyntaxHighlighterColors.NUMBER.getDefaultAttributes().clone();
    public final static TextAttributes STRING_DEFAULT_ATTRS = SyntaxHighlighterColors.STRING.getDefaultAttributes().clone();
    public final static TextAttributes ESCAPE_SEQUENCE_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
    public final static TextAttributes INVALID_ESCAPE_SEQUENCE_DEFAULT_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
    /**
     * The parentheses color is the base for the marks around an expression embedded in a string;
     * the key built from it is registered under EXPR_IN_STRING_ID.
     */
    public final static TextAttributes EXPR_SUBST_MARKS_DEFAULT_ATTRS = SyntaxHighlighterColors.PARENTHS.getDefaultAttributes().clone();
    public final static TextAttributes BAD_CHARACTER_DEFAULT_ATTRS = HighlighterColors.BAD_CHARACTER.getDefaultAttributes().clone();
    public final static TextAttributes COMMA_DEFAULT_ATTRS = SyntaxHighlighterColors.COMMA.getDefaultAttributes().clone();
    public final static TextAttributes DOT_DEFAULT_ATTRS = SyntaxHighlighterColors.DOT.getDefaultAttributes().clone();
    /**
     * Colon reuses the dot defaults, and semicolon on the next line reuses the comma defaults.
     * Neither is changed in the static block, so each looks like its base.
     */
    public final static TextAttributes COLON_DEFAULT_ATTRS = SyntaxHighlighterColors.DOT.getDefaultAttributes().clone();
    public final static TextAttributes SEMICOLON_DEFAULT_ATTRS = SyntaxHighlighterColors.COMMA.getDefaultAttributes().clone();
    public final static TextAttributes HASH_ASSOC_DEFAULT_ATTRS = SyntaxHighlighterColors.OPERATION_SIGN.getDefaultAttributes().clone();
    /**
     * Plain text is the base from here on, so a kind only gets its own look if the static block
     * changes it. OPERATION_SIGN, BRACKETS, IDENTIFIER and CONSTANT are never changed there and
     * stay styled as plain text.
     */
    public final static TextAttributes LINE_CONTINUATION_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes REGEXPS_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes WORDS_DEFAULT_ATTRS = SyntaxHighlighterColors.STRING.getDefaultAttributes().clone();
    public final static TextAttributes HEREDOC_ID_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes HEREDOC_CONTENT_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes GVAR_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes CVAR_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes IVAR_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes NTH_REF_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes LOCAL_VARIABLE_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes PARAMETER_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes SYMBOL_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes RUBY_SPECIFIC_CALL_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes RUBY_PARAMDEF_CALL_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes OPERATION_SIGN_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes BRACKETS_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes IDENTIFIER_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes METHOD_NAME_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    public final static TextAttributes CONSTANT_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();
    /**
     * This is the same object as CONSTANT_DEFAULT_ATTRS, not a clone, so any change made to either
     * one shows in both.
     */
    public final static TextAttributes CONSTANT_DECLARATION_DEFAULT_ATTRS = CONSTANT_DEFAULT_ATTRS;

    static {
        // Keyword and escape sequence get the same look: bold with RGB (0, 0, 128). Both start
        // from the keyword defaults.
        KEYWORD_DEFAULT_ATTRS.setFontType(Font.BOLD);
        KEYWORD_DEFAULT_ATTRS.setForegroundColor(new Color(0, 0, 128));
        COMMENT_DEFAULT_ATTRS.setFontType(Font.ITALIC);
        COMMENT_DEFAULT_ATTRS.setForegroundColor(Color.GRAY);
        // Setting PLAIN clears any bold or italic style carried over from the cloned number
        // default; the same reasoning applies to the other PLAIN calls below.
        NUMBER_DEFAULT_ATTRS.setFontType(Font.PLAIN);
        NUMBER_DEFAULT_ATTRS.setForegroundColor(PlatformColors.BLUE);
        // Only the font changes here, so interpolated strings keep the platform string color but
        // are drawn in bold.
        STRING_DEFAULT_ATTRS.setFontType(Font.BOLD);
        ESCAPE_SEQUENCE_DEFAULT_ATTRS.setFontType(Font.BOLD);
        ESCAPE_SEQUENCE_DEFAULT_ATTRS.setForegroundColor(new Color(0, 0, 128));
        // This overrides the keyword base it was cloned from: plain font, green text, and the same
        // pink background (255, 204, 204) that is given to bad characters below.
        INVALID_ESCAPE_SEQUENCE_DEFAULT_ATTRS.setFontType(Font.PLAIN);
        INVALID_ESCAPE_SEQUENCE_DEFAULT_ATTRS.setForegroundColor(new Color(0, 128, 0));
        INVALID_ESCAPE_SEQUENCE_DEFAULT_ATTRS.setBackgroundColor(new Color(255, 204, 204));
        EXPR_SUBST_MARKS_DEFAULT_ATTRS.setFontType(Font.PLAIN);
        EXPR_SUBST_MARKS_DEFAULT_ATTRS.setBackgroundColor(Gray._235);
        BAD_CHARACTER_DEFAULT_ATTRS.setFontType(Font.PLAIN);
        BAD_CHARACTER_DEFAULT_ATTRS.setBackgroundColor(new Color(255, 204, 204));
        HASH_ASSOC_DEFAULT_ATTRS.setFontType(Font.BOLD);
        HASH_ASSOC_DEFAULT_ATTRS.setForegroundColor(PlatformColors.BLUE);
        LINE_CONTINUATION_DEFAULT_ATTRS.setFontType(Font.PLAIN);
        LINE_CONTINUATION_DEFAULT_ATTRS.setBackgroundColor(Gray._245);
        REGEXPS_DEFAULT_ATTRS.setFontType(Font.BOLD);
        REGEXPS_DEFAULT_ATTRS.setForegroundColor(new Color(128, 0, 0));
        // The heredoc identifier is underlined. It needs both an effect color and the
        // LINE_UNDERSCORE effect type, because the line is drawn in the effect color.
        HEREDOC_ID_DEFAULT_ATTRS.setFontType(Font.BOLD);
        HEREDOC_ID_DEFAULT_ATTRS.setForegroundColor(Color.BLACK);
        HEREDOC_ID_DEFAULT_ATTRS.setEffectColor(Color.BLACK);
        HEREDOC_ID_DEFAULT_ATTRS.setEffectType(EffectType.LINE_UNDERSCORE);
        HEREDOC_CONTENT_DEFAULT_ATTRS.setFontType(Font.BOLD);
        HEREDOC_CONTENT_DEFAULT_ATTRS.setForegroundColor(new Color(41, 123, 222));
        GVAR_DEFAULT_ATTRS.setFontType(Font.BOLD);
        GVAR_DEFAULT_ATTRS.setForegroundColor(Color.BLACK);
        // Font.ITALIC | Font.BOLD is 2 | 1 = 3, bold italic. Instance variables get the same
        // foreground color but bold only, so the two kinds differ only by the italic.
        CVAR_DEFAULT_ATTRS.setFontType(Font.ITALIC | Font.BOLD);
        CVAR_DEFAULT_ATTRS.setForegroundColor(new Color(102, 14, 122));
        IVAR_DEFAULT_ATTRS.setFontType(Font.BOLD);
        IVAR_DEFAULT_ATTRS.setForegroundColor(new Color(102, 14, 122));
        NTH_REF_DEFAULT_ATTRS.setFontType(Font.BOLD);
        NTH_REF_DEFAULT_ATTRS.setForegroundColor(Color.BLACK);
        // Method names, local variables and parameters are all italic and are told apart by their
        // foreground colors.
        METHOD_NAME_DEFAULT_ATTRS.setForegroundColor(PlatformColors.BLUE);
        METHOD_NAME_DEFAULT_ATTRS.setFontType(Font.ITALIC);
        LOCAL_VARIABLE_DEFAULT_ATTRS.setFontType(Font.ITALIC);
        LOCAL_VARIABLE_DEFAULT_ATTRS.setForegroundColor(new Color(0, 60, 90));
        PARAMETER_DEFAULT_ATTRS.setFontType(Font.ITALIC);
        PARAMETER_DEFAULT_ATTRS.setForegroundColor(new Color(195, 117, 34));
        SYMBOL_DEFAULT_ATTRS.setFontType(Font.BOLD);
        SYMBOL_DEFAULT_ATTRS.setForegroundColor(new Color(102, 0, 153));
        // These two call kinds only become italic and otherwise keep the plain-text colors from
        // their base.
        RUBY_SPECIFIC_CALL_DEFAULT_ATTRS.setFontType(Font.ITALIC);
        RUBY_PARAMDEF_CALL_DEFAULT_ATTRS.setFontType(Font.ITALIC);

    }

    /**
     * Each key pairs one external name with one default attributes object. These fields must come
     * after the static block, or the keys would be created before the changes were made.
     */
    public final static TextAttributesKey KEYWORD = TextAttributesKey.createTextAttributesKey(KEYWORD_ID, KEYWORD_DEFAULT_ATTRS);
    public final static TextAttributesKey COMMENT = TextAttributesKey.createTextAttributesKey(COMMENT_ID, COMMENT_DEFAULT_ATTRS);
    public final static TextAttributesKey HEREDOC_ID = TextAttributesKey.createTextAttributesKey(HEREDOC_ID_ID, HEREDOC_ID_DEFAULT_ATTRS);
    public final static TextAttributesKey NUMBER = TextAttributesKey.createTextAttributesKey(NUMBER_ID, NUMBER_DEFAULT_ATTRS);
    /**
     * The simple string key takes its name from STRING_ID but its defaults from
     * WORDS_DEFAULT_ATTRS, the same object used by the WORDS key below. The bold
     * STRING_DEFAULT_ATTRS goes to INTERPOLATED_STRING on the next line.
     */
    public final static TextAttributesKey SIMPLE_STRING = TextAttributesKey.createTextAttributesKey(STRING_ID, WORDS_DEFAULT_ATTRS);
    public final static TextAttributesKey INTERPOLATED_STRING = TextAttributesKey.createTextAttributesKey(INTERPOLATED_STRING_ID, STRING_DEFAULT_ATTRS);
    public final static TextAttributesKey ESCAPE_SEQUENCE = TextAttributesKey.createTextAttributesKey(ESCAPE_SEQUENCE_ID, ESCAPE_SEQUENCE_DEFAULT_ATTRS);
    public final static TextAttributesKey INVALID_ESCAPE_SEQUENCE = TextAttributesKey.createTextAttributesKey(INVALID_ESCAPE_SEQUENCE_ID, INVALID_ESCAPE_SEQUENCE_DEFAULT_ATTRS);
    public final static TextAttributesKey OPERATION_SIGN = TextAttributesKey.createTextAttributesKey(OPERATION_SIGN_ID, OPERATION_SIGN_DEFAULT_ATTRS);
    public final static TextAttributesKey BRACKETS = TextAttributesKey.createTextAttributesKey(BRACKETS_ID, BRACKETS_DEFAULT_ATTRS);
    public final static TextAttributesKey EXPR_SUBST_MARKS = TextAttributesKey.createTextAttributesKey(EXPR_IN_STRING_ID, EXPR_SUBST_MARKS_DEFAULT_ATTRS);
    public final static TextAttributesKey BAD_CHARACTER = TextAttributesKey.createTextAttributesKey(BAD_CHARACTER_ID, BAD_CHARACTER_DEFAULT_ATTRS);
    public final static TextAttributesKey REGEXPS = TextAttributesKey.createTextAttributesKey(REGEXP_ID, REGEXPS_DEFAULT_ATTRS);
    public final static TextAttributesKey WORDS = TextAttributesKey.createTextAttributesKey(WORDS_ID, WORDS_DEFAULT_ATTRS);
    public final static TextAttributesKey HEREDOC_CONTENT = TextAttributesKey.createTextAttributesKey(HEREDOC_CONTENT_ID, HEREDOC_CONTENT_DEFAULT_ATTRS);
    public final static TextAttributesKey IDENTIFIER = TextAttributesKey.createTextAttributesKey(IDENTIFIER_ID, IDENTIFIER_DEFAULT_ATTRS);
    public final static TextAttributesKey METHOD_NAME = TextAttributesKey.createTextAttributesKey(METHOD_NAME_ID, METHOD_NAME_DEFAULT_ATTRS);
    public final static TextAttributesKey CONSTANT = TextAttributesKey.createTextAttributesKey(CONSTANT_ID, CONSTANT_DEFAULT_ATTRS);
    /**
     * This key has its own name, but its default object is the same one used by CONSTANT, so the
     * two start out looking the same.
     */
    public final static TextAttributesKey CONSTANT_DECLARATION = TextAttributesKey.createTextAttributesKey(CONSTANT_DECLARATION_ID, CONSTANT_DECLARATION_DEFAULT_ATTRS);
    public final static TextAttributesKey GVAR = TextAttributesKey.createTextAttributesKey(GVAR_ID, GVAR_DEFAULT_ATTRS);
    public final static TextAttributesKey CVAR = TextAttributesKey.createTextAttributesKey(CVAR_ID, CVAR_DEFAULT_ATTRS);
    public final static TextAttributesKey IVAR = TextAttributesKey.createTextAttributesKey(IVAR_ID, IVAR_DEFAULT_ATTRS);
    /**
     * The field is called GROUP_REF, but its name and defaults come from the NTH_REF constants.
     */
    public final static TextAttributesKey GROUP_REF = TextAttributesKey.createTextAttributesKey(NTH_REF_ID, NTH_REF_DEFAULT_ATTRS);
    public final static TextAttributesKey COMMA = TextAttributesKey.createTextAttributesKey(COMMA_ID, COMMA_DEFAULT_ATTRS);
    public final static TextAttributesKey DOT = TextAttributesKey.createTextAttributesKey(DOT_ID, DOT_DEFAULT_ATTRS);
    public final static TextAttributesKey COLON = TextAttributesKey.createTextAttributesKey(COLON_ID, COLON_DEFAULT_ATTRS);
    public final static TextAttributesKey SEMICOLON = TextAttributesKey.createTextAttributesKey(SEMICOLON_ID, SEMICOLON_DEFAULT_ATTRS);
    public final static TextAttributesKey HASH_ASSOC = TextAttributesKey.createTextAttributesKey(HASH_ASSOC_ID, HASH_ASSOC_DEFAULT_ATTRS);
    public final static TextAttributesKey LINE_CONTINUATION = TextAttributesKey.createTextAttributesKey(LINE_CONTINUATION_ID, LINE_CONTINUATION_DEFAULT_ATTRS);
    public final static TextAttributesKey LOCAL_VARIABLE = TextAttributesKey.createTextAttributesKey(LOCAL_VARIABLE_ID, LOCAL_VARIABLE_DEFAULT_ATTRS);
    public final static TextAttributesKey PARAMETER = TextAttributesKey.createTextAttributesKey(PARAMETER_ID, PARAMETER_DEFAULT_ATTRS);
    public final static TextAttributesKey SYMBOL = TextAttributesKey.createTextAttributesKey(SYMBOL_ID, SYMBOL_DEFAULT_ATTRS);
    public final static TextAttributesKey RUBY_SPECIFIC_CALL = TextAttributesKey.createTextAttributesKey(RUBY_SPECIFIC_CALL_ID, RUBY_SPECIFIC_CALL_DEFAULT_ATTRS);
    public final static TextAttributesKey RUBY_PARAMDEF_CALL = TextAttributesKey.createTextAttributesKey(RUBY_PARAMDEF_CALL_ID, RUBY_PARAMDEF_CALL_DEFAULT_ATTRS);

    /**
     * The private constructor stops anyone from creating an instance; all members are static.
     */
    private RubyHighlighter(){
    }
}
