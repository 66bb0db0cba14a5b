/*
 * Element manipulator for SQL string literals: it finds the literal's content range, escapes new
 * content for the token type and rebuilds the literal through updateText. Its static helpers,
 * shared with the escaper and the expression, find the string token child, report its type
 * (custom-quoted when no token exists) and apply or undo quote doubling, which only the standard
 * string token uses.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.Nullable;

public class SqlStringLiteralManipulator extends AbstractElementManipulator<SqlStringLiteralExpressionImpl> {
    @Override
    public SqlStringLiteralExpressionImpl handleContentChange(SqlStringLiteralExpressionImpl psi,
                                                              TextRange range,
                                                              String newContent) throws IncorrectOperationException {
        final String oldText = psi.getText();
        // Only the slice covered by range is swapped; quotes and prefixes around it stay. Example:
        // in 'it', replacing range 1..3 with don't yields 'don''t'.
        final String newText = oldText.substring(0, range.getStartOffset()) + escapeSqlStringCharacters(newContent, getStringTokenType(psi)) +
                oldText.substring(range.getEndOffset());
        return psi.updateText(newText);
    }

    @Override
    public TextRange getRangeInElement(SqlStringLiteralExpressionImpl element) {
        return getStringTokenRange(element);
    }

    public static String unescapeSqlStringCharacters(String text, IElementType type) {
        if (type == SqlTokens.SQL_STRING_TOKEN) {
            return text.replace("''", "'");
        }
        return text;
    }

    public static String escapeSqlStringCharacters(String text, IElementType type) {
        if (type == SqlTokens.SQL_STRING_TOKEN) {
            return text.replace("'", "''");
        }
        return text;
    }

    public static IElementType getStringTokenType(SqlStringLiteralExpression element) {
        final SqlStringTokenElement token = getStringToken(element);
        return token == null ? SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN : token.getElementType();
    }

    @Nullable
    public static SqlStringTokenElement getStringToken(SqlStringLiteralExpression element) {
        return PsiTreeUtil.getChildOfType(element, SqlStringTokenElement.class);
    }

    public static TextRange getStringTokenRange(SqlStringLiteralExpressionImpl element) {
        final SqlStringTokenElement token = getStringToken(element);
        if (token != null) {
            // The token's content range is local to the token, so shifting it by the token's
            // offset makes it relative to the whole expression.
            return token.getRangeInElement().shiftRight(token.getStartOffsetInParent());
        }
        else {
            // Without a string token the content is empty: a zero-length range right after the
            // custom left quote, which the assertion requires to exist as a leaf.
            final ASTNode lquote = element.getNode().findChildByType(SqlTokens.SQL_CUSTOM_LQUOTE);
            assert lquote instanceof LeafPsiElement : element.getText();
            return TextRange.from(((LeafPsiElement)lquote).getStartOffsetInParent() + lquote.getTextLength(), 0);
        }
    }
}
