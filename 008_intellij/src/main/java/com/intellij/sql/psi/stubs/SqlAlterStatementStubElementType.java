/*
 * Stub element type for ALTER statements, named after the reference the statement alters. factory
 * binds a reference element type and returns a function that builds an instance from a debug name.
 * Instances differ only in that name and the bound reference type.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.util.NotNullFunction;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlAlterStatementStubElementType<T extends SqlAlterStatement> extends SqlNamedStubElementType<T> {
  private final SqlReferenceElementType myTargetReferenceType;

  /**
   * Each call of the returned function builds a new element type that carries the given reference
   * type.
   */
  public static NotNullFunction<String, SqlAlterStatementStubElementType> factory(final SqlReferenceElementType referenceType) {
    return new NotNullFunction<String, SqlAlterStatementStubElementType>() {
      @Override
      @NotNull
      public SqlAlterStatementStubElementType fun(String s) {
        return new SqlAlterStatementStubElementType(s, referenceType);
      }
    };
  }

  public SqlAlterStatementStubElementType(@NonNls @NotNull String debugName, @NotNull SqlReferenceElementType targetReferenceType) {
    super(debugName);
    myTargetReferenceType = targetReferenceType;
  }

  public SqlReferenceElementType getTargetReferenceType() {
    return myTargetReferenceType;
  }

  @Override
  protected SqlNameElement getNameElement(T psi) {
    // The stub name comes from the alter target reference, not from a name declared by the
    // statement.
    return psi.getAlterTargetReference();
  }

  @Override
  public boolean shouldCreateStub(ASTNode node) {
    // Compares identity with one shared constant. Stubs are built only for the ALTER TABLE element
    // type, and every other instance of this class builds none.
    return this == SqlCompositeElementTypes.SQL_ALTER_TABLE_STATEMENT;
  }
}
