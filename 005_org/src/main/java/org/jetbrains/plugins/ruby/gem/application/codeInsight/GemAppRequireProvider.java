/*
 * Adds the gem facet's configured lib directory to a module's Ruby load path; it contributes no
 * implicit requires and never suppresses gem auto-require.
 */
package org.jetbrains.plugins.ruby.gem.application.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.application.GemApp;
import org.jetbrains.plugins.ruby.gem.application.facet.GemFacetConfiguration;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.ImplicitRequireProvider;

public class GemAppRequireProvider implements ImplicitRequireProvider {
  @NotNull
  public Collection<VirtualFile> getLoadPath(@Nullable Module module, PsiFile context) {
    final List<VirtualFile> result = new ArrayList<VirtualFile>();
    final GemApp gemApp = GemApp.fromModule(module);
    if (gemApp != null) {
      // The cast requires the facet's configuration to be a GemFacetConfiguration.
      final GemFacetConfiguration facetConfiguration = (GemFacetConfiguration) gemApp.getFacet().getConfiguration();
      final String libPathS = facetConfiguration.getLibPath();
      if (libPathS != null) {
        // The plain path is turned into a VFS URL so the virtual file manager can look it up.
        String libPathURL = VfsUtil.pathToUrl(libPathS);
        VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(libPathURL);
        if (file != null) {
          result.add(file);
        }
      }
    }

    return result;
  }

  @NotNull
  public Collection<VirtualFile> getImplicitRequires(@NotNull Module module, PsiFile context) {
    return Collections.emptySet();
  }

  public boolean gemAutoRequireSuppressedFor(@NotNull Project project, @NotNull GemInfo gem, @NotNull VirtualFile requireFile) {
    return false;
  }
}
