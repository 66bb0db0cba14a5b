/*
 * Puts the step definition icon on Ruby files that CucumberUtil judges step-definition-like,
 * making that judgement from the file's VirtualFile. Being DumbAware, it is also asked while
 * indexes are being built. Non-Ruby elements, Ruby files without a virtual file and other Ruby
 * files get null.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.ide.IconProvider;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import icons.RubyCucumberIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/**
 * Provides the step definition icon for Ruby files that look like step definition files.
 */
public class CucumberIconProvider extends IconProvider implements DumbAware {
  public Icon getIcon(@NotNull final PsiElement element, @Iconable.IconFlags final int flags) {
    if (element instanceof RFile) {
      final VirtualFile vFile = ((RFile) element).getVirtualFile();
      if (vFile != null && CucumberUtil.isStepDefinitionLikeFile(vFile)) {
        return RubyCucumberIcons.Step_definition_file;
      }
    }
    return null;
  }
}
