/*
 * Maps between the raw text of an SQL string literal and its decoded content, so injected text can
 * be edited as plain characters. Both directions ask the manipulator for the token type: only the
 * standard string token has doubled quotes undone, and every other type passes through unchanged.
 * Literals typed as custom-quoted are reported as multi-line hosts.
 */
package com.intellij.sql.psi.impl;

import com.intellij.openapi.util.ProperTextRange;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

public class SqlStringLiteralEscaper extends LiteralTextEscaper<SqlStringLiteralExpression> {
    public SqlStringLiteralEscaper(SqlStringLiteralExpression element) {
        super(element);
    }

    public boolean decode(@NotNull TextRange rangeInsideHost, @NotNull StringBuilder outChars) {
        // Asserts the range is well-formed before it is used to cut the host text.
        ProperTextRange.assertProperRange(rangeInsideHost);

        IElementType type = SqlStringLiteralManipulator.getStringTokenType(myHost);
        if (SqlTokens.SQL_STRING_TOKEN == type) {
            String subText = rangeInsideHost.substring(myHost.getText());
            outChars.append(SqlStringLiteralManipulator.unescapeSqlStringCharacters(subText, type));
        }
        else {
            outChars.append(myHost.getText(), rangeInsideHost.getStartOffset(), rangeInsideHost.getEndOffset());
        }
        // No input is rejected here, so true is returned in every case.
        return true;
    }

    public int getOffsetInHost(int offsetInDecoded, @NotNull TextRange rangeInsideHost) {
        ProperTextRange.assertProperRange(rangeInsideHost);

        IElementType tokenType = SqlStringLiteralManipulator.getStringTokenType(myHost);
        // Example: host segment a''b with decoded offset 2 (the b in a'b): the pair at index 1
        // lies before 2, so the offset becomes 3, which is the b in the host; the next search
        // finds nothing.
        int offset = offsetInDecoded;
        if (SqlTokens.SQL_STRING_TOKEN == tokenType) {
            String subText = rangeInsideHost.substring(myHost.getText());
            int indexOfEscapedQuote = subText.indexOf("''");
            int textLength = subText.length();
            // each escaped quote before the offset takes one extra character in the host
            while (indexOfEscapedQuote < textLength && indexOfEscapedQuote < offset && indexOfEscapedQuote >= 0) {
                offset++;
                indexOfEscapedQuote = subText.indexOf("''", indexOfEscapedQuote + 2);
            }
        }
        offset += rangeInsideHost.getStartOffset();
        // The result is clamped into the range, so an out-of-bounds decoded offset maps to the
        // range's start or end.
        if (offset < rangeInsideHost.getStartOffset()) {
            offset = rangeInsideHost.getStartOffset();
        }
        if (offset > rangeInsideHost.getEndOffset()) {
            offset = rangeInsideHost.getEndOffset();
        }
        return offset;
    }

    public boolean isOneLine() {
        return SqlStringLiteralManipulator.getStringTokenType(myHost) != SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN;
    }
}
