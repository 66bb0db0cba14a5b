package com.intellij.openapi.util.io;

/** Stand-in for com.intellij.openapi.util.io.StreamUtil: only what this project calls, see stubs/README.md. */
public class StreamUtil {
  /** Copies the rest of the input to the output; returns the number of bytes copied. */
  public static int copyStreamContent(java.io.InputStream inputStream, java.io.OutputStream outputStream) throws java.io.IOException {
    return (int)inputStream.transferTo(outputStream);
  }
  public static String readTextFrom(java.io.Reader reader) throws java.io.IOException {
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[8192];
    int read;
    while ((read = reader.read(buffer)) > 0) text.append(buffer, 0, read);
    return text.toString();
  }
  /** Line separators of any kind as "\n". */
  public static String convertSeparators(String text) {
    return text.replace("\r\n", "\n").replace('\r', '\n');
  }
}
