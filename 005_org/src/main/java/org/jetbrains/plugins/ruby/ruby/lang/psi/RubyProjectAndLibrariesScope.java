/*
 * Project-and-libraries search scope that narrows the Ruby SDK gems root down to gems' lib
 * directories. The constructor looks up the gems root and its lib directories once, and contains
 * checks files against them.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.ProjectAndLibrariesScope;

import java.util.List;

import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

public class RubyProjectAndLibrariesScope extends ProjectAndLibrariesScope {
  //lib descriptors
  private VirtualFile gemsRoot;
  private List<VirtualFile> gemLibDirs;

  public RubyProjectAndLibrariesScope(Project project) {
    super(project);

    final Sdk sdk = ProjectRootManager.getInstance(project).getProjectSdk();
    if (sdk != null && sdk.getSdkType() instanceof RubySdkType) {
      // When several SDK roots are gem roots, the last one found wins, along with its lib
      // directories.
      for (VirtualFile vf : RubySdkUtil.getSdkRoots(sdk)) {
        if (GemUtil.isGemsRootUrl(vf.getUrl())) {
          gemsRoot = vf;
          gemLibDirs = GemUtil.getAllGemsLibUrls(gemsRoot);
        }
      }
    }
  }

  @Override
  public boolean contains(VirtualFile vf) {
    // Inside the gems root only files under some gem lib directory count, so other gem files are
    // excluded. Without a gems root the plain project-and-libraries rule applies.
    if (gemsRoot != null && VfsUtil.isAncestor(gemsRoot, vf, false)) {
      for (VirtualFile gemLibDir : gemLibDirs) {
        if (VfsUtil.isAncestor(gemLibDir, vf, false)) {
          return true;
        }
      }
      return false;
    }
    return super.contains(vf);
  }
}
