/*
 * Names the kinds of objects that SQL references point to. Each kind has a name, an optional
 * parent kind it lives in, and a flag that says whether references of that kind are resolved. The
 * database model's own kinds are re-exported as constants, so callers can take every kind from
 * this one class. The extra kinds are built here as static instances, and two of them widen
 * accepts so that one kind can match several others.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The kinds of objects an SQL reference may point to: the database's own kinds plus the ones that
 * live only in SQL text (variables, labels, aliases...) and the wide kinds ANY and ANY_CALLABLE.
 */
public class SqlDbElementType extends DbElementType {
  /**
   * These are aliases of the model's own instances, not new objects, so identity checks such as
   * type == PROCEDURE still match.
   */
  public static final DbElementType CATALOG = DbElementType.CATALOG;
  public static final DbElementType SCHEMA = DbElementType.SCHEMA;
  public static final DbElementType TABLE = DbElementType.TABLE;
  public static final DbElementType COLUMN = DbElementType.COLUMN;
  public static final DbElementType INDEX = DbElementType.INDEX;
  public static final DbElementType CONSTRAINT = DbElementType.CONSTRAINT;
  public static final DbElementType MODULE = DbElementType.MODULE;
  public static final DbElementType PROCEDURE = DbElementType.PROCEDURE;
  public static final DbElementType FUNCTION = DbElementType.FUNCTION;
  public static final DbElementType PARAMETER = DbElementType.PARAMETER;

  /**
   * ANY has no parent and answers true for every kind it is asked about.
   */
  public static final SqlDbElementType ANY = new SqlDbElementType("object", null, true) {
    @Override
    public boolean accepts(DbElementType type) {
      return true;
    }
  };
  /**
   * ANY_CALLABLE lives in a schema and accepts itself, PROCEDURE and FUNCTION: asked about
   * FUNCTION it returns true, asked about TABLE it returns false.
   */
  public static final SqlDbElementType ANY_CALLABLE = new SqlDbElementType("routine", SCHEMA, true) {
    @Override
    public boolean accepts(DbElementType type) {
      return type == this || type == PROCEDURE || type == FUNCTION;
    }
  };
  /**
   * Kinds with a null parent are not placed inside a schema or a table, and the two-argument
   * constructor makes them resolvable.
   */
  public static final SqlDbElementType VARIABLE = new SqlDbElementType("variable", null);
  public static final SqlDbElementType CURSOR = new SqlDbElementType("cursor", null);
  public static final SqlDbElementType LABEL = new SqlDbElementType("label", null);
  public static final SqlDbElementType LOCAL_ALIAS = new SqlDbElementType("alias", null);
  /**
   * SAVEPOINT and GENERIC_AT_LINK are the only kinds in this class built with resolvable set to
   * false.
   */
  public static final SqlDbElementType SAVEPOINT = new SqlDbElementType("savepoint", null, false);
  public static final SqlDbElementType SEQUENCE = new SqlDbElementType("sequence", SCHEMA);
  public static final SqlDbElementType TYPE = new SqlDbElementType("type", SCHEMA);
  public static final SqlDbElementType DOMAIN = new SqlDbElementType("domain", SCHEMA);
  public static final SqlDbElementType ASSERTION = new SqlDbElementType("assertion", SCHEMA);
  public static final SqlDbElementType CHARSET = new SqlDbElementType("character set", SCHEMA);
  public static final SqlDbElementType COLLATION = new SqlDbElementType("collation", SCHEMA);
  public static final SqlDbElementType TRANSLATION = new SqlDbElementType("translation", SCHEMA);
  public static final SqlDbElementType TRIGGER = new SqlDbElementType("trigger", SCHEMA);
  public static final SqlDbElementType SYNONYM = new SqlDbElementType("synonym", SCHEMA);
  public static final SqlDbElementType OPERATOR = new SqlDbElementType("operator", SCHEMA);
  /**
   * RULE and PARTITION live inside a table, not directly in a schema.
   */
  public static final SqlDbElementType RULE = new SqlDbElementType("rule", TABLE);
  public static final SqlDbElementType PARTITION = new SqlDbElementType("partition", TABLE);
  public static final SqlDbElementType TABLESPACE = new SqlDbElementType("tablespace", null);
  public static final SqlDbElementType USER = new SqlDbElementType("user", null);
  public static final SqlDbElementType ROLE = new SqlDbElementType("role", null);
  public static final SqlDbElementType STATEMENT = new SqlDbElementType("statement", null);
  public static final SqlDbElementType GENERIC_AT_LINK = new SqlDbElementType("database link", null, false);

  private final boolean myResolvable;

  public SqlDbElementType(@NonNls @NotNull String name, @Nullable DbElementType parent) {
    this(name, parent, true);
  }

  public SqlDbElementType(@NonNls @NotNull String name, @Nullable DbElementType parent, boolean resolvable) {
    super(name, parent);
    myResolvable = resolvable;
  }

  /** False for the kinds whose references are never checked against a declaration. */
  public boolean isResolvable() {
    return myResolvable;
  }
}
