/*
 * Represents a column alias definition that can be backed either by a stub or by the parsed tree.
 * Each accessor checks getStub() first and answers from the stub when one exists, falling back to
 * the AST node otherwise. So the name and name element are available without the tree whenever
 * stub data is present. The expected name reference type, column reference, is the same type used
 * to look up the name in the stub.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.meta.PsiMetaOwner;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.stubs.SqlColumnAliasDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.IncorrectOperationException;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlColumnAliasDefinitionImpl extends SqlStubbedDefinitionImpl<SqlColumnAliasDefinitionStub> implements SqlColumnAliasDefinition, PsiPresentableMetaData, PsiMetaOwner {
  public SqlColumnAliasDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlColumnAliasDefinitionImpl(SqlColumnAliasDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_COLUMN_ALIAS_DEFINITION);
  }

  @Override
  @NotNull
  public String getName() {
    // While a stub is attached, the name is read from it without touching the tree.
    final SqlColumnAliasDefinitionStub stub = (SqlColumnAliasDefinitionStub)getStub();
    if (stub != null) {
      return stub.getName();
    } else {
      return super.getName();
    }
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
  }

  @Override
  public SqlNameElement setName(@NonNls @NotNull final String name) throws IncorrectOperationException {
    return (SqlNameElement)super.setName(name);
  }

  @Override
  @NotNull
  public SqlIdentifier getNameElement() {
    final SqlColumnAliasDefinitionStub stub = (SqlColumnAliasDefinitionStub)getStub();
    if (stub != null) {
      // The stub's name reference is fetched as a column reference, matching
      // getExpectedNameReferenceElementType, and its identifier is returned.
      final SqlReferenceExpression expression = stub.getNameReference(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
      final SqlIdentifier identifier = expression.getIdentifier();
      return identifier;
    } else {
      // Without a stub, the identifier is the child node of SQL_IDENTIFIER type.
      final SqlIdentifier identifier = (SqlIdentifier)findChildByType(SqlElementTypes.SQL_IDENTIFIER);
      return identifier;
    }
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.Col;
  }
}
