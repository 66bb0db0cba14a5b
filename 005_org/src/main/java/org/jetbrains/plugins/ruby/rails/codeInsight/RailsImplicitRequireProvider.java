/*
 * Gives Rails modules a load path and a set of files that count as implicitly required while Ruby
 * code in a given file is resolved. getLoadPath joins the default and outer load paths from
 * RailsRequireUtil. getImplicitRequires collects, in order, the application helper for helper
 * files, model files for files under lib, the application file, and the direct children of every
 * load-path root and implicit load-path directory. Gem auto-require is never suppressed.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.nameConventions.HelpersConventions;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.ImplicitRequireProvider;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class RailsImplicitRequireProvider implements ImplicitRequireProvider {
  @NotNull
  public Collection<VirtualFile> getLoadPath(@Nullable Module module, PsiFile context) {
    // With no module there is no Rails app to read roots from, so the result is empty.
    if (module == null) return Collections.emptyList();

    // Default roots come before outer roots; duplicates between the two lists are kept.
    List<VirtualFile> result = new ArrayList<VirtualFile>();
    result.addAll(RailsRequireUtil.getRailsDefaultLoadPath(module));
    result.addAll(RailsRequireUtil.getRailsOuterLoadPath(module));
    return result;
  }

  @NotNull
  public Collection<VirtualFile> getImplicitRequires(@NotNull Module module, PsiFile context) {
    final RailsApp app = RailsApp.fromModule(module);
    // Non-Rails modules get no implicit requires.
    if (app == null) return Collections.emptyList();

    // A LinkedHashSet keeps insertion order and drops files reached twice, such as a child present
    // under both a load-path root and an implicit load-path directory.
    final LinkedHashSet<VirtualFile> result = new LinkedHashSet<VirtualFile>();
    if (HelpersConventions.isHelperFile(context, module)) {
      RailsHelper applicationHelper = app.getApplicationHelper();
      if (applicationHelper != null)
        result.add(applicationHelper.getFile());
    }

    final VirtualFile currFile = context.getVirtualFile();
    final VirtualFile libsRoot = app.getLibsRoot();
    // The ancestor check is strict, so only files inside lib, not lib itself, pull in every Ruby
    // file under the models root.
    if (libsRoot != null && (currFile != null) && VfsUtil.isAncestor(libsRoot, currFile, true)) {
      RubyVirtualFileScanner.addRubyFiles(app.getModelsRoot(), result);
    }

    final VirtualFile appRbFile = app.getApplicationFile();
    if (appRbFile != null) {
      result.add(appRbFile);
    }

    // getLoadPath is called again to reuse the same roots; only their direct children are added,
    // not deeper files.
    for (VirtualFile root : getLoadPath(module, context)) {
      VirtualFile[] children = root.getChildren();
      for (VirtualFile child : children) {
        result.add(child);
      }
    }

    for (VirtualFile root : RailsRequireUtil.getRailsImplicitLoadPath(module)) {
      VirtualFile[] children = root.getChildren();
      for (VirtualFile child : children) {
        result.add(child);
      }
    }

    return result;
  }

  /**
   * Always false: no gem auto-require is suppressed for any file.
   */
  public boolean gemAutoRequireSuppressedFor(@NotNull Project project, @NotNull GemInfo gemInfo, @NotNull VirtualFile fileToResolve) {
    return false;
  }

}
