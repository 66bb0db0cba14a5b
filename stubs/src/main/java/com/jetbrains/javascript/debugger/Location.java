// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger;

/** Stand-in for com.jetbrains.javascript.debugger.Location: only what this project calls, see stubs/README.md. */
public class Location {
  public Location() {}
  public Location(Url p0, int p1) {}
}
