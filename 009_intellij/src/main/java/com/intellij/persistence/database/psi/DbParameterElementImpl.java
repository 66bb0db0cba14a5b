/*
 * Procedure parameter element: a leaf under its procedure that answers name, SQL and JDBC type,
 * nullability, length, precision and default by reading the wrapped parameter info.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseParameterInfo;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbParameterElementImpl extends DbElementImpl implements DbParameterElement {
  private final DbProcedureElement myParent;
  /**
   * Returned by getDelegate, so base-class equality and hashing compare this info along with the
   * name and parent procedure.
   */
  private final DatabaseParameterInfo myDelegate;

  public DbParameterElementImpl(DbProcedureElement parent, final DatabaseParameterInfo delegate) {
    super(parent.getContainingFile());
    myParent = parent;
    myDelegate = delegate;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return Collections.emptyList();
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.PARAMETER;
  }

  public StringBuilder getDocumentation() {
    return super.getDocumentation();
  }

  /**
   * getDbParent and getProcedure both return the owning procedure.
   */
  public DbProcedureElement getDbParent() {
    return myParent;
  }

  public String getName() {
    return myDelegate.getName();
  }

  @Nullable
  public Icon getIcon() {
    return null;
  }

  public DbProcedureElement getProcedure() {
    return myParent;
  }

  public String getSqlType() {
    return myDelegate.getSqlType();
  }

  public int getJdbcType() {
    return myDelegate.getJdbcType();
  }

  public boolean isNullable() {
    return myDelegate.isNullable();
  }

  public int getLength() {
    return myDelegate.getLength();
  }

  public int getPrecision() {
    return myDelegate.getPrecision();
  }

  public String getDefault() {
    return myDelegate.getDefault();
  }

  /**
   * Narrows the base return type. This info is not a PSI element, so find usages gets no secondary
   * element and validity rests only on the fake element.
   */
  public DatabaseParameterInfo getDelegate() {
    return myDelegate;
  }
}
