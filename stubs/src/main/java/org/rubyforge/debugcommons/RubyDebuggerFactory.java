// Generated from this project's calls; remove this line before editing by hand.
package org.rubyforge.debugcommons;

import java.util.List;

/** Stand-in for org.rubyforge.debugcommons.RubyDebuggerFactory: only what this project calls, see stubs/README.md. */
public class RubyDebuggerFactory {
  /**
   * The body is empty in this stub, so the list passed in is left unchanged, unlike the library,
   * whose version changes that list for JRuby.
   */
  public static void adjustForJRuby(List p0) { }
}
