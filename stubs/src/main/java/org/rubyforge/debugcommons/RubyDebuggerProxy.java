// Generated from this project's calls; remove this line before editing by hand.
package org.rubyforge.debugcommons;

/** Stand-in for org.rubyforge.debugcommons.RubyDebuggerProxy: only what this project calls, see stubs/README.md. */
public class RubyDebuggerProxy {
}
