package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import javax.swing.Icon;

/** Stand-in for com.intellij.psi.impl.source.resolve.reference.impl.providers.FileInfoManager: lookup items of files. */
public class FileInfoManager {
  /** A completion item for a file (or directory) object, shown as the given text with the given icon. */
  public static LookupElementBuilder getFileLookupItem(Object psiElement, String encoded, Icon icon) {
    return LookupElementBuilder.create(psiElement, encoded).withIcon(icon);
  }
}
