/*
 * String literal node, typed as a string and usable as a language-injection host whose edits go
 * through the manipulator and the escaper. Directly inside ORDER BY or GROUP BY it may also act as
 * a column reference, kept only if that reference resolves. Content changes rebuild the literal by
 * parsing new text and replacing this node.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlPrimitiveType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStringLiteralConcatenation;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class SqlStringLiteralExpressionImpl extends SqlLiteralExpressionImpl implements SqlStringLiteralExpression {
    public SqlStringLiteralExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlStringLiteralExpression(this);
    }

    @Override
    @NotNull
    public SqlType getSqlType() {
        return SqlPrimitiveType.STRING;
    }

    @Override
    public PsiReference getReference() {
        // only a literal directly inside ORDER BY or GROUP BY may also act as a column reference
        PsiElement parent = getParent();
        if (!(parent instanceof SqlOrderByClause) && !(parent instanceof SqlGroupByClause)) {
            return super.getReference();
        }

        // concatenated literals are not treated as references
        if (parent instanceof SqlStringLiteralConcatenation) {
            return super.getReference();
        }

        // The token may be missing; the reference name then falls back to an empty string.
        final SqlStringTokenElement stringToken = SqlStringLiteralManipulator.getStringToken(this);
        //noinspection unchecked
        final ElementManipulator<SqlStringLiteralExpressionImpl> manipulator = ElementManipulators.getManipulator(this);
        // Function candidates are skipped, the name range comes from the manipulator, and a rename
        // rewrites the literal's content.
        final SqlReferenceImpl reference = new SqlReferenceImpl(this) {
            @Override
            protected boolean shouldProcessFunctionVariants() {
                return false;
            }

            @Override
            public SqlExpression getQualifierExpression() {
                // The qualifier is taken from the parent only when the parent is a reference
                // expression; otherwise it is null.
                return parent instanceof SqlReferenceExpression ? ((SqlReferenceExpression)parent).getQualifierExpression() : null;
            }

            @Override
            public String getReferenceName() {
                return stringToken == null ? "" : stringToken.getTokenText();
            }

            public TextRange getRangeInElement() {
                return manipulator.getRangeInElement(SqlStringLiteralExpressionImpl.this);
            }

            @Override
            public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
                // Calls the manipulator's range-less handleContentChange, which uses
                // getRangeInElement, so the new name is escaped and placed between the existing
                // quotes.
                return manipulator.handleContentChange(SqlStringLiteralExpressionImpl.this, newElementName);
            }
        };

        // Resolution runs on every call; a literal that names nothing falls back to the inherited
        // reference.
        if (reference.resolve() != null) {
            return reference;
        }

        return super.getReference();
    }

    public boolean isValidHost() {
        return true;
    }

    @Override
    public SqlStringLiteralExpressionImpl updateText(@NotNull String text) {
        // Parses the text as an expression in this element's SQL dialect; the assertion requires a
        // string literal, and the node returned by replace is handed back because this one leaves
        // the tree.
        SqlExpression expression = SqlPsiElementFactory.createExpressionFromText(text, SqlImplUtil.getSqlLanguage(this), this);
        assert expression instanceof SqlStringLiteralExpression : text + "-->" + expression;
        return (SqlStringLiteralExpressionImpl)replace(expression);
    }

    @NotNull
    @Override
    public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
        return new SqlStringLiteralEscaper(this);
    }
}
