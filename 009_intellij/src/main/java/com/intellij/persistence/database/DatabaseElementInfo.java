/*
 * Names a database object and places it in a schema and catalog, either of which may be absent.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

/** A named database object (table, procedure ...) with the schema and catalog that hold it. */
public interface DatabaseElementInfo {
  String getName();

  @Nullable
  String getSchema();

  @Nullable
  String getCatalog();
}
