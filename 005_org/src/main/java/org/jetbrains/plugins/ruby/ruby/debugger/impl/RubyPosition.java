/*
 * Immutable pair of a remote file path and a line number, used as a map key, so equals and
 * hashCode both depend on both fields.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import org.jetbrains.annotations.NotNull;

public class RubyPosition {

  private final String path;
  private final int line;

  public RubyPosition(@NotNull final String path, final int line) {
    this.path = path;
    this.line = line;
  }

  public String getPath() {
    return path;
  }

  public int getLine() {
    return line;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (this == o) return true;
    if (!(o instanceof RubyPosition)) return false;

    final RubyPosition that = (RubyPosition) o;

    if (line != that.line) return false;
    if (!path.equals(that.path)) return false;

    return true;
  }

  @Override
  public int hashCode(){
    // The path must be non-null, since equals and hashCode dereference it; equal positions always
    // get equal hashes.
    int result;
    result = path.hashCode();
    result = 31 * result + line;
    return result;
  }
}
