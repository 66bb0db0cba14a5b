package com.intellij.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for com.intellij.util.io.SafeFileOutputStream: writes the file's new content (directly, in the stand-in). */
public class SafeFileOutputStream extends OutputStream {
  private final OutputStream myOut;

  protected SafeFileOutputStream() {
    myOut = OutputStream.nullOutputStream();
  }

  public SafeFileOutputStream(File target) throws FileNotFoundException {
    // Truncates target at once, unlike IntelliJ's, which writes a temporary copy and replaces
    // target only on close.
    myOut = new FileOutputStream(target);
  }

  public void write(byte[] b) throws IOException { myOut.write(b); }
  public void write(int b) throws IOException { myOut.write(b); }
  public void write(byte[] b, int off, int len) throws IOException { myOut.write(b, off, len); }
  public void flush() throws IOException { myOut.flush(); }
  public void close() throws IOException { myOut.close(); }
}
