package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.Script (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface Script {
  enum Type { NATIVE, EXTENSION, NORMAL }

  Type getType();
  String getName();
  Object getId();
  int getStartLine();
  int getStartColumn();
  int getEndLine();
  String getSource();
}
