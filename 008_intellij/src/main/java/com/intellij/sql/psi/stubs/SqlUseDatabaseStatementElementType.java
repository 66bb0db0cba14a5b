/*
 * Defines the named stub element type for use-database statements, taking the statement's name
 * from its database reference. Each instance carries the reference type passed in when it was
 * created. The factory method returns a function that builds instances with a fixed reference
 * type.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlUseDatabaseStatement;
import com.intellij.util.NotNullFunction;

import org.jetbrains.annotations.NotNull;

public class SqlUseDatabaseStatementElementType extends SqlNamedStubElementType<SqlUseDatabaseStatement> {

  private SqlReferenceElementType myReferenceType;

  /**
   * The returned function captures referenceType, so each type it builds shares that reference
   * type while taking its own debug name.
   */
  public static NotNullFunction<String, SqlUseDatabaseStatementElementType> factory(final SqlReferenceElementType referenceType) {
    return new NotNullFunction<String, SqlUseDatabaseStatementElementType>() {
      @NotNull
      public SqlUseDatabaseStatementElementType fun(String name) {
        SqlUseDatabaseStatementElementType type = new SqlUseDatabaseStatementElementType(name, referenceType);
        if (type == null) {
          throw new IllegalStateException();
        }
        return type;
      }
    };
  }

  public SqlUseDatabaseStatementElementType(String debugName, final SqlReferenceElementType referenceType) {
    super(debugName);
    myReferenceType = referenceType;
  }

  protected SqlNameElement getNameElement(SqlUseDatabaseStatement psi) {
    // The database reference serves as this statement's name element for stub creation.
    return psi.getDbReference();
  }

  public SqlReferenceElementType getReferenceType() {
    return myReferenceType;
  }
}
