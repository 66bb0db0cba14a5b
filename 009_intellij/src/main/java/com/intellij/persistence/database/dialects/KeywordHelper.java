/*
 * Decides whether an identifier is a reserved word of a dialect and so must be quoted. Each
 * instance starts from the standard list, and subclasses add their dialect's words in their
 * constructors. A lookup uppercases the identifier first, so letter case never matters.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.openapi.util.text.StringUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The reserved words of a dialect: an identifier that is one of them must be quoted. */
public class KeywordHelper {
  /**
   * Base words every helper starts with, stored in uppercase because lookups compare them against
   * the uppercased identifier.
   */
  private static final String[] SQL92 = {
    "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "BETWEEN", "BY", "CASE", "CHECK", "COLUMN", "CONSTRAINT", "CREATE",
    "CROSS", "CURRENT", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "ELSE", "END", "EXCEPT", "EXISTS", "FOREIGN",
    "FROM", "FULL", "GRANT", "GROUP", "HAVING", "IN", "INDEX", "INNER", "INSERT", "INTERSECT", "INTO", "IS", "JOIN",
    "KEY", "LEFT", "LIKE", "NOT", "NULL", "ON", "OR", "ORDER", "OUTER", "PRIMARY", "REFERENCES", "RIGHT", "SELECT",
    "SET", "TABLE", "THEN", "TO", "UNION", "UNIQUE", "UPDATE", "USER", "VALUES", "VIEW", "WHEN", "WHERE", "WITH"};

  /**
   * Each instance has its own copy, so words added by one subclass never reach another helper, and
   * adding a word twice does no harm.
   */
  private final Set<String> myKeywords = new HashSet<String>(Arrays.asList(SQL92));

  protected final void add(String... keywords) {
    myKeywords.addAll(Arrays.asList(keywords));
  }

  /**
   * A null identifier gives false; otherwise user, User and USER all match the listed USER.
   */
  public boolean isReservedKeyword(String identifier) {
    return identifier != null && myKeywords.contains(StringUtil.toUpperCase(identifier));
  }

  public static class TSQLKeywords extends KeywordHelper {
    public TSQLKeywords() {
      add("BACKUP", "BEGIN", "BREAK", "BROWSE", "BULK", "CLUSTERED", "COMMIT", "COMPUTE", "CONTAINS", "DATABASE", "DBCC",
          "DENY", "DISK", "EXEC", "EXECUTE", "FILE", "IDENTITY", "IF", "KILL", "NONCLUSTERED", "OPENQUERY", "PERCENT",
          "PLAN", "PRINT", "PROC", "PROCEDURE", "RETURN", "ROWCOUNT", "RULE", "SCHEMA", "TOP", "TRAN", "TRANSACTION",
          "TRIGGER", "TRUNCATE", "WHILE");
    }
  }

  /**
   * Uses the same word list as TSQLKeywords and adds no words of its own.
   */
  public static class SybaseKeywords extends TSQLKeywords {
  }

  public static class SQLiteKeywords extends KeywordHelper {
    public SQLiteKeywords() {
      add("ABORT", "AUTOINCREMENT", "CONFLICT", "GLOB", "IF", "ISNULL", "NOTNULL", "PRAGMA", "RAISE", "REGEXP", "REINDEX",
          "REPLACE", "VACUUM");
    }
  }
}
