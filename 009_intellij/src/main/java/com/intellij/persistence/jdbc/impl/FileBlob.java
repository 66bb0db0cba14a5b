/*
 * Adapts a file to the java.sql.Blob interface for reading only. Every read method re-reads the
 * whole file through readAll and slices the bytes, so results follow the file's content at the
 * time of the call, and positions are 1-based as in JDBC. Modifying methods throw
 * SQLFeatureNotSupportedException, and I/O failures surface as SQLException.
 */
package com.intellij.persistence.jdbc.impl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/** A BLOB value whose bytes are a file's, for binding a file's content to a statement parameter; it cannot be changed. */
public class FileBlob implements Blob {
  private final File myFile;

  public FileBlob(File file) {
    myFile = file;
  }

  public long length() {
    return myFile.length();
  }

  public byte[] getBytes(long pos, int length) throws SQLException {
    byte[] all = readAll();
    // Out-of-range arguments are clamped rather than rejected: for a 5-byte file, pos 4 with
    // length 10 yields bytes 4 and 5 (from 3, to 5), and a pos past the end yields an empty array.
    int from = (int)Math.min(Math.max(pos - 1, 0), all.length);
    int to = Math.min(from + Math.max(length, 0), all.length);
    byte[] result = new byte[to - from];
    System.arraycopy(all, from, result, 0, result.length);
    return result;
  }

  public InputStream getBinaryStream() throws SQLException {
    try {
      // The caller owns the returned stream and must close it.
      return new FileInputStream(myFile);
    }
    catch (IOException e) {
      throw new SQLException(e);
    }
  }

  public InputStream getBinaryStream(long pos, long length) throws SQLException {
    return new ByteArrayInputStream(getBytes(pos, (int)Math.min(length, Integer.MAX_VALUE)));
  }

  public long position(byte[] pattern, long start) throws SQLException {
    byte[] all = readAll();
    outer:
    for (int i = (int)Math.max(start - 1, 0); i + pattern.length <= all.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (all[i + j] != pattern[j]) continue outer;
      }
      // Converts the 0-based match back to a 1-based position; the -1 below means no match.
      return i + 1;
    }
    return -1;
  }

  public long position(Blob pattern, long start) throws SQLException {
    return position(pattern.getBytes(1, (int)pattern.length()), start);
  }

  public int setBytes(long pos, byte[] bytes) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file BLOB cannot be changed");
  }

  public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file BLOB cannot be changed");
  }

  public OutputStream setBinaryStream(long pos) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file BLOB cannot be changed");
  }

  public void truncate(long len) throws SQLException {
    throw new SQLFeatureNotSupportedException("a file BLOB cannot be changed");
  }

  /**
   * Nothing is held open between calls, so there is nothing to release.
   */
  public void free() {
  }

  private byte[] readAll() throws SQLException {
    try {
      return Files.readAllBytes(myFile.toPath());
    }
    catch (IOException e) {
      throw new SQLException(e);
    }
  }
}
