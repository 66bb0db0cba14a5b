/*
 * Maps CSS lexer tokens to editor color keys. CssHighlighterLexer supplies the tokens, and each
 * token type is looked up in two static tables whose hits are combined by pack, so one token can
 * carry two attribute keys. The keys default to the look of existing HTML or general syntax
 * colors. The static initializer also hands both tables to the HTML and XML file highlighters, and
 * it does so once, when this class is first initialized.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.ide.highlighter.HtmlFileHighlighter;
import com.intellij.ide.highlighter.XmlFileHighlighter;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.XmlHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CssHighlighter extends SyntaxHighlighterBase {

    /**
     * Each key gets a CSS-specific external name, with default attributes copied from an HTML or
     * general syntax color. This lets a user recolor CSS apart from HTML while it looks the same
     * out of the box.
     */
    public static final TextAttributesKey CSS_IDENT =
            TextAttributesKey.createTextAttributesKey("CSS.IDENT", XmlHighlighterColors.HTML_TAG_NAME.getDefaultAttributes());
    public static final TextAttributesKey CSS_COMMENT =
            TextAttributesKey.createTextAttributesKey("CSS.COMMENT", XmlHighlighterColors.HTML_COMMENT.getDefaultAttributes());
    public static final TextAttributesKey CSS_PROPERTY_NAME =
            TextAttributesKey.createTextAttributesKey("CSS.PROPERTY_NAME", XmlHighlighterColors.HTML_ATTRIBUTE_NAME.getDefaultAttributes());
    public static final TextAttributesKey CSS_PROPERTY_VALUE =
            TextAttributesKey.createTextAttributesKey("CSS.PROPERTY_VALUE", XmlHighlighterColors.HTML_ATTRIBUTE_VALUE.getDefaultAttributes());
    public static final TextAttributesKey CSS_TAG_NAME =
            TextAttributesKey.createTextAttributesKey("CSS.TAG_NAME", XmlHighlighterColors.HTML_TAG_NAME.getDefaultAttributes());
    public static final TextAttributesKey CSS_STRING =
            TextAttributesKey.createTextAttributesKey("CSS.STRING", SyntaxHighlighterColors.STRING.getDefaultAttributes());
    public static final TextAttributesKey CSS_NUMBER =
            TextAttributesKey.createTextAttributesKey("CSS.NUMBER", SyntaxHighlighterColors.NUMBER.getDefaultAttributes());
    public static final TextAttributesKey CSS_KEYWORD =
            TextAttributesKey.createTextAttributesKey("CSS.KEYWORD", SyntaxHighlighterColors.KEYWORD.getDefaultAttributes());
    /**
     * CSS_IMPORTANT starts with the same attributes as CSS_KEYWORD. It stays a separate key so
     * that !important can be recolored on its own.
     */
    public static final TextAttributesKey CSS_IMPORTANT =
            TextAttributesKey.createTextAttributesKey("CSS.IMPORTANT", SyntaxHighlighterColors.KEYWORD.getDefaultAttributes());
    public static final TextAttributesKey CSS_FUNCTION =
            TextAttributesKey.createTextAttributesKey("CSS.FUNCTION", XmlHighlighterColors.HTML_TAG_NAME.getDefaultAttributes());
    public static final TextAttributesKey CSS_URL =
            TextAttributesKey.createTextAttributesKey("CSS.URL", XmlHighlighterColors.HTML_ATTRIBUTE_VALUE.getDefaultAttributes());
    /**
     * CSS_COLOR falls back to the CSS_IDENT key rather than to fixed attributes, so it follows
     * whatever the identifier color is until it is set itself.
     */
    public static final TextAttributesKey CSS_COLOR =
            TextAttributesKey.createTextAttributesKey("CSS.COLOR", CSS_IDENT);
    /**
     * keys1 is the first table. Unlike keys2, it covers comments and the HTML comment markers CDO
     * and CDC, and it has no CSS_COLOR entry.
     */
    private static final Map<IElementType, TextAttributesKey> keys1;
    /**
     * keys2 is the second table. It repeats most keys1 entries and adds CSS_COLOR, so a color
     * token gets only CSS_COLOR, while a comment gets only the key from keys1.
     */
    private static final Map<IElementType, TextAttributesKey> keys2;

    static {
        keys1 = new HashMap<>();
        keys2 = new HashMap<>();
        // The CDO and CDC markers use the HTML comment key itself rather than a CSS key, so they
        // color exactly like HTML comments.
        keys1.put(CssElementTypes.CSS_CDO, XmlHighlighterColors.HTML_COMMENT);
        keys1.put(CssElementTypes.CSS_CDC, XmlHighlighterColors.HTML_COMMENT);
        keys1.put(CssElementTypes.CSS_COMMENT, CSS_COMMENT);
        keys1.put(CssElementTypes.CSS_HASH, CSS_IDENT);
        keys1.put(CssElementTypes.CSS_IDENT, CSS_IDENT);
        keys1.put(CssElementTypes.CSS_PROPERTY_NAME, CSS_PROPERTY_NAME);
        keys1.put(CssElementTypes.CSS_PROPERTY_VALUE, CSS_PROPERTY_VALUE);
        keys1.put(CssElementTypes.CSS_TAG_NAME, CSS_TAG_NAME);
        keys1.put(CssElementTypes.CSS_KEYFRAMES_SYM, CSS_KEYWORD);
        keys1.put(CssElementTypes.CSS_KEYWORD, CSS_KEYWORD);
        keys1.put(CssElementTypes.CSS_IMPORTANT, CSS_IMPORTANT);
        keys1.put(CssElementTypes.CSS_STRING_TOKEN, CSS_STRING);
        keys1.put(CssElementTypes.CSS_NUMBER, CSS_NUMBER);
        keys1.put(CssElementTypes.CSS_FUNCTION_TOKEN, CSS_FUNCTION);
        keys1.put(CssElementTypes.CSS_URI_START, CSS_FUNCTION);
        keys1.put(CssElementTypes.CSS_URL, CSS_URL);


        keys2.put(CssElementTypes.CSS_HASH, CSS_IDENT);
        keys2.put(CssElementTypes.CSS_IDENT, CSS_IDENT);
        keys2.put(CssElementTypes.CSS_PROPERTY_NAME, CSS_PROPERTY_NAME);
        keys2.put(CssElementTypes.CSS_PROPERTY_VALUE, CSS_PROPERTY_VALUE);
        keys2.put(CssElementTypes.CSS_TAG_NAME, CSS_TAG_NAME);
        keys2.put(CssElementTypes.CSS_KEYFRAMES_SYM, CSS_KEYWORD);
        keys2.put(CssElementTypes.CSS_KEYWORD, CSS_KEYWORD);
        keys2.put(CssElementTypes.CSS_IMPORTANT, CSS_IMPORTANT);
        keys2.put(CssElementTypes.CSS_STRING_TOKEN, CSS_STRING);
        keys2.put(CssElementTypes.CSS_NUMBER, CSS_NUMBER);
        keys2.put(CssElementTypes.CSS_FUNCTION_TOKEN, CSS_FUNCTION);
        keys2.put(CssElementTypes.CSS_URI_START, CSS_FUNCTION);
        keys2.put(CssElementTypes.CSS_URL, CSS_URL);
        keys2.put(CssElementTypes.CSS_COLOR, CSS_COLOR);

        // Both tables are passed on in the same order that getTokenHighlights uses for pack. This
        // runs only as part of this class's static initialization.
        HtmlFileHighlighter.registerEmbeddedTokenAttributes(keys1, keys2);
        XmlFileHighlighter.registerEmbeddedTokenAttributes(keys1, keys2);
    }

    @NotNull
    public Lexer getHighlightingLexer() {
        // A new lexer is returned on each call, because CssHighlighterLexer keeps its context
        // flags and token cache in instance fields.
        return new CssHighlighterLexer();
    }

    @NotNull
    public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        // A missing entry yields null from the map. For example, CSS_IDENT is found in both
        // tables, while CSS_COLOR is found only in keys2.
        return pack(keys1.get(tokenType), keys2.get(tokenType));
    }
}
