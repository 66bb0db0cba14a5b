/*
 * Turns a JDBC type code, or a native type name, into the type text a dialect writes in DDL.
 * Templates and the names that take size arguments are kept in two maps filled by the constructor.
 * Subclass constructors run after it and overwrite only the entries they list. Both lookups end in
 * substitute, which replaces $l, $p and $s by the given length, fractional second precision and
 * scale.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.openapi.util.text.StringUtil;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps JDBC types to a dialect's type names. A template may hold $l (length), $p (fractional
 * second precision) and $s (scale); a parenthesised part with an unknown (negative) value is left out.
 */
public class TypeHelper {
  private final Map<Integer, String> myTypes = new HashMap<Integer, String>();
  /**
   * Maps native names that take arguments, keyed in lowercase, to the argument list that
   * getTypeWithSubstitution appends.
   */
  private final Map<String, String> mySizedNames = new HashMap<String, String>();

  public TypeHelper() {
    type(Types.BIT, "bit"); type(Types.BOOLEAN, "boolean"); type(Types.TINYINT, "smallint"); type(Types.SMALLINT, "smallint");
    type(Types.INTEGER, "integer"); type(Types.BIGINT, "bigint"); type(Types.REAL, "real"); type(Types.FLOAT, "float");
    type(Types.DOUBLE, "double precision"); type(Types.NUMERIC, "numeric($l,$s)"); type(Types.DECIMAL, "decimal($l,$s)");
    type(Types.CHAR, "char($l)"); type(Types.VARCHAR, "varchar($l)"); type(Types.LONGVARCHAR, "varchar($l)");
    type(Types.NCHAR, "nchar($l)"); type(Types.NVARCHAR, "nvarchar($l)"); type(Types.DATE, "date"); type(Types.TIME, "time");
    type(Types.TIMESTAMP, "timestamp($p)"); type(Types.BINARY, "binary($l)"); type(Types.VARBINARY, "varbinary($l)");
    type(Types.LONGVARBINARY, "varbinary($l)"); type(Types.BLOB, "blob"); type(Types.CLOB, "clob"); type(Types.NCLOB, "nclob");
    sized("char", "$l"); sized("varchar", "$l"); sized("nchar", "$l"); sized("nvarchar", "$l"); sized("binary", "$l");
    sized("varbinary", "$l"); sized("decimal", "$l,$s"); sized("numeric", "$l,$s");
  }

  protected final void type(int jdbcType, String template) {
    myTypes.put(jdbcType, template);
  }

  protected final void sized(String typeName, String arguments) {
    mySizedNames.put(typeName, arguments);
  }

  /** The type name for a JDBC type, or null when this helper has none. */
  public String getTypeName(int jdbcType, int size, int fsp, int scale) {
    String template = myTypes.get(jdbcType);
    // A code with no template, such as Types.ARRAY, gives null. Types.VARCHAR with size 20 gives
    // varchar(20).
    return template == null ? null : substitute(template, size, fsp, scale);
  }

  /** The native type name with its size arguments, e.g. varchar with size 20 gives varchar(20). */
  public String getTypeWithSubstitution(String sqlType, int size, int fsp, int scale) {
    // sqlType must not be null. A name that already has arguments, such as varchar(20), is
    // returned unchanged.
    if (sqlType.indexOf('(') >= 0) return sqlType;
    String arguments = mySizedNames.get(StringUtil.toLowerCase(sqlType));
    // The name keeps its own case, so VARCHAR with size 20 becomes VARCHAR(20). A name with no
    // entry, such as date, comes back as given.
    return arguments == null ? sqlType : substitute(sqlType + "(" + arguments + ")", size, fsp, scale);
  }

  /**
   * Only the first parenthesised part is read, and any text after the last ) is dropped. Arguments
   * are filled left to right, and filling stops at the first unknown one. For example,
   * numeric($l,$s) gives numeric(10,2) for size 10 and scale 2, numeric(10) for scale 0, and
   * numeric when the size is 0.
   */
  static String substitute(String template, int size, int fsp, int scale) {
    int open = template.indexOf('(');
    if (open < 0) return template;
    String head = template.substring(0, open);
    String args = template.substring(open + 1, template.lastIndexOf(')'));
    StringBuilder sb = new StringBuilder();
    for (String arg : args.split(",")) {
      // Any argument other than $l, $p or $s counts as unknown, so it and every argument after it
      // are left out.
      int value = "$l".equals(arg) ? size : "$p".equals(arg) ? fsp : "$s".equals(arg) ? scale : -1;
      // a value is kept only while the ones before it are known: decimal(10,-1) becomes decimal(10)
      if (value < 0 || ("$l".equals(arg) && value == 0) || ("$s".equals(arg) && value == 0) || ("$p".equals(arg) && value > 9)) break;
      if (sb.length() > 0) sb.append(',');
      sb.append(value);
    }
    // When no argument is kept the parentheses go too. timestamp($p) gives timestamp for a
    // precision of -1 or 10, and timestamp(0) for a precision of 0.
    return sb.length() == 0 ? head : head + "(" + sb + ")";
  }

  public static class SQLServerTypeHelper extends TypeHelper {
    public SQLServerTypeHelper() {
      type(Types.BOOLEAN, "bit"); type(Types.TINYINT, "tinyint"); type(Types.DOUBLE, "float");
      type(Types.TIMESTAMP, "datetime"); type(Types.LONGVARCHAR, "text"); type(Types.LONGVARBINARY, "image");
      type(Types.BLOB, "varbinary(max)"); type(Types.CLOB, "varchar(max)"); type(Types.NCLOB, "nvarchar(max)");
    }
  }

  public static class SybaseTypeHelper extends TypeHelper {
    public SybaseTypeHelper() {
      type(Types.BOOLEAN, "bit"); type(Types.TINYINT, "tinyint"); type(Types.DOUBLE, "float");
      type(Types.TIMESTAMP, "datetime"); type(Types.LONGVARCHAR, "text"); type(Types.LONGVARBINARY, "image");
      type(Types.BLOB, "image"); type(Types.CLOB, "text");
    }
  }

  /** SQLite keeps a type affinity only, so sizes are written just as declared. */
  public static class SQLiteTypeHelper extends TypeHelper {
    public SQLiteTypeHelper() {
      type(Types.BIT, "boolean"); type(Types.TINYINT, "integer"); type(Types.SMALLINT, "integer"); type(Types.BIGINT, "integer");
      type(Types.FLOAT, "real"); type(Types.DOUBLE, "real"); type(Types.LONGVARCHAR, "text"); type(Types.CLOB, "text");
      type(Types.NCLOB, "text"); type(Types.LONGVARBINARY, "blob"); type(Types.VARBINARY, "blob"); type(Types.BINARY, "blob");
    }
  }
}
