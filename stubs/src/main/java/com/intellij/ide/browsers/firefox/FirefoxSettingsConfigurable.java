// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.browsers.firefox;

/** Stand-in for com.intellij.ide.browsers.firefox.FirefoxSettingsConfigurable: only what this project calls, see stubs/README.md. */
public class FirefoxSettingsConfigurable {
}
