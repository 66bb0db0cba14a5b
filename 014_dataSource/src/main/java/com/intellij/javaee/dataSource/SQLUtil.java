/*
 * Gathers static JDBC helpers used while reading metadata. Type codes and names go both ways
 * through reflection over the public fields of java.sql.Types: code to lower-case constant name,
 * and native type name to code by longest prefix. The close helpers and the safe readers swallow
 * SQLException, the readers recording it in the given ErrorHandler so one bad column does not end
 * a load. The remaining two methods map DatabaseMetaData key codes onto the model's enums, giving
 * null for codes they do not know.
 */
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** JDBC helpers: safe closing and reading, and the JDBC names of types and key rules. */
public class SQLUtil {
  private SQLUtil() {
  }

  /** The java.sql.Types constant name of the element's type, lower case (e.g. "varchar"), or its native type name. */
  @Nullable
  public static String getJdbcTypeName(@NotNull DatabaseTypedElementInfo info) {
    // Scans every public field of Types; the first static field whose value equals the element's
    // code gives the name.
    for (Field field : Types.class.getFields()) {
      try {
        if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == info.getJdbcType()) {
          return field.getName().toLowerCase(Locale.ENGLISH);
        }
      }
      catch (IllegalAccessException ignored) {
      }
    }
    // Reached when no Types constant has the code, so the native name such as a vendor type is
    // used instead.
    return info.getSqlType();
  }

  /** The type name as above, followed by the size, e.g. "varchar(20)", when asked for and known. */
  @Nullable
  public static String getJdbcTypeName(@NotNull DatabaseTypedElementInfo info, boolean withSize) {
    String name = getJdbcTypeName(info);
    // A length of zero or less means the size is unknown, so only the bare name is given.
    if (!withSize || name == null || info.getLength() <= 0) return name;
    // Length 10 and precision 2 give "decimal(10,2)"; precision 0 gives "decimal(10)".
    return name + "(" + info.getLength() + (info.getPrecision() > 0 ? "," + info.getPrecision() : "") + ")";
  }

  /** The java.sql.Types constant whose name the native type name starts with, e.g. "varchar2" gives VARCHAR; OTHER if none. */
  public static int guessJdbcTypeByName(@Nullable String sqlTypeName) {
    if (sqlTypeName == null) return Types.OTHER;
    // Trimmed and upper-cased so it compares with the constant names, e.g. " varchar2 " becomes
    // "VARCHAR2".
    String name = sqlTypeName.trim().toUpperCase(Locale.ENGLISH);
    int best = Types.OTHER;
    int bestLength = 0;
    for (Field field : Types.class.getFields()) {
      // The longest prefix wins: "TIMESTAMP WITH TIME ZONE" matches both TIME and TIMESTAMP, and
      // TIMESTAMP is kept.
      if (name.startsWith(field.getName()) && field.getName().length() > bestLength) {
        try {
          best = field.getInt(null);
          bestLength = field.getName().length();
        }
        catch (IllegalAccessException ignored) {
        }
      }
    }
    // Only when no constant name matched: "INT4" matches none because INTEGER is longer, so these
    // rules give INTEGER; "TEXT" likewise gives VARCHAR.
    if (bestLength == 0 && (name.startsWith("INT") || name.startsWith("SERIAL"))) return Types.INTEGER;
    if (bestLength == 0 && name.startsWith("TEXT")) return Types.VARCHAR;
    return best;
  }

  public static void closeConnectionSafe(@Nullable Connection connection) {
    try {
      // Any SQLException from closing is dropped, so these can run in finally blocks without
      // hiding an earlier error.
      if (connection != null) connection.close();
    }
    catch (SQLException ignored) {
    }
  }

  public static void closeStatementSafe(@Nullable Statement statement) {
    try {
      if (statement != null) statement.close();
    }
    catch (SQLException ignored) {
    }
  }

  public static void closeResultSetSafe(@Nullable ResultSet resultSet) {
    try {
      if (resultSet != null) resultSet.close();
    }
    catch (SQLException ignored) {
    }
  }

  /** The column's value, or null with the error recorded. */
  @Nullable
  public static String getStringSafe(@NotNull ResultSet resultSet, @NotNull String column, @NotNull ErrorHandler errorHandler) {
    try {
      return resultSet.getString(column);
    }
    catch (SQLException e) {
      // The column name becomes the message, giving e.g. "TABLE_NAME: the driver's message".
      errorHandler.addError(column, e);
      return null;
    }
  }

  /** The column's values of all rows; the result set is closed. */
  @NotNull
  public static List<String> resultSetToListSafe(@Nullable ResultSet resultSet, @NotNull String column, @NotNull ErrorHandler errorHandler) {
    List<String> result = new ArrayList<String>();
    if (resultSet == null) return result;
    try {
      // Rows read before an error are kept; the error is recorded and the partial list returned.
      while (resultSet.next()) {
        result.add(resultSet.getString(column));
      }
    }
    catch (SQLException e) {
      errorHandler.addError(column, e);
    }
    finally {
      // Closes the result set on every path, including after an error.
      closeResultSetSafe(resultSet);
    }
    return result;
  }

  /** DatabaseMetaData.importedKey* update/delete rule to the model's action. */
  @Nullable
  public static DatabaseForeignKeyInfo.RuleAction getRuleAction(short rule) {
    switch (rule) {
      case DatabaseMetaData.importedKeyCascade: return DatabaseForeignKeyInfo.RuleAction.CASCADE;
      case DatabaseMetaData.importedKeyRestrict: return DatabaseForeignKeyInfo.RuleAction.RESTRICT;
      case DatabaseMetaData.importedKeySetNull: return DatabaseForeignKeyInfo.RuleAction.SET_NULL;
      case DatabaseMetaData.importedKeyNoAction: return DatabaseForeignKeyInfo.RuleAction.NO_ACTION;
      case DatabaseMetaData.importedKeySetDefault: return DatabaseForeignKeyInfo.RuleAction.SET_DEFAULT;
      default: return null;
    }
  }

  /** DatabaseMetaData.importedKey* deferrability to the model's value. */
  @Nullable
  public static DatabaseForeignKeyInfo.Deferrability getDeferrability(short deferrability) {
    switch (deferrability) {
      case DatabaseMetaData.importedKeyInitiallyDeferred: return DatabaseForeignKeyInfo.Deferrability.INITIALLY_DEFERRED;
      case DatabaseMetaData.importedKeyInitiallyImmediate: return DatabaseForeignKeyInfo.Deferrability.INITIALLY_IMMEDIATE;
      case DatabaseMetaData.importedKeyNotDeferrable: return DatabaseForeignKeyInfo.Deferrability.NOT_DEFERRABLE;
      default: return null;
    }
  }
}
