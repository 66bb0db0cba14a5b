/*
 * Sets up a paths editor over the given load path list. Its add step normalizes separators and
 * refuses folders that are already listed.
 */
package org.jetbrains.plugins.ruby.ruby.module.ui.loadPath;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ui.PathsChooserComponent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The editor of a module's load path: a folder is added once (paths in the system-independent form). */
public class RLoadPathChooserPanel extends PathsChooserComponent {
  public RLoadPathChooserPanel(@NotNull final List<String> loadPaths, @Nullable final Project project) {
    super(loadPaths, new PathProcessor() {
      public boolean addPath(final List<String> paths, final String path) {
        // Normalizing before the check makes "lib\a" and "lib/a" count as one folder. The step
        // returns false for a repeat and true once the folder is appended.
        final String folder = FileUtil.toSystemIndependentName(path);
        if (paths.contains(folder)) {
          return false;
        }
        paths.add(folder);
        return true;
      }
    }, project);
  }
}
