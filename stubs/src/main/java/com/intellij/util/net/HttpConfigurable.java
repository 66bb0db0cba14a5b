// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.net;

/** Stand-in for com.intellij.util.net.HttpConfigurable: only what this project calls, see stubs/README.md. */
public class HttpConfigurable {
  public static HttpConfigurable getInstance() { return null; }
}
