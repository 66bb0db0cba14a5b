/*
 * Turns result rows into text for copying or saving. appendHeader writes the optional header line,
 * extractValues writes one line per row, and appendFooter adds nothing. Each cell goes through
 * getValueLiteral, which asks the ExternalObjectConverter for the text and wraps text-like values
 * in the configurable quotes. Subclasses shape the format through the separator, row prefix and
 * suffix, string quoting and file extension. The static guessJdbcType maps a column to a standard
 * java.sql.Types code.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.run.TabularDataHandler.Column;
import com.intellij.persistence.run.TabularDataHandler.Row;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Types;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Writes rows as lines of separated values: an optional header line with the column names, an
 * optional row number in front of each row, strings wrapped in the opening and closing quotes.
 * selectedColumns are one-based (columnNum + 1); an empty selection keeps every column.
 */
public abstract class DefaultValuesExtractor implements TabularDataHandler.ValuesExtractor {
  /**
   * Every int constant of java.sql.Types, filled once by getStandardTypes and only read after
   * that.
   */
  private static Set<Integer> ourStandardTypes;

  private final ExternalObjectConverter myConverter;
  /**
   * The header line is on by default and row numbers are off; both quotes start as a single quote.
   */
  private boolean myIncludeColumnNames = true;
  private boolean myIncludeRowNumbers;
  private String myOpeningQuote = "'";
  private String myClosingQuote = "'";

  protected DefaultValuesExtractor(ExternalObjectConverter converter) {
    myConverter = converter;
  }

  public ExternalObjectConverter getConverter() {
    return myConverter;
  }

  public boolean isIncludeColumnNames() {
    return myIncludeColumnNames;
  }

  public void setIncludeColumnNames(boolean includeColumnNames) {
    myIncludeColumnNames = includeColumnNames;
  }

  public boolean isIncludeRowNumbers() {
    return myIncludeRowNumbers;
  }

  public void setIncludeRowNumbers(boolean includeRowNumbers) {
    myIncludeRowNumbers = includeRowNumbers;
  }

  public String getOpeningQuote() {
    return myOpeningQuote;
  }

  public void setOpeningQuote(String openingQuote) {
    // A null quote becomes the empty string, so quoting then adds nothing rather than the text
    // "null".
    myOpeningQuote = StringUtil.notNullize(openingQuote);
  }

  public String getClosingQuote() {
    return myClosingQuote;
  }

  public void setClosingQuote(String closingQuote) {
    // Same null handling as the opening quote; an empty closing quote also turns off the doubling
    // in CommaSeparatedExtractor.
    myClosingQuote = StringUtil.notNullize(closingQuote);
  }

  /** The text between two values of a row. */
  public String getSeparator() {
    return "\t";
  }

  /** The text written before and after each row. */
  protected String getRowPrefix() {
    return "";
  }

  protected String getRowSuffix() {
    return "";
  }

  @NotNull
  public String getNullPresentation() {
    return "";
  }

  @NotNull
  public String getStringValue(@NotNull String value) {
    return getOpeningQuote() + value + getClosingQuote();
  }

  /** The text of a column name in the header line. */
  @NotNull
  protected String getColumnName(@NotNull Column column) {
    return StringUtil.notNullize(column.name);
  }

  /** Whether values are rendered as they are shown in the table rather than as raw values. */
  protected boolean isForDisplay() {
    return false;
  }

  /**
   * The text of one cell: the null presentation for null, text values through getStringValue, other
   * values (numbers, booleans, binary literals) as the converter renders them.
   */
  @NotNull
  public String getValueLiteral(@NotNull Row row, @NotNull Column column, @NotNull DatabaseDialect dialect, boolean forDisplay) {
    // A column past the end of the row's values reads as null, so a short row prints the null
    // presentation instead of failing.
    Object value = column.columnNum < row.values.length ? row.values[column.columnNum] : null;
    if (value == null) return getNullPresentation();
    // The converter's text is what gets quoted, not the raw value; a null result from the
    // converter becomes an empty string.
    String text = StringUtil.notNullize(myConverter.getValueLiteral(row, column, dialect, forDisplay));
    return isTextValue(value) ? getStringValue(text) : text;
  }

  private static boolean isTextValue(Object value) {
    // Dates, object arrays and characters count as text and are quoted; numbers, booleans and byte
    // arrays are not, since byte[] is not an Object[].
    return value instanceof String || value instanceof LobInfo.ClobInfo || value instanceof java.util.Date ||
           value instanceof Object[] || value instanceof Character;
  }

  private static boolean isSelected(Column column, Set<Integer> selected) {
    // Selections hold one-based numbers: selecting {1, 3} keeps the columns whose columnNum is 0
    // and 2.
    return selected.isEmpty() || selected.contains(column.columnNum + 1);
  }

  private static Set<Integer> toSet(int... selectedColumns) {
    Set<Integer> selected = new HashSet<Integer>();
    for (int column : selectedColumns) selected.add(column);
    return selected;
  }

  @NotNull
  public StringBuilder appendHeader(StringBuilder sb, Column[] columns, boolean forceSkipHeader, boolean appendNewLine,
                                    int... selectedColumns) {
    // Nothing at all is written, not even a line break, when the header is skipped.
    if (forceSkipHeader || !isIncludeColumnNames()) return sb;
    Set<Integer> selected = toSet(selectedColumns);
    sb.append(getRowPrefix());
    boolean first = true;
    if (isIncludeRowNumbers()) {
      sb.append(getRowNumberHeader());
      first = false;
    }
    for (Column column : columns) {
      if (!isSelected(column, selected)) continue;
      // The flag puts separators only between written items: with row numbers on and columns A, B,
      // C selected as {1, 3}, the header is #, tab, A, tab, C.
      if (!first) sb.append(getSeparator());
      first = false;
      sb.append(getColumnName(column));
    }
    sb.append(getRowSuffix());
    if (appendNewLine) sb.append("\n");
    return sb;
  }

  protected String getRowNumberHeader() {
    return "#";
  }

  /** Writes the rows one per line; no line break follows the last row. */
  @NotNull
  public StringBuilder extractValues(StringBuilder sb, Column[] columns, Collection<Row> rows, DatabaseDialect dialect,
                                     int... selectedColumns) {
    Set<Integer> selected = toSet(selectedColumns);
    boolean firstRow = true;
    for (Row row : rows) {
      if (!firstRow) sb.append("\n");
      firstRow = false;
      sb.append(getRowPrefix());
      boolean first = true;
      if (isIncludeRowNumbers()) {
        // The row number cell is never quoted and follows the same separator rule as the value
        // cells.
        sb.append(row.rowNum);
        first = false;
      }
      for (Column column : columns) {
        if (!isSelected(column, selected)) continue;
        if (!first) sb.append(getSeparator());
        first = false;
        sb.append(getValueLiteral(row, column, dialect, isForDisplay()));
      }
      sb.append(getRowSuffix());
    }
    return sb;
  }

  @NotNull
  public StringBuilder appendFooter(StringBuilder sb) {
    return sb;
  }

  @NotNull
  public String getFileExtension() {
    return "txt";
  }

  /**
   * The java.sql.Types code of the column. A driver-specific code is replaced by the standard one
   * that the column's value class stands for; a code that can't be guessed is kept.
   */
  public static int guessJdbcType(@NotNull Column column) {
    // Codes declared in Types are kept, except OTHER and JAVA_OBJECT, which are refined from the
    // value class.
    if (getStandardTypes().contains(column.type) && column.type != Types.OTHER && column.type != Types.JAVA_OBJECT) {
      return column.type;
    }
    Integer guess = guessByClass(column.clazz);
    // For example, a column typed OTHER whose class is java.lang.String becomes VARCHAR; with an
    // unrecognised class it stays OTHER.
    return guess != null ? guess : column.type;
  }

  @Nullable
  private static Integer guessByClass(@Nullable String clazz) {
    if (clazz == null) return null;
    if (clazz.equals(String.class.getName())) return Types.VARCHAR;
    // Besides java.sql.Timestamp, any class name ending in TIMESTAMPTZ or TIMESTAMPLTZ also maps
    // to TIMESTAMP.
    if (clazz.equals(java.sql.Timestamp.class.getName()) || clazz.endsWith("TIMESTAMPTZ") || clazz.endsWith("TIMESTAMPLTZ")) {
      return Types.TIMESTAMP;
    }
    if (clazz.equals(java.sql.Time.class.getName())) return Types.TIME;
    if (clazz.equals(java.sql.Date.class.getName())) return Types.DATE;
    // Narrower classes map to the wider code: Short to INTEGER, Float to DOUBLE and BigInteger to
    // BIGINT.
    if (clazz.equals(Integer.class.getName()) || clazz.equals(Short.class.getName())) return Types.INTEGER;
    if (clazz.equals(Long.class.getName()) || clazz.equals(BigInteger.class.getName())) return Types.BIGINT;
    if (clazz.equals(Double.class.getName()) || clazz.equals(Float.class.getName())) return Types.DOUBLE;
    if (clazz.equals(BigDecimal.class.getName())) return Types.DECIMAL;
    if (clazz.equals(Boolean.class.getName())) return Types.BOOLEAN;
    // "[B" is the runtime class name of byte[].
    if (clazz.equals("[B")) return Types.VARBINARY;
    // The suffix tests match any class name ending in Clob or Blob, in either case.
    if (clazz.endsWith("Clob") || clazz.endsWith("CLOB")) return Types.CLOB;
    if (clazz.endsWith("Blob") || clazz.endsWith("BLOB")) return Types.BLOB;
    return null;
  }

  /**
   * Synchronized so that the lazy build runs once even with concurrent callers; the field is set
   * only after the set is complete.
   */
  private static synchronized Set<Integer> getStandardTypes() {
    if (ourStandardTypes == null) {
      Set<Integer> types = new HashSet<Integer>();
      for (Field field : Types.class.getFields()) {
        // Only static int fields are taken as codes; getInt(null) reads a static field's value.
        if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
          try {
            types.add(field.getInt(null));
          }
          catch (IllegalAccessException ignored) {
          }
        }
      }
      ourStandardTypes = types;
    }
    return ourStandardTypes;
  }
}
