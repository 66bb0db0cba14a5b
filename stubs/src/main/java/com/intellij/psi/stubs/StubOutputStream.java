package com.intellij.psi.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for com.intellij.psi.stubs.StubOutputStream: a data stream a stub element type writes a stub to. */
public class StubOutputStream extends DataOutputStream {
  public StubOutputStream(OutputStream out) {
    super(out);
  }

  public StubOutputStream() {
    this(new ByteArrayOutputStream());
  }

  /** A name, null allowed. */
  public void writeName(String name) throws IOException {
    writeBoolean(name != null);
    if (name != null) writeUTF(name);
  }

  public void writeUTFFast(String s) throws IOException {
    writeUTF(s);
  }

  /** An int >= 0 in 1 to 5 bytes, 7 bits each. */
  public void writeVarInt(int value) throws IOException {
    // Uses 7-bit groups, not the host's varint format; a negative value takes five bytes.
    while ((value & ~0x7F) != 0) {
      writeByte((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    writeByte(value);
  }
}
