/*
 * Adapts a text file to the java.sql.Clob interface for reading only. Each call decodes the whole
 * file with the charset fixed in the constructor and then works on the resulting String, using
 * 1-based positions. Lengths and positions therefore count UTF-16 chars of the decoded text, not
 * bytes of the file. Changes are refused with SQLFeatureNotSupportedException.
 */
package com.intellij.persistence.jdbc.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * A CLOB value whose characters are a file's text in the given charset (the platform default when it is null or
 * empty), for binding a file's content to a statement parameter; it cannot be changed.
 */
public class FileClob implements Clob {
  private final File myFile;
  private final Charset myCharset;

  public FileClob(File file, String charset) {
    myFile = file;
    // An unknown or illegal charset name fails here, in Charset.forName, rather than on the first
    // read.
    myCharset = charset == null || charset.isEmpty() ? Charset.defaultCharset() : Charset.forName(charset);
  }

  public long length() throws SQLException {
    return readAll().length();
  }

  public String getSubString(long pos, int length) throws SQLException {
    String all = readAll();
    // Clamped like FileBlob.getBytes: for the text "hello", pos 4 with length 10 gives "lo", and
    // pos 0 is treated as 1.
    int from = (int)Math.min(Math.max(pos - 1, 0), all.length());
    return all.substring(from, Math.min(from + Math.max(length, 0), all.length()));
  }

  public Reader getCharacterStream() throws SQLException {
    return new StringReader(readAll());
  }

  public Reader getCharacterStream(long pos, long length) throws SQLException {
    return new StringReader(getSubString(pos, (int)Math.min(length, Integer.MAX_VALUE)));
  }

  public InputStream getAsciiStream() throws SQLException {
    // Characters outside ASCII become the charset's replacement byte, so building the stream does
    // not fail on them.
    return new java.io.ByteArrayInputStream(readAll().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
  }

  public long position(String searchstr, long start) throws SQLException {
    // A start before 1 searches from the beginning; the 0-based index found is reported 1-based,
    // or -1 when absent.
    int index = readAll().indexOf(searchstr, (int)Math.max(start - 1, 0));
    return index < 0 ? -1 : index + 1;
  }

  public long position(Clob searchstr, long start) throws SQLException {
    return position(searchstr.getSubString(1, (int)searchstr.length()), start);
  }

  public int setString(long pos, String str) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file CLOB cannot be changed");
  }

  public int setString(long pos, String str, int offset, int len) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file CLOB cannot be changed");
  }

  public OutputStream setAsciiStream(long pos) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file CLOB cannot be changed");
  }

  public Writer setCharacterStream(long pos) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file CLOB cannot be changed");
  }

  public void truncate(long len) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file CLOB cannot be changed");
  }

  /**
   * No file handle stays open between calls.
   */
  public void free() {
  }

  private String readAll() throws SQLException {
    try {
      return new String(Files.readAllBytes(myFile.toPath()), myCharset);
    }
    catch (IOException e) {
      throw new SQLException(e);
    }
  }
}
