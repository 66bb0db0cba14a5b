/*
 * A search scope of project content that drops files under a Rails application's vendor folder and
 * never searches libraries.
 */
package org.jetbrains.plugins.ruby.rails;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

/** The project's files without those under the vendor folder of a Rails application. */
public class RailsExcludeVendorScope extends GlobalSearchScope {
  private final Project myProject;
  private final GlobalSearchScope myProjectScope;

  public RailsExcludeVendorScope(final Project project) {
    myProject = project;
    myProjectScope = GlobalSearchScope.projectScope(project);
  }

  @Override
  public boolean contains(final VirtualFile file) {
    // Files outside the project scope are rejected before any module lookup.
    if (!myProjectScope.contains(file)) {
      return false;
    }
    final Module module = ModuleUtilCore.findModuleForFile(file, myProject);
    // A project file that belongs to no module has no Rails application to check, so it stays in
    // the scope.
    return module == null || !RailsUtil.isUnderVendor(file, module);
  }

  @Override
  public boolean isSearchInModuleContent(final Module module) {
    return true;
  }

  @Override
  public boolean isSearchInLibraries() {
    return false;
  }
}
