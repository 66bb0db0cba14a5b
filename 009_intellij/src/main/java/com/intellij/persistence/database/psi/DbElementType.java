/*
 * Fixed kinds of database objects, each with a name used in messages and the kind that contains
 * it, forming the tree data source, catalog, schema, table, column and so on. Kinds are compared
 * by identity: no equals is defined and accepts tests ==.
 */
package com.intellij.persistence.database.psi;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The kind of a database object (catalog, schema, table, column...), named for messages, with the
 * kind of object that holds it.
 */
public class DbElementType {
  /**
   * Root kind, so its parent is null. Each constant below names as its parent one declared above
   * it, so this order must stay.
   */
  public static final DbElementType DATA_SOURCE = new DbElementType("data source", null);
  public static final DbElementType CATALOG = new DbElementType("catalog", DATA_SOURCE);
  public static final DbElementType SCHEMA = new DbElementType("schema", CATALOG);
  public static final DbElementType TABLE = new DbElementType("table", SCHEMA);
  public static final DbElementType COLUMN = new DbElementType("column", TABLE);
  public static final DbElementType INDEX = new DbElementType("index", TABLE);
  public static final DbElementType CONSTRAINT = new DbElementType("constraint", TABLE);
  public static final DbElementType MODULE = new DbElementType("package", SCHEMA);
  public static final DbElementType PROCEDURE = new DbElementType("procedure", SCHEMA);
  public static final DbElementType FUNCTION = new DbElementType("function", SCHEMA);
  public static final DbElementType PARAMETER = new DbElementType("parameter", PROCEDURE);

  private final String myName;
  private final DbElementType myParent;

  /**
   * A kind built with this constructor never equals a constant of the same name, because
   * comparison is by identity.
   */
  public DbElementType(@NonNls @NotNull String name, @Nullable DbElementType parent) {
    myName = name;
    myParent = parent;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @Nullable
  public DbElementType getParent() {
    return myParent;
  }

  /** The same as getParent: the kind of object that contains objects of this kind. */
  @Nullable
  public DbElementType getParentType() {
    return myParent;
  }

  /** Whether an object of the given kind may stand where this kind is expected. */
  public boolean accepts(DbElementType type) {
    // A kind therefore accepts only itself, not its parent or child kinds: TABLE accepts TABLE but
    // not COLUMN.
    return this == type;
  }

  @Override
  public String toString() {
    return myName;
  }
}
