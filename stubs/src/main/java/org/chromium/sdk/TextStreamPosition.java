package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.TextStreamPosition (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface TextStreamPosition {
  int getOffset();
  int getLine();
  int getColumn();
}
