package org.jetbrains.plugins.ruby.ruby.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Consist of path elements and base
 */
public interface RQualifiedName {
  /**
   * Never null; empty when the name has no qualifying parts.
   */
  @NotNull List<String> getPath();

  /**
   * True for a name anchored at the top level.
   */
  boolean isGlobal();

  @NotNull String getBaseName();
}
