/*
 * Supplies breadcrumbs showing raw PSI details for Ruby and YAML files, and is active only when
 * the application runs in internal mode. Each element is labelled with its toString text, and its
 * tooltip shows its text range.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.lang.Language;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.xml.breadcrumbs.BreadcrumbsInfoProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RFileImpl;
import org.jetbrains.yaml.YAMLLanguage;
import org.jetbrains.yaml.psi.YAMLFile;

public class RBreadcrumbsPsiDebugInfoProvider extends BreadcrumbsInfoProvider {
  /**
   * Outside internal mode it returns an empty array, so no breadcrumbs are provided at all.
   */
  public Language[] getLanguages() {
    return ApplicationManagerEx.getApplicationEx().isInternal() ?
           new Language[]{RubyLanguage.INSTANCE, YAMLLanguage.INSTANCE} :
           new Language[0];
  }

  public boolean acceptElement(@NotNull final PsiElement element) {
    return isInSupportedFile(element);
  }

  @NotNull
  public String getElementInfo(@NotNull final PsiElement e) {
    // The label is the PSI element's debug string, not a user-facing name.
    final String result = e.toString();
    return result;
  }

  public String getElementTooltip(@NotNull final PsiElement e) {
    // The tooltip shows the element's TextRange, that is its start and end offsets in the file.
    return RBundle.message("breadcrumbs.rhtml.tooltip.textrange", e.getTextRange());
  }

  /**
   * Accepts only elements whose containing file is a Ruby RFileImpl or a YAMLFile; elements with
   * no file are rejected.
   */
  private static boolean isInSupportedFile(@NotNull final PsiElement element) {
    final PsiFile file = element.getContainingFile();
    return file != null && ((file instanceof RFileImpl) || (file instanceof YAMLFile));
  }
}
