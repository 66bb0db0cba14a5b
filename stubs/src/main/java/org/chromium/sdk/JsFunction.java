package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.JsFunction (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JsFunction extends JsObject {
  Script getScript();
  TextStreamPosition getOpenParenPosition();
}
