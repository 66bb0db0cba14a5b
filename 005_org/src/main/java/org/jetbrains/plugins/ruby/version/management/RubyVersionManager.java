/*
 * Names a Ruby version manager and declares where it lives, where its interpreters sit and whether
 * the current OS supports it.
 */
package org.jetbrains.plugins.ruby.version.management;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

public abstract class RubyVersionManager {

  private final String name;

  protected RubyVersionManager(final String name) { this.name = name; }

  @Nullable
  public abstract VirtualFile getHome();

  @Nullable
  public abstract VirtualFile getRubiesFolder();

  public abstract boolean isSupportedByOs();

  public String getName() {
    return name;
  }
}
