package org.intellij.lang.regexp.psi;

/** Stand-in for org.intellij.lang.regexp.psi.RegExpGroup: only what this project calls, see stubs/README.md. */
public class RegExpGroup {
  /** Whether the group is a named group in Ruby syntax: (?<name>...). */
  public boolean isRubyNamedGroup() { return false; }
}
