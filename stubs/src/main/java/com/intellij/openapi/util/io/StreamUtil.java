package com.intellij.openapi.util.io;

/** Stand-in for com.intellij.openapi.util.io.StreamUtil: only what this project calls, see stubs/README.md. */
public class StreamUtil {
  /** Copies the rest of the input to the output; returns the number of bytes copied. */
  public static int copyStreamContent(java.io.InputStream inputStream, java.io.OutputStream outputStream) throws java.io.IOException {
    return (int)inputStream.transferTo(outputStream);
  }
}
