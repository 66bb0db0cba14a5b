/*
 * Declares read access to a module's load path folders, returned as a non-null list.
 */
package org.jetbrains.plugins.ruby.settings;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** The Ruby settings of a module: the folders added to its load path. */
public interface RSupportPerModuleSettings {
  @NotNull
  List<String> getLoadPaths();
}
