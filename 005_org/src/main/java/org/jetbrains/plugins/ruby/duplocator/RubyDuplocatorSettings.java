/*
 * A single shared, mutable settings object whose public fields are read and written directly.
 * getInstance always returns the same instance, so a change made anywhere in the process applies
 * to every later use of these settings.
 */
package org.jetbrains.plugins.ruby.duplocator;

/**
 * The settings of the Ruby duplicates search: which kinds of names and literals must match for two fragments
 * to count as duplicates, the smallest fragment size looked at and the cost below which nodes are ignored.
 */
public class RubyDuplocatorSettings {
  private static final RubyDuplocatorSettings INSTANCE = new RubyDuplocatorSettings();

  /** Smallest weight of a fragment reported as a duplicate. */
  public int LOWER_BOUND = 10;
  public boolean DISTINGUISH_VARIABLES = false;
  public boolean DISTINGUISH_METHODS = true;
  public boolean DISTINGUISH_FIELDS = false;
  public boolean DISTINGUISH_LITERALS = true;
  /** Nodes whose cost is at most this are left out of the hash. */
  public int DISCARD_COST = 0;

  public static RubyDuplocatorSettings getInstance() {
    return INSTANCE;
  }
}
