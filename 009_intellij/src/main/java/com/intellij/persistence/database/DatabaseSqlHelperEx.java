/*
 * Extends the shared SQL helper with a step that configures a DDL builder for a project, and
 * returns that helper as this type.
 */
package com.intellij.persistence.database;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DatabaseSqlHelperEx extends DatabaseSqlHelper {

  @Nullable
  public static DatabaseSqlHelperEx getSqlHelperEx() {
    // A null helper passes the cast as null, and a helper of another subclass throws
    // ClassCastException.
    return (DatabaseSqlHelperEx)DatabaseSqlHelper.getSqlHelper();
  }

  public abstract void configureBuilder(@NotNull Project project, @NotNull DdlBuilder builder);
}
