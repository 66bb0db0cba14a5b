package com.intellij.lang.refactoring;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.containers.MultiMap;

/** Stand-in for com.intellij.lang.refactoring.InlineHandler: a language's inline refactoring (extension inlineActionHandler). */
public interface InlineHandler {
  /** What the inline was asked for. */
  interface Settings {
    /** Whether only the reference the inline was invoked on is inlined. */
    boolean isOnlyOneReferenceToInline();

    /** The settings of an element that cannot be inlined. */
    Settings CANNOT_INLINE_SETTINGS = new Settings() {
      public boolean isOnlyOneReferenceToInline() { return false; }
    };
  }

  /** Inlines the usages of one element. */
  interface Inliner {
    MultiMap<PsiElement, String> getConflicts(PsiReference reference, PsiElement referenced);

    void inlineUsage(UsageInfo usage, PsiElement referenced);
  }

  Settings prepareInlineElement(PsiElement element, Editor editor, boolean invokedOnReference);

  void removeDefinition(PsiElement element, Settings settings);

  Inliner createInliner(PsiElement element, Settings settings);
}
