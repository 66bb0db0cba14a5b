/*
 * Extends CREATE TABLE column lookup with columns inherited through LIKE clauses: the table's own
 * columns come first, followed by those of each resolved LIKE target in clause order.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlLikeTableClause;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import com.intellij.sql.psi.stubs.SqlCreateTableStub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PgCreateTableStatementImpl extends SqlCreateTableStatementImpl {
    public PgCreateTableStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public PgCreateTableStatementImpl(SqlCreateTableStub stub) {
        super(stub);
    }

    @NotNull
    @Override
    public List<SqlColumnDefinition> getColumns() {
        // Copies the base list into a new one so the additions below never modify the list
        // returned by super.
        List<SqlColumnDefinition> columns = new ArrayList<SqlColumnDefinition>(super.getColumns());
        final SqlLikeTableClause[] clauses = findChildrenByClass(SqlLikeTableClause.class);
        for (SqlLikeTableClause likeTableClause : clauses) {
            for (SqlReferenceExpression expression : likeTableClause.getTableReferences()) {
                final PsiElement element = expression.resolve();
                // Unresolved references, references to something other than a table, and a table
                // that names itself are skipped.
                if (element != this && element instanceof SqlCreateTableStatement) {
                    // The guard is keyed on the target table; if its columns are already being
                    // computed further up the stack, as with two tables that LIKE each other, the
                    // call returns null instead of looping.
                    Collection<? extends SqlColumnDefinition> recursionRet = RecursionManager.doPreventingRecursion(element, true, new Computable<Collection<? extends SqlColumnDefinition>>() {
                        @Override
                        public Collection<? extends SqlColumnDefinition> compute() {
                            return ((SqlCreateTableStatement) element).getColumns();
                        }
                    });
                    if (recursionRet != null) {
                        columns.addAll(recursionRet);
                    }
                }
            }
        }
        return columns;
    }
}
