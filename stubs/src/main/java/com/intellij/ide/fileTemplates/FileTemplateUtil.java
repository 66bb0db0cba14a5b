package com.intellij.ide.fileTemplates;

/** Stand-in for com.intellij.ide.fileTemplates.FileTemplateUtil: only what this project calls, see stubs/README.md. */
public class FileTemplateUtil {
  /** Creates a file from the template: the stand-in host has no template engine, so nothing is created. */
  public static com.intellij.psi.PsiElement createFromTemplate(FileTemplate template, String fileName, java.util.Properties props,
                                                               com.intellij.psi.PsiDirectory directory, ClassLoader classLoader) throws Exception {
    return null;
  }
}
