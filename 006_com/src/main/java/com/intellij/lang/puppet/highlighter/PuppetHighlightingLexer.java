/*
 * Highlighting lexer that layers over PuppetLexer, whose tokens PuppetHighlighter maps to colors.
 */
package com.intellij.lang.puppet.highlighter;

import com.intellij.lang.puppet.lexer.PuppetLexer;
import com.intellij.lexer.LayeredLexer;

public class PuppetHighlightingLexer extends LayeredLexer {

    public PuppetHighlightingLexer() {
        super(new PuppetLexer());
    }

}
