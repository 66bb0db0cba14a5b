/*
 * Runs the build command on the module's gemspec; with no gemspec the file name is null and the
 * base class does nothing.
 */
package org.jetbrains.plugins.ruby.gem.application.actions;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.application.GemApp;

public class BuildGemAction extends GemActionBase {
  public BuildGemAction() {
    super("build");
  }

  public String getFileName(@NotNull final GemApp app) {
    final VirtualFile gemspecFile = app.getGemspecFile();
    return gemspecFile != null ? gemspecFile.getName() : null;
  }
}
