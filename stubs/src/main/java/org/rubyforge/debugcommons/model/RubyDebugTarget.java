// Generated from this project's calls; remove this line before editing by hand.
package org.rubyforge.debugcommons.model;

/** Stand-in for org.rubyforge.debugcommons.model.RubyDebugTarget: only what this project calls, see stubs/README.md. */
public class RubyDebugTarget {
}
