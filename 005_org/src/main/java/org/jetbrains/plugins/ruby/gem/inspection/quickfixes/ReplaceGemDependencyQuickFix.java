/*
 * A quick fix that finds the call holding the problem and builds new gem call text from the
 * replacement name and optional version. It parses that text in the call's context and swaps it in
 * for the old call.
 */
package org.jetbrains.plugins.ruby.gem.inspection.quickfixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/** Replaces a Gemfile's "gem 'old', ..." call with "gem 'new'" (and the new version requirement, when one is given). */
public class ReplaceGemDependencyQuickFix implements LocalQuickFix {
  @NotNull private final String myGemName;
  @NotNull private final String myReplacementGemName;
  @Nullable private final String myReplacementVersion;

  public ReplaceGemDependencyQuickFix(@NotNull String gemName, @NotNull String replacementGemName, @Nullable String replacementVersion) {
    myGemName = gemName;
    myReplacementGemName = replacementGemName;
    myReplacementVersion = replacementVersion;
  }

  public String getName() {
    // Example: "Replace gem 'a' with 'b' ~> 2.0"; the version is shown only when one is given.
    return "Replace gem '" + myGemName + "' with '" + myReplacementGemName + "'" +
           (myReplacementVersion != null ? " " + myReplacementVersion : "");
  }

  public String getFamilyName() {
    return "Replace gem";
  }

  public void applyFix(Project project, ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();
    final RCall call = element instanceof RCall ? (RCall)element : PsiTreeUtil.getParentOfType(element, RCall.class);
    // A missing or invalid call leaves the file as it is.
    if (call == null || !call.isValid()) return;
    final StringBuilder text = new StringBuilder("gem '").append(myReplacementGemName).append('\'');
    // The whole old call is replaced, so its other arguments and options do not carry over; only
    // the replacement version, when given, is written.
    if (myReplacementVersion != null) text.append(", '").append(myReplacementVersion).append('\'');
    final RPsiElement replacement = RubyElementFactory.createElementFromText(call, text.toString());
    // Text that does not parse gives null, and nothing is replaced.
    if (replacement != null) call.replace(replacement);
  }
}
