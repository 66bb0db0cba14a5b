/*
 * Node types for references, each carrying the kind of database object its references target and
 * whether they may be qualified; factory builds such types from a debug name.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.util.NotNullFunction;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * The type of a reference node: the kind of object it points to, and whether the reference may be
 * qualified ({@code schema.table.column}) or is a single name.
 */
public class SqlReferenceElementType extends SqlCompositeElementType {
  private final DbElementType myTargetType;
  private final boolean myQualified;

  public SqlReferenceElementType(@NotNull @NonNls String debugName, @NotNull DbElementType targetType, boolean qualified) {
    super(debugName);
    myTargetType = targetType;
    myQualified = qualified;
  }

  /**
   * Returns a function that builds a node type for each name it receives, all sharing this target
   * type and qualification; each call of fun makes a new instance, so two calls with one name give
   * two distinct types.
   */
  public static NotNullFunction<String, SqlReferenceElementType> factory(final DbElementType targetType, final boolean qualified) {
    return new NotNullFunction<String, SqlReferenceElementType>() {
      @NotNull
      @Override
      public SqlReferenceElementType fun(String name) {
        return new SqlReferenceElementType(name, targetType, qualified);
      }
    };
  }

  @NotNull
  public DbElementType getTargetType() {
    return myTargetType;
  }

  public boolean isQualified() {
    return myQualified;
  }
}
