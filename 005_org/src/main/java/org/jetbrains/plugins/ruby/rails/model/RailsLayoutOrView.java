/*
 * Common view of templates rendered for a controller. The default checks below judge the template
 * kind by the file name's ending alone, so "show.js.rjs" is RJS and "feed.rxml" is Builder
 * whatever the file holds.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A view or a layout: a template rendered for a controller. */
public interface RailsLayoutOrView extends RailsBaseView {
  @NotNull
  VirtualFile getFile();

  @Nullable
  RailsController getController();

  /** The template's file name. */
  String getName();

  /** Whether the template is a partial one. */
  boolean isPartial();

  /** Whether the template is an RJS one (name ends with ".rjs"). */
  default boolean isRJS() {
    return getFile().getName().endsWith(".rjs");
  }

  /** Whether the template is a Builder one (name ends with ".builder" or ".rxml"). */
  default boolean isBuilder() {
    final String name = getFile().getName();
    return name.endsWith(".builder") || name.endsWith(".rxml");
  }
}
