/*
 * Converts values read through JDBC into display text and into size-bounded copies. objectToObject
 * caps byte arrays, strings, Clobs and Blobs at the LOB limit and wraps oversized ones in LobInfo
 * holders that keep the full length and a truncation flag. objectToString renders those holders,
 * arrays, dates and numbers as text, and uses the dialect for binary literals. Date and number
 * formats are built on first use and then shared by every call on the instance.
 */
package com.intellij.persistence.database.console;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.util.ArrayUtil;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExternalObjectConverter {
  /**
   * Maximum number of bytes or characters of a LOB, byte array or string that is kept or rendered
   * (100 * 1024 by default).
   */
  private int myMaxLobSize = 100 * 1024;
  /**
   * Maximum number of array elements rendered before ",..." is appended.
   */
  private int myMaxArraySize = 100;
  private SimpleDateFormat myTimestampTZFormat;
  private SimpleDateFormat myTimestampFormat;
  private SimpleDateFormat myDateFormat;
  private SimpleDateFormat myTimeFormat;
  private DecimalFormat myNumberFormat;
  private DecimalFormat myDecimalFormat;
  private DecimalFormat myBigIntFormat;

  public void setMaxLobSize(int maxLobSize) {
    myMaxLobSize = maxLobSize;
  }

  public int getMaxLobSize() {
    return myMaxLobSize;
  }

  public void setMaxArraySize(int maxArraySize) {
    myMaxArraySize = maxArraySize;
  }

  /**
   * Dispatches on runtime type in a fixed order. Timestamp and Time are checked before Date
   * because they are Date subclasses, and BigInteger is checked before Number. forDisplay decides
   * whether LOB text gets a length prefix and brackets.
   */
  @Nullable
  @NonNls
  public String objectToString(@Nullable Object value, TabularDataHandler.Column column, DatabaseDialect dialect, boolean forDisplay) {
    if (value == null) return null;

    if (value instanceof String) return (String)value;
    if (value instanceof Object[]) {
      Object[] array = (Object[])value;
      // An empty array is rendered as "{}" for display and as an empty string otherwise.
      if (array.length == 0) {
        return forDisplay ? "{}" : "";
      }
      StringBuilder sb = new StringBuilder();
      sb.append("{");
      // Only the first myMaxArraySize elements are rendered, e.g. 150 elements with a limit of 100
      // give 100 entries followed by ",...". Each element is converted recursively with forDisplay
      // set to true.
      int arrayLength = Math.min(array.length, myMaxArraySize);
      for (int i = 0; i < arrayLength; i++) {
        if (i > 0) sb.append(",");
        sb.append(objectToString(array[i], column, dialect, true));
      }
      if (array.length > myMaxArraySize) {
        sb.append(",...");
      }
      sb.append("}");
      return sb.toString();
    }
    if (value instanceof byte[]) {
      byte[] bytes = (byte[])value;
      // Only arrays shorter than the limit are tried as UTF-8 text. Readable text is returned
      // bare, even for display.
      String text = bytes.length < myMaxLobSize ? tryDetectString(bytes) : null;
      if (text != null) {
        return text;
      }
      int subLength = myMaxLobSize < bytes.length ? myMaxLobSize : bytes.length;
      boolean truncated = subLength != bytes.length;
      // Display form is the human-readable length followed by the dialect's binary literal in
      // brackets, with "..." when the array exceeds the limit.
      return forDisplay ? getLengthString(bytes.length) + " [" + bytesToString(bytes, dialect) + (truncated ? "..." : "") + "]"
                        : bytesToString(bytes, dialect);
    }
    if (value instanceof Clob) {
      Clob lob = (Clob)value;
      try {
        long length = lob.length();
        // Reads at most myMaxLobSize characters; Clob positions start at 1. This branch always
        // adds the length prefix, whatever forDisplay is.
        int subLength = myMaxLobSize < length ? myMaxLobSize : (int)length;
        boolean truncated = subLength != length;
        String s = subLength > 0 ? lob.getSubString(1, subLength) : "";
        return getLengthString(length) + " [" + s + (truncated ? "..." : "") + "]";
      }
      catch (SQLException e) {
        // Read failures are returned as text starting with "[ERR]" instead of being thrown.
        return "[ERR]" + e.toString();
      }
      finally {
        // The lob is released in every outcome, including after an SQLException.
        LobInfo.freeLob(lob);
      }
    }
    if (value instanceof LobInfo.ClobInfo) {
      final LobInfo.ClobInfo info = (LobInfo.ClobInfo)value;
      // Data here was already capped by objectToObject. The display form adds the original length
      // and "..." when truncated; the non-display form is only the kept characters.
      return forDisplay ? getLengthString(info.length) + " [" + info.data + (info.truncated ? "..." : "") + "]" : info.data;
    }
    if (value instanceof Blob) {
      Blob lob = (Blob)value;
      try {
        long length = lob.length();
        int subLength = myMaxLobSize < length ? myMaxLobSize : (int)length;
        boolean truncated = subLength != length;
        String s = subLength > 0 ? bytesToString(lob.getBytes(1, subLength), dialect) : "";
        return getLengthString(length) + " [" + s + (truncated ? "..." : "") + "]";
      }
      catch (SQLException e) {
        return "[ERR]" + e.toString();
      }
      finally {
        LobInfo.freeLob(lob);
      }
    }
    if (value instanceof LobInfo.BlobInfo) {
      final LobInfo.BlobInfo info = (LobInfo.BlobInfo)value;
      // BlobInfo data is tried as UTF-8 text first whatever its size, since its length is already
      // bounded.
      final String text = tryDetectString(info.data);
      if (text != null) {
        return forDisplay ? getLengthString(info.length) + " [" + text + (info.truncated ? "..." : "") + "]" : text;
      }
      return forDisplay ? getLengthString(info.length) + " [" + bytesToString(info.data, dialect) + (info.truncated ? "..." : "") + "]"
                        : bytesToString(info.data, dialect);
    }
    if (value instanceof Timestamp) {
      // Uses the zone-aware format when the column type name mentions "TIME ZONE".
      return getTimestampFormat(column).format(value);
    }
    if (value instanceof Time) {
      return getTimeFormat().format(value);
    }
    if (value instanceof Date) {
      // A plain Date is formatted by the suffix of the column's declared class name. These
      // branches never use the zone-aware format.
      if (column != null && column.clazz != null && column.clazz.endsWith("Timestamp")) {
        return getTimestampFormat().format(value);
      }
      if (column != null && column.clazz != null && column.clazz.endsWith("Time")) {
        return getTimeFormat().format(value);
      }
      return getDateFormat().format(value);
    }
    if (value instanceof BigInteger) {
      return getBigIntFormat().format(value);
    }
    // Other numbers print without grouping and with all fraction digits, e.g. 1234.5 gives
    // "1234.5".
    if (value instanceof Number) {
      return getDecimalFormat().format(value);
    }
    return String.valueOf(value);
  }

  @Nullable
  public String getValueLiteral(@NotNull TabularDataHandler.Row row, @NotNull TabularDataHandler.Column column, DatabaseDialect dialect,
                                boolean forDisplay) {
    // A column index past the row's values yields "<missing>" instead of an index exception.
    return column.columnNum < row.values.length
           ? objectToString(row.values[column.columnNum], column, dialect, forDisplay)
           : "<missing>";
  }

  @NotNull
  public String getPlainValue(@NotNull TabularDataHandler.Column column, @NotNull TabularDataHandler.Row row, DatabaseDialect dialect) {
    // A null value is shown as the literal text "null".
    return StringUtil.notNullize(getValueLiteral(row, column, dialect, true), "null");
  }

  /**
   * Strict UTF-8 decoding: any malformed or unmappable sequence throws and yields null. Decoded
   * text is also rejected if it holds a control character below space other than LF, CR or tab.
   * For example, bytes 0x41 0x00 decode to "A" plus NUL and return null. An empty array yields "".
   */
  @Nullable
  private static String tryDetectString(byte[] bytes) {
    CharsetDecoder decoder = CharsetToolkit.UTF8_CHARSET.newDecoder();
    decoder.onMalformedInput(CodingErrorAction.REPORT);
    decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
    try {
      CharBuffer buf = decoder.decode(ByteBuffer.wrap(bytes));
      boolean bad = false;
      for (int i = 0, len = buf.length(); !bad && i < len; i++) {
        char c = buf.charAt(i);
        bad = c < ' ' && c != 0x0A && c != 0x0D && c != 0x09;
      }
      return bad ? null : buf.toString();
    }
    catch (CharacterCodingException ignored) {
      return null;
    }
  }

  /**
   * Each format getter calls initFormats first, so any of them may be the first call.
   */
  public SimpleDateFormat getDateFormat() {
    initFormats();
    return myDateFormat;
  }

  public SimpleDateFormat getTimeFormat() {
    initFormats();
    return myTimeFormat;
  }

  public SimpleDateFormat getTimestampFormat() {
    initFormats();
    return myTimestampFormat;
  }

  public SimpleDateFormat getTimestampTZFormat() {
    initFormats();
    return myTimestampTZFormat;
  }

  public SimpleDateFormat getTimestampFormat(TabularDataHandler.Column column) {
    return column != null && column.typeName != null && StringUtil.containsIgnoreCase(column.typeName, "TIME ZONE")
           ? getTimestampTZFormat()
           : getTimestampFormat();
  }

  @NotNull
  private static String bytesToString(@NotNull byte[] bytes, DatabaseDialect dialect) {
    // The dialect must be non-null here because rendering is delegated to it.
    return dialect.getBinaryLiteralString(bytes);
  }

  /**
   * Produces a bounded snapshot of a value. Clob and Blob read failures come back as the Exception
   * object itself instead of being thrown.
   */
  @Nullable
  @NonNls
  public Object objectToObject(@Nullable Object value, TabularDataHandler.Column column) {
    if (value == null) return null;

    if (value instanceof Object[]) return value;
    if (value instanceof byte[]) {
      byte[] bytes = (byte[])value;
      long length = bytes.length;
      int subLength = myMaxLobSize < length ? myMaxLobSize : (int)length;
      boolean truncated = subLength != length;
      // An array within the limit is returned as the same instance. A larger one is cut to
      // myMaxLobSize bytes, e.g. 204800 bytes with a 102400 limit give BlobInfo(204800, first
      // 102400 bytes, true).
      return !truncated ? bytes : new LobInfo.BlobInfo(length, subLength > 0 ? ArrayUtil.realloc(bytes, subLength) : ArrayUtil.EMPTY_BYTE_ARRAY, truncated);
    }
    if (value instanceof LobInfo) {
      return value;
    }
    if (value instanceof Clob) {
      try {
        return LobInfo.fromClob((Clob)value, myMaxLobSize);
      }
      catch (Exception e) {
        return e;
      }
    }
    if (value instanceof Blob) {
      try {
        return LobInfo.fromBlob((Blob)value, myMaxLobSize);
      }
      catch (Exception e) {
        return e;
      }
    }
    if (value instanceof String) {
      String s = (String)value;
      long length = s.length();
      int subLength = myMaxLobSize < length ? myMaxLobSize : (int)length;
      boolean truncated = subLength != length;
      // Same capping as for byte arrays, counted in characters; a string within the limit is
      // returned unchanged.
      return !truncated ? s : new LobInfo.ClobInfo(length, subLength > 0 ? s.substring(0,subLength) : "", truncated);
    }
    if (value instanceof Boolean) {
      return value;
    }
    if (value instanceof Number) {
      return value;
    }
    // Timestamp and Time must be checked before Date, since they are subclasses; they pass through
    // unchanged.
    if (value instanceof Timestamp) {
      return value;
    }
    if (value instanceof Time) {
      return value;
    }
    if (value instanceof Date) {
      Date date = (Date)value;
      // Converts to Timestamp or Time by the column class name suffix and keeps the epoch
      // milliseconds.
      if (column != null && column.clazz != null && column.clazz.endsWith("Timestamp")) {
        return new Timestamp(date.getTime());
      }
      if (column != null && column.clazz != null && column.clazz.endsWith("Time")) {
        return new Time(date.getTime());
      }
      return date;
    }
    return String.valueOf(value);
  }

  private void initFormats() {
    // myDateFormat serves as the initialised flag, because every format is created in this one
    // block.
    if (myDateFormat != null) return;
    myTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    myTimestampTZFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    myDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    myTimeFormat = new SimpleDateFormat("HH:mm:ss");
    myNumberFormat = new DecimalFormat();
    myNumberFormat.setParseIntegerOnly(true);
    myNumberFormat.setGroupingUsed(false);
    myDecimalFormat = new DecimalFormat();
    myDecimalFormat.setParseBigDecimal(false);
    myDecimalFormat.setParseIntegerOnly(false);
    // Allows unlimited fraction digits, so doubles are not rounded to DecimalFormat's default of
    // three.
    myDecimalFormat.setMaximumFractionDigits(Integer.MAX_VALUE);
    myDecimalFormat.setGroupingUsed(false);
    myBigIntFormat = new DecimalFormat();
    myBigIntFormat.setParseIntegerOnly(true);
    // Integer-only parsing that returns BigDecimal values.
    myBigIntFormat.setParseBigDecimal(true);
    myBigIntFormat.setGroupingUsed(false);
  }

  public NumberFormat getNumberFormat() {
    initFormats();
    return myNumberFormat;
  }

  public Format getDecimalFormat() {
    initFormats();
    return myDecimalFormat;
  }

  public Format getBigIntFormat() {
    initFormats();
    return myBigIntFormat;
  }

  /**
   * Suffixes for successive powers of 1000.
   */
  static final String[] ourSuffixes = new String[]{"", "K", "M", "G", "T", "P"};

  /**
   * Divides by 1000 until the count is below 1000 and keeps two digits of the dropped part. For
   * 1536: remainder 53, count 1, giving "1.53K". For 1050: remainder 5, giving "1.05K". For 2000
   * the result is "2K". Values below 1000 are returned as plain numbers.
   */
  public static String getLengthString(long length) {
    long count = length;
    int remainder = 0;
    String suffix = ourSuffixes[0];
    for (String s : ourSuffixes) {
      suffix = s;
      if (count < 1000) break;
      // two most significant digits of the part dropped by the division below
      remainder = (int)(count / 10 % 100);
      count /= 1000;
    }
    return count != length ? count + (remainder == 0 ? "" : "." + (remainder < 10 ? "0" : "") + remainder) + suffix : String.valueOf(length);
  }
}
