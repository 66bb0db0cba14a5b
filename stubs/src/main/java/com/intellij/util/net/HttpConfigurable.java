package com.intellij.util.net;

/** Stand-in for com.intellij.util.net.HttpConfigurable: only what this project calls, see stubs/README.md. */
public class HttpConfigurable {
  private static final HttpConfigurable INSTANCE = new HttpConfigurable();

  public static HttpConfigurable getInstance() { return INSTANCE; }

  /** Prepares the connection settings (proxy, authentication) for the URL; no proxy is set up here. */
  public void prepareURL(String url) throws java.io.IOException { }
}
