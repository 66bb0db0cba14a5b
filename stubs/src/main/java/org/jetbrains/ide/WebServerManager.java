// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.ide;

/** Stand-in for org.jetbrains.ide.WebServerManager: only what this project calls, see stubs/README.md. */
public class WebServerManager {
}
