/*
 * A quick fix that builds a one-line Ruby gem call from the stored name and optional version. It
 * parses that text into a PSI element in the context of the problem's enclosing call and inserts
 * it as the next sibling of that call.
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

/** Adds "gem 'name'" (with the version requirement, when one is given) to the Gemfile, after the call of the problem. */
public class InsertGemDependencyQuickFix implements LocalQuickFix {
  @NotNull private final String myGemName;
  @Nullable private final String myVersion;

  public InsertGemDependencyQuickFix(@NotNull String gemName, @Nullable String version) {
    myGemName = gemName;
    myVersion = version;
  }

  public String getName() {
    return "Add gem '" + myGemName + "'" + (myVersion != null ? " " + myVersion : "");
  }

  public String getFamilyName() {
    return "Add gem";
  }

  public void applyFix(Project project, ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();
    // The problem may sit on the call or inside it, for example on its string argument. Climbing
    // to the enclosing call makes the new line land after the whole call, not inside it.
    final RCall call = element instanceof RCall ? (RCall)element : PsiTreeUtil.getParentOfType(element, RCall.class);
    final PsiElement anchor = call != null ? call : element;
    // Nothing happens when the anchor is gone, is invalid or has no parent to insert into.
    if (anchor == null || !anchor.isValid() || anchor.getParent() == null) return;
    final StringBuilder text = new StringBuilder("gem '").append(myGemName).append('\'');
    // The version is written as one quoted argument: name rspec with "~> 3.0" gives gem 'rspec',
    // '~> 3.0'.
    if (myVersion != null) text.append(", '").append(myVersion).append('\'');
    final RPsiElement gem = RubyElementFactory.createElementFromText(anchor, text.toString());
    // Text that does not parse gives null and leaves the file untouched.
    if (gem != null) anchor.getParent().addAfter(gem, anchor);
  }
}
