/*
 * Defines the PSI element for a CREATE TRANSLATION statement: a stubbed named definition whose
 * name is a translation reference, and which sends visitors to the translation-specific visit
 * method.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTranslationStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateTranslationStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateTranslationStatement {
    public SqlCreateTranslationStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlCreateTranslationStatementImpl(SqlNamedElementStub<?> stub) {
        // Passing the fixed element type makes an element built from a stub report the same type
        // as one built from the tree.
        super(stub, SqlCompositeElementTypes.SQL_CREATE_TRANSLATION_STATEMENT);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return SqlElementTypes.SQL_TRANSLATION_REFERENCE;
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlCreateTranslationStatement(this);
    }
}
