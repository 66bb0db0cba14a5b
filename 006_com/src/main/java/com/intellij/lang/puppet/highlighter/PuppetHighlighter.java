/*
 * Colors Puppet source by mapping each token type from PuppetHighlightingLexer to a text
 * attributes key. The mapping is built once in a static block and shared by every instance. Token
 * sets go in through fillMap, which gives each member the same key, while single tokens are put
 * directly. The lexer produces tokens, and getTokenHighlights then looks up each one's style.
 */
package com.intellij.lang.puppet.highlighter;

import com.intellij.lang.puppet.lexer.PuppetTokenTypeSets;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.hash.HashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PuppetHighlighter extends SyntaxHighlighterBase {
    /**
     * Several token types share one key, for example both parentheses map to PARENTHS.
     */
    private final static Map<IElementType, TextAttributesKey> ourMap;

    static {
        ourMap = new HashMap<IElementType, TextAttributesKey>();
        // fillMap from SyntaxHighlighterBase puts every token type of the set under the given key.
        fillMap(ourMap, PuppetTokenTypeSets.KEYWORDS, PuppetSyntaxHighlighterColors.KEYWORD);
        ourMap.put(PuppetTokenTypeSets.NAME, PuppetSyntaxHighlighterColors.NAME);
        fillMap(ourMap, PuppetTokenTypeSets.DQ_STRINGS, PuppetSyntaxHighlighterColors.DQ_STRING);
        fillMap(ourMap, PuppetTokenTypeSets.DIGITS, PuppetSyntaxHighlighterColors.DIGIT);
        fillMap(ourMap, PuppetTokenTypeSets.REGEX, PuppetSyntaxHighlighterColors.REGEX);
        fillMap(ourMap, PuppetTokenTypeSets.VARIABLE_INTERPOLATION, PuppetSyntaxHighlighterColors.VARIABLE_INTERPOLATION);
        fillMap(ourMap, PuppetTokenTypeSets.VARIABLE_INTERPOLATION_TAGS, PuppetSyntaxHighlighterColors.VARIABLE_INTERPOLATION_TAGS);
        fillMap(ourMap, PuppetTokenTypeSets.OPERATORS, PuppetSyntaxHighlighterColors.OPERATION_SIGN);
        fillMap(ourMap, PuppetTokenTypeSets.RESOURCE_REFERENCE, PuppetSyntaxHighlighterColors.RESOURCE_REFERENCE);
        ourMap.put(PuppetTokenTypeSets.VARIABLE, PuppetSyntaxHighlighterColors.VARIABLE);
        ourMap.put(PuppetTokenTypeSets.SINGLE_QUOTED_STRING, PuppetSyntaxHighlighterColors.SQ_STRING);
        ourMap.put(PuppetTokenTypeSets.LPAREN, PuppetSyntaxHighlighterColors.PARENTHS);
        ourMap.put(PuppetTokenTypeSets.RPAREN, PuppetSyntaxHighlighterColors.PARENTHS);
        ourMap.put(PuppetTokenTypeSets.LBRACE, PuppetSyntaxHighlighterColors.BRACES);
        ourMap.put(PuppetTokenTypeSets.RBRACE, PuppetSyntaxHighlighterColors.BRACES);
        ourMap.put(PuppetTokenTypeSets.LBRACK, PuppetSyntaxHighlighterColors.BRACKETS);
        ourMap.put(PuppetTokenTypeSets.RBRACK, PuppetSyntaxHighlighterColors.BRACKETS);        
        ourMap.put(PuppetTokenTypeSets.COMMA, PuppetSyntaxHighlighterColors.COMMA);
        ourMap.put(PuppetTokenTypeSets.DOT, PuppetSyntaxHighlighterColors.DOT);
        ourMap.put(PuppetTokenTypeSets.SEMIC, PuppetSyntaxHighlighterColors.SEMIC);
        ourMap.put(PuppetTokenTypeSets.COMMENT, PuppetSyntaxHighlighterColors.BLOCK_COMMENT);
        ourMap.put(PuppetTokenTypeSets.BAD_CHARACTER, PuppetSyntaxHighlighterColors.BAD_CHARACTER);
        ourMap.put(PuppetTokenTypeSets.ESCAPE_SEQUENCE, PuppetSyntaxHighlighterColors.ESCAPE_SEQUENCE);
    }

    @NotNull
    public Lexer getHighlightingLexer() {
        return new PuppetHighlightingLexer();
    }

    @NotNull
    public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        return pack(ourMap.get(tokenType));
    }
    
}
