// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.duplocator;

/** Written from its callers in this project: only the members that they use. */
public class RubyDuplocatorSettings {
  public Object LOWER_BOUND;
  public boolean DISTINGUISH_VARIABLES;
  public boolean DISTINGUISH_METHODS;
  public boolean DISTINGUISH_FIELDS;
  public boolean DISTINGUISH_LITERALS;
  public Object DISCARD_COST;
  public static RubyDuplocatorSettings getInstance() { return null; }
}
