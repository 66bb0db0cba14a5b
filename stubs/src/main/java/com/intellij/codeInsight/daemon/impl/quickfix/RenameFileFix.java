// Stand-in for the host's com.intellij.codeInsight.daemon.impl.quickfix.RenameFileFix.
package com.intellij.codeInsight.daemon.impl.quickfix;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.codeInsight.daemon.impl.quickfix.RenameFileFix: a quick fix that renames the problem's file. */
public class RenameFileFix implements LocalQuickFix {
  private final String myNewFileName;

  public RenameFileFix(String newFileName) {
    myNewFileName = newFileName;
  }

  @Override
  public String getName() {
    return "Rename file to " + myNewFileName;
  }

  @Override
  public String getFamilyName() {
    return "Rename file";
  }

  /** The stand-in host renames no files. */
  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) { }
}
