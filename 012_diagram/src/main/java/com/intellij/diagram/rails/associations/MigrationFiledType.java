/*
 * The three kinds of property row: association, migration column and system database column.
 */
package com.intellij.diagram.rails.associations;

public enum MigrationFiledType {
  ASSOCIATION,
  MIGRATION,
  SYSTEM_DB;
}
