/*
 * Injects a language into the body string of a PostgreSQL procedure-creating statement or DO
 * block. The platform hands it each SqlStringLiteralExpressionImpl listed by elementsToInjectIn;
 * getLanguagesToInject then checks the enclosing statement, requires a procedure body to follow
 * AS, picks a language from a LANGUAGE clause when one is found, and registers the literal's value
 * range as the injection host.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.postgresql.PgTypes;
import com.intellij.sql.dialects.postgresql.PostgresqlDialect;
import com.intellij.sql.dialects.postgresql.PostgresqlOptionalKeywords;
import com.intellij.sql.dialects.postgresql.PostgresqlReservedKeywords;
import com.intellij.sql.psi.SqlCreateProcedureStatement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FunctionBodyInjector implements MultiHostInjector {
    @Override
    public void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement context) {
        if (!(context instanceof SqlStringLiteralExpression)) return;

        SqlStatement root = PsiTreeUtil.getParentOfType(context, SqlStatement.class);
        SqlCreateProcedureStatement procedure = root instanceof SqlCreateProcedureStatement
                ? (SqlCreateProcedureStatement) root
                : null;

        // A DO block is recognized by its first child token being PG_DO; the check runs only when
        // the root is not a procedure statement.
        boolean isDoStatement = procedure == null && root != null
                && root.getFirstChild().getNode().getElementType() == PgTypes.PG_DO;
        if (procedure == null && !isDoStatement) return;

        SqlStringLiteralExpression stringLiteral = (SqlStringLiteralExpression) context;

        PsiElement prev = SqlImplUtil.getSiblingToTheLeftOfType(context, PsiElement.class, true);
        Language language = PostgresqlDialect.PlDialect.INSTANCE;
        // In a procedure statement only the literal directly after AS is the body, so other
        // strings get nothing; DO blocks skip this check.
        if (procedure != null && (!(prev instanceof LeafPsiElement) || ((LeafPsiElement) prev).getElementType() != PostgresqlReservedKeywords.PG_AS)) return;
        ASTNode expressionNode = context.getParent().getNode();
        // LANGUAGE is searched backward among the children of the literal's parent; with no AST
        // node or no such keyword, the PL dialect chosen above stays.
        ASTNode langNode = expressionNode == null ? null : TreeUtil.findChildBackward(expressionNode, PostgresqlOptionalKeywords.PG_LANGUAGE);
        if (langNode != null) {
            PsiElement sibling = SqlImplUtil.getSiblingToTheRightOfType(langNode.getPsi(), PsiElement.class, true);
            // A literal right after LANGUAGE is the language name, not the body, so nothing is
            // injected.
            if (sibling == context) return;

            String langName = sibling == null ? null : sibling.getText();
            if (langName != null) {
                // Matching is by case-insensitive substring: plpgsql selects the PL dialect,
                // plpython3u selects Python, and any other name, such as plperl, disables
                // injection.
                if (StringUtil.containsIgnoreCase(langName, "sql")) {
                    language = PostgresqlDialect.PlDialect.INSTANCE;
                } else if (StringUtil.containsIgnoreCase(langName, "python")) {
                    // findLanguageByID gives null when no language with ID Python is registered,
                    // and then nothing is injected.
                    language = Language.findLanguageByID("Python");
                } else {
                    language = null;
                }
            }
        }

        if (language != null) {
            registrar.startInjecting(language);
            // The range comes from the literal's manipulator, so the delimiters around the body
            // stay outside the injected text.
            registrar.addPlace(null, null, stringLiteral, ElementManipulators.getValueTextRange(stringLiteral));
            registrar.doneInjecting();
        }
    }

    @NotNull
    @Override
    public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
        return Collections.singletonList(SqlStringLiteralExpressionImpl.class);
    }
}
