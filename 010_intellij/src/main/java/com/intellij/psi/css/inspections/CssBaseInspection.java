/*
 * Base for CSS inspections that run on stylesheets and on markup files with embedded CSS.
 * Subclasses call isSuitableElement from their visitors to skip other files. Suppression is
 * decided by a per-language CssInspectionFilter rather than by suppress comments.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.CustomSuppressableInspectionTool;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.impl.CssFileImpl;
import com.intellij.psi.xml.XmlFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base implementation of inspection
 * Check elements language. Its should be CSS or CSS derived. Also check that suppressor is within the same language
 */
public abstract class CssBaseInspection extends LocalInspectionTool implements CustomSuppressableInspectionTool {
  protected static final Logger LOG = Logger.getInstance("#com.intellij.psi.css.inspections.CssBaseInspection");

  @NotNull
  public String getGroupDisplayName() {
    return CssBundle.message("css.inspections.family");
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  /**
   * An element that has no containing file is never suitable.
   */
  protected static boolean isSuitableElement(@NotNull PsiElement element) {
    final PsiFile file = element.getContainingFile();
    return file != null && isSuitableFile(file);
  }

  /**
   * A CSS file is always accepted; an XML file only when the loader reports it supports embedded
   * CSS; anything else is rejected.
   */
  protected static boolean isSuitableFile(@NotNull PsiFile file) {
    if (file instanceof CssFileImpl) {
      return true;
    }
    if (file instanceof XmlFile) {
        return CssSupportLoader.isInFileThatSupportsEmbeddedCss(file);
    }
    return false;
  }

  /**
   * With no filter registered for the file's language nothing is suppressed; otherwise the
   * inspection is suppressed when the filter rejects this concrete subclass.
   */
  public boolean isSuppressedFor(@NotNull PsiElement element) {
    PsiFile file = element.getContainingFile();
    CssInspectionFilter filter = CssInspectionFilter.INSTANCE.forLanguage(file.getLanguage());
    return filter != null ? !filter.isSupported(this.getClass()) : false;
  }

  /**
   * An empty array means no suppress actions are offered.
   */
  @Nullable
  public SuppressIntentionAction[] getSuppressActions(@Nullable PsiElement element) {
    return new SuppressIntentionAction[0];
  }

}
