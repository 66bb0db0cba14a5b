/*
 * Holds large object values in a serializable form. fromClob and fromBlob copy a bounded prefix
 * out of a JDBC Clob or Blob into a ClobInfo or BlobInfo, and they always free the source.
 * FileBlobInfo and FileClobInfo only name a file, and the file's size becomes their length. The
 * in-memory kinds compare and test equality by their data, so values can still be sorted and
 * matched after the JDBC objects are freed.
 */
package com.intellij.persistence.jdbc;

import java.io.File;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * A large object value read from (or bound for) a result set: its full length and, for the in-memory
 * kinds, at most a limited prefix of its data. {@code truncated} tells that data holds only a prefix.
 */
public abstract class LobInfo implements Serializable {
  /**
   * The full length in characters or bytes, even when only a prefix was read; for the file kinds
   * it is the file size in bytes at construction.
   */
  public final long length;

  protected LobInfo(long length) {
    this.length = length;
  }

  /** Reads at most maxLength characters of the clob, then frees it. */
  public static ClobInfo fromClob(Clob clob, int maxLength) throws SQLException {
    try {
      long length = clob.length();
      // Takes the smaller of the limit and the real length: a length of 10 with maxLength 4 reads
      // 4 characters, and a length of 3 reads all 3. The int cast is reached only when length is
      // not above maxLength.
      int subLength = maxLength < length ? maxLength : (int)length;
      String data = subLength > 0 ? clob.getSubString(1, subLength) : "";
      // Truncated whenever fewer characters were read than the value holds, including maxLength 0
      // on a non-empty value.
      return new ClobInfo(length, data, subLength != length);
    }
    finally {
      // Runs on success and on failure, so the driver's resources are released even when length()
      // or the read throws.
      freeLob(clob);
    }
  }

  /** Reads at most maxLength bytes of the blob, then frees it. */
  public static BlobInfo fromBlob(Blob blob, int maxLength) throws SQLException {
    try {
      long length = blob.length();
      // Same clamping as fromClob, counted in bytes.
      int subLength = maxLength < length ? maxLength : (int)length;
      byte[] data = subLength > 0 ? blob.getBytes(1, subLength) : new byte[0];
      return new BlobInfo(length, data, subLength != length);
    }
    finally {
      freeLob(blob);
    }
  }

  /** Frees a JDBC Clob or Blob; drivers that do not support freeing are ignored. */
  public static void freeLob(Object lob) {
    try {
      if (lob instanceof Clob) {
        ((Clob)lob).free();
      }
      else if (lob instanceof Blob) {
        ((Blob)lob).free();
      }
    }
    catch (Throwable ignored) {
    }
  }

  public static class ClobInfo extends LobInfo implements Comparable<ClobInfo> {
    public final String data;
    public final boolean truncated;

    public ClobInfo(long length, String data, boolean truncated) {
      super(length);
      this.data = data;
      this.truncated = truncated;
    }

    /**
     * Orders by data only, so two values with the same text compare as 0 even when equals, which
     * also checks length and truncated, says they differ.
     */
    public int compareTo(ClobInfo o) {
      return compareTo(o.data);
    }

    public int compareTo(String s) {
      return data.compareTo(s);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ClobInfo)) return false;
      ClobInfo info = (ClobInfo)o;
      return length == info.length && truncated == info.truncated && data.equals(info.data);
    }

    @Override
    public int hashCode() {
      return data.hashCode();
    }

    @Override
    public String toString() {
      return data;
    }
  }

  public static class BlobInfo extends LobInfo implements Comparable<BlobInfo> {
    public final byte[] data;
    public final boolean truncated;

    public BlobInfo(long length, byte[] data, boolean truncated) {
      super(length);
      this.data = data;
      this.truncated = truncated;
    }

    public int compareTo(BlobInfo o) {
      return compareTo(o.data);
    }

    /** Compares byte by byte (unsigned); a prefix sorts first. */
    public int compareTo(byte[] bytes) {
      int len = Math.min(data.length, bytes.length);
      for (int i = 0; i < len; i++) {
        // Masking with 0xff compares bytes as unsigned: 0x80 against 0x01 gives 128 - 1 = 127, so
        // 0x80 sorts after 0x01, where a signed comparison would put it first.
        int c = (data[i] & 0xff) - (bytes[i] & 0xff);
        if (c != 0) return c;
      }
      // When all shared bytes are equal, the shorter array sorts first; for example {1} comes
      // before {1, 2}.
      return data.length - bytes.length;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof BlobInfo)) return false;
      BlobInfo info = (BlobInfo)o;
      return length == info.length && truncated == info.truncated && Arrays.equals(data, info.data);
    }

    @Override
    public int hashCode() {
      return Arrays.hashCode(data);
    }
  }

  /** A value to be loaded from a file when it is bound to a statement. */
  public static class FileBlobInfo extends LobInfo {
    public final File file;

    public FileBlobInfo(File file) {
      super(file.length());
      this.file = file;
    }
  }

  /** A text value to be loaded from a file in the given charset (empty or null: the default one). */
  public static class FileClobInfo extends LobInfo {
    public final File file;
    public final String charset;

    public FileClobInfo(File file, String charset) {
      // The length is the file size in bytes, not the number of characters after decoding in the
      // charset.
      super(file.length());
      this.file = file;
      this.charset = charset;
    }
  }
}
