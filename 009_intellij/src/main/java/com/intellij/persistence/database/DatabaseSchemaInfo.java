/*
 * Names a schema together with the catalog that contains it.
 */
package com.intellij.persistence.database;

/** A schema of a data source, with its catalog. */
public interface DatabaseSchemaInfo {
  String getCatalog();

  String getName();
}
