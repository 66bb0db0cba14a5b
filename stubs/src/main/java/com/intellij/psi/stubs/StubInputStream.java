package com.intellij.psi.stubs;

import com.intellij.util.io.StringRef;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for com.intellij.psi.stubs.StubInputStream: reads back what {@link StubOutputStream} wrote. */
public class StubInputStream extends DataInputStream {
  public StubInputStream(InputStream in) {
    super(in);
  }

  public StringRef readName() throws IOException {
    return readBoolean() ? StringRef.fromString(readUTF()) : null;
  }

  public String readUTFFast() throws IOException {
    return readUTF();
  }

  /**
   * Reads this writeVarInt's 7-bit groups; the host's varint format differs.
   */
  public int readVarInt() throws IOException {
    int value = 0;
    for (int shift = 0; ; shift += 7) {
      int b = readUnsignedByte();
      value |= (b & 0x7F) << shift;
      if ((b & 0x80) == 0) return value;
    }
  }
}
