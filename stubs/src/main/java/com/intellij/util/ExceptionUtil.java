package com.intellij.util;

/** Stand-in for com.intellij.util.ExceptionUtil: only what this project calls, see stubs/README.md. */
public class ExceptionUtil {
  public static String getUserStackTrace(Throwable t, com.intellij.openapi.diagnostic.Logger log) {
    return getThrowableText(t);
  }
  public static String getThrowableText(Throwable t) {
    java.io.StringWriter writer = new java.io.StringWriter();
    t.printStackTrace(new java.io.PrintWriter(writer));
    return writer.toString();
  }
}
