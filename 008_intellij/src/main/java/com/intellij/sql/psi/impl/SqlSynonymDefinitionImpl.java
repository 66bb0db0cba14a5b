/*
 * Synonym definition that can be read from a stub or from the parsed tree. The last name element
 * among its children is its name. The target comes from the stub, from the first name element when
 * there are two or more, or else from the enclosing ALTER statement's target or the enclosing
 * definition's name. The icon is borrowed from whatever that target resolves to.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Iconable;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlSynonymDefinitionStub;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SqlSynonymDefinitionImpl extends SqlStubbedDefinitionImpl<SqlSynonymDefinitionStub<?>> implements SqlSynonymDefinition {
    public SqlSynonymDefinitionImpl(@NotNull ASTNode node) {
        super(node);
    }

    /**
     * Stub-backed constructor; the element type is taken from the stub itself.
     */
    public SqlSynonymDefinitionImpl(SqlSynonymDefinitionStub<?> stub) {
        super(stub, stub.getStubType());
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlSynonymDefinition(this);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE;
    }

    @Override
    public SqlNameElement getNameElement() {
        // The stub path avoids reading the tree; in the tree the last name element is used, and
        // null is returned when there is none.
        SqlSynonymDefinitionStub<?> stub = getStub();
        if (stub != null) {
            return stub.getNameReference();
        }

        SqlNameElement[] references = findChildrenByClass(SqlNameElement.class);
        return references.length > 0 ? references[references.length - 1] : null;
    }

    @Override
    public SqlReferenceExpression getTargetReference() {
        final SqlSynonymDefinitionStub<?> stub = getStub();
        if (stub != null) {
            return stub.getTargetReference();
        }
        else {
            final SqlNameElement[] references = findChildrenByClass(SqlNameElement.class);
            // With two or more name elements the first is the target, provided it is a reference
            // expression; otherwise the target is sought in the nearest enclosing statement, found
            // by a strict search that skips this element.
            if (references.length > 1 && references[0] instanceof SqlReferenceExpression) {
                return (SqlReferenceExpression)references[0];
            }
            else {
                final SqlStatement statement = PsiTreeUtil.getParentOfType(this, SqlStatement.class, true);
                if (statement instanceof SqlAlterStatement) {
                    return ((SqlAlterStatement)statement).getAlterTargetReference();
                }
                else if (statement instanceof SqlDefinition) {
                    final SqlNameElement nameElement = ((SqlDefinition)statement).getNameElement();
                    if (nameElement instanceof SqlReferenceExpression) {
                        return (SqlReferenceExpression)nameElement;
                    }
                }
            }
        }
        return null;
    }


    @Override
    public Icon getIcon() {
        final SqlReferenceExpression ref = getTargetReference();
        // A missing or invalid reference is not resolved; unless the resolved object is Iconable,
        // the inherited icon is used.
        final Object obj = ref != null && ref.isValid() ? ref.resolve() : null;
        if (obj instanceof Iconable) return ((Iconable)obj).getIcon(0);
        return super.getIcon();
    }
}
