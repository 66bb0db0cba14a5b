/*
 * Single-method source of gems that GemTableModel groups by name. Each version is a separate
 * entry, and the result is never null per the annotation.
 */
package org.jetbrains.plugins.ruby.gem.ui.provider;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** What a gem table lists: gems, every version of a gem its own GemInfo. */
public interface GemContentProvider {
  @NotNull
  Collection<GemInfo> getGems();
}
