package com.intellij.codeInsight.daemon.quickFix;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;

/** Stand-in for com.intellij.codeInsight.daemon.quickFix.CreateFileFix: only what this project calls, see stubs/README.md. */
public class CreateFileFix implements LocalQuickFix {
  private final boolean myIsDirectory;
  private final String myNewFileName;
  private final PsiDirectory myDirectory;

  public CreateFileFix(boolean isDirectory, String newFileName, PsiDirectory directory) {
    myIsDirectory = isDirectory;
    myNewFileName = newFileName;
    myDirectory = directory;
  }

  @Override
  public String getName() { return (myIsDirectory ? "Create directory " : "Create file ") + myNewFileName; }

  @Override
  public String getFamilyName() { return "Create file"; }

  /** Makes the file (or directory) in the directory; the stand-in host's directories may refuse. */
  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    if (myIsDirectory) myDirectory.createSubdirectory(myNewFileName);
    else myDirectory.createFile(myNewFileName);
  }
}
