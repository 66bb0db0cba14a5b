package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/**
 * Extension that adds load path entries and implicit requires for Ruby files. Implementations are
 * found through EP_NAME.
 */
public interface ImplicitRequireProvider {

  ExtensionPointName<ImplicitRequireProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.implicitRequireProvider");

  /**
   * @param module a module to which the file is added.
   * @param file a file instance.
   * @return VirtualFiles to be added into load path.
   */
  @NotNull
  Collection<VirtualFile> getLoadPath(@Nullable Module module, PsiFile file);

  /**
   * @param module a module
   * @param psiFile a file
   * @return VirtualFiles to be implicitly required by the ruby file.
   */
  @NotNull
  Collection<VirtualFile> getImplicitRequires(@NotNull final Module module, PsiFile psiFile);

  /**
   * Tells whether auto-requiring the given gem is suppressed for this file in the project.
   */
  boolean gemAutoRequireSuppressedFor(@NotNull final Project project, @NotNull final GemInfo gem, @NotNull final VirtualFile file);
}
