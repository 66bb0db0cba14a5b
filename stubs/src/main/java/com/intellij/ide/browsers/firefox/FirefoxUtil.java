// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.browsers.firefox;

/** Stand-in for com.intellij.ide.browsers.firefox.FirefoxUtil: only what this project calls, see stubs/README.md. */
public class FirefoxUtil {
}
