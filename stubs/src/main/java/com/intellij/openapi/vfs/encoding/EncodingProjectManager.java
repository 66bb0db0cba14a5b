package com.intellij.openapi.vfs.encoding;

import java.nio.charset.Charset;

/** Stand-in for com.intellij.openapi.vfs.encoding.EncodingProjectManager: the project's encodings; the stand-in's is the platform default. */
public class EncodingProjectManager {
  private static final EncodingProjectManager ourInstance = new EncodingProjectManager();

  /**
   * Ignores project: all projects share one instance, unlike the platform's per-project service.
   */
  public static EncodingProjectManager getInstance(Object project) { return ourInstance; }

  public Charset getDefaultCharset() { return Charset.defaultCharset(); }
}
