package com.intellij.openapi.util.io;

import java.io.ByteArrayOutputStream;

/** Stand-in for com.intellij.openapi.util.io.BufferExposingByteArrayOutputStream: only what this project calls, see stubs/README.md. */
public class BufferExposingByteArrayOutputStream extends ByteArrayOutputStream {
  public byte[] getInternalBuffer() { return buf; }
}
