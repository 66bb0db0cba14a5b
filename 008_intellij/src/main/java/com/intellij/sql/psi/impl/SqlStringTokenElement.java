/*
 * Leaf token for quoted SQL text that knows which part is content and how to unescape it. Quotes
 * and any N, B or X prefix are excluded from the content range, and the returned text undoes
 * doubled delimiters for delimited identifiers and doubled single quotes for other non-custom
 * types.
 */
package com.intellij.sql.psi.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

public class SqlStringTokenElement extends SqlTokenElement {
    public SqlStringTokenElement(IElementType type, CharSequence text) {
        super(type, text);
    }

    public String getTokenText() {
        final String fullText = getText();
        final String text = getRangeInElement().substring(fullText);

        final IElementType type = getElementType();
        if (type == SqlTokens.SQL_IDENT_DELIMITED) {
            final char c0 = fullText.charAt(0);
            // Delimiters are undoubled only when the first and last characters match: "a""b"
            // yields a"b; otherwise the content is returned as is.
            if (c0 == fullText.charAt(fullText.length() - 1)) {
                final String s = String.valueOf(c0);
                return StringUtil.replace(text, s + s, s);
            }
            else {
                return text;
            }
        }
        else if (type == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
            return text;
        }
        else {
            return StringUtil.replace(text, "''", "'");
        }
    }

    public TextRange getRangeInElement() {
        if (getElementType() == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN) {
            return TextRange.from(0, getTextLength());
        }
        else {
            final char prefix = getTypePrefix();
            if (prefix != 0) {
                // A one-letter prefix precedes the opening quote, so content starts at 2 and three
                // characters are excluded: N'ab' gives range 2..4.
                return TextRange.from(2, getTextLength() - 3);
            }
            else {
                return TextRange.from(1, getTextLength() - 2);
            }
        }
    }

    public char getTypePrefix() {
        // Only the standard string token can carry a prefix; 0 means none.
        if (getElementType() != SqlTokens.SQL_STRING_TOKEN) return 0;

        final String text = getText();
        if (text.length() > 0) {
            char c = Character.toUpperCase(text.charAt(0));
            if (c == 'N' || c == 'B' || c == 'X') return c;
        }
        return 0;
    }
}
