// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for com.intellij.util.io.SafeFileOutputStream: only what this project calls, see stubs/README.md. */
public class SafeFileOutputStream extends OutputStream {
  public void write(byte[] p0) throws IOException { }
  public void write(int p0) throws IOException { }
  public void write(byte[] p0, int p1, int p2) throws IOException { }
}
