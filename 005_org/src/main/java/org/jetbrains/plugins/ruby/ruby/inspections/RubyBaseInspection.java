/*
 * Base for Ruby inspections that supply their visitor through the no-argument buildVisitor. Each
 * request obtains a visitor from that method and sets the problems holder, the on-the-fly flag and
 * this inspection on it. checkFile runs that visitor over a whole Ruby file and returns the
 * collected problems; non-Ruby files go to the inherited implementation. Short names come from the
 * class name, and the error-string and fix hooks return null or false unless overridden.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public abstract class RubyBaseInspection extends RubyInspection {
    private final String shortName = null;

    @NotNull
    @Override
    public String[] getGroupPath() {
        // Places the inspection under a top-level Ruby group, then the group display name.
        return new String[]{"Ruby", getGroupDisplayName()};
    }

    @NotNull
    @Override
    public String getShortName() {
        // The name is the simple class name minus the trailing Inspection, e.g.
        // RUnusedVariableInspection gives RUnusedVariable. A subclass whose name does not end in
        // Inspection loses other characters instead.
        if (shortName == null) {
            final String name = getClass().getName();
            return name.substring(name.lastIndexOf('.') + 1, name.length() - "Inspection".length());
        }
        return shortName;
    }

    @NotNull
    @Override
    public RubyInspectionVisitor buildVisitor(@NotNull ProblemsHolder problemsHolder, boolean onTheFly) {
        // The holder must be set before the visitor is returned, since its visit methods report
        // through it.
        final RubyInspectionVisitor visitor = buildVisitor();
        visitor.setProblemsHolder(problemsHolder);
        visitor.setOnTheFly(onTheFly);
        visitor.setInspection(this);
        return visitor;
    }

    @Nullable
    protected String buildErrorString(Object... infos) {
        return null;
    }

    protected boolean buildQuickFixesOnlyForOnTheFlyErrors() {
        return false;
    }

    @Nullable
    protected LocalQuickFix buildFix(PsiElement location) {
        return null;
    }

    @Nullable
    protected LocalQuickFix[] buildFixes(PsiElement location) {
        return null;
    }

    @Nullable
    @Override
    public ProblemDescriptor[] checkFile(@NotNull PsiFile psiFile,
                                         @NotNull InspectionManager manager,
                                         boolean isOnTheFly) {
        if (!(psiFile instanceof RFile)) {
            return super.checkFile(psiFile, manager, isOnTheFly);
        }

        final RFile file = (RFile) psiFile;

        // The file tree is walked from its root; the holder's list becomes the returned array, and
        // a null list yields null.
        final ProblemsHolder holder = new ProblemsHolder(manager, psiFile, isOnTheFly);
        file.accept(buildVisitor(holder, isOnTheFly));

        final List<ProblemDescriptor> problems = holder.getResults();
        if (problems == null) return null;
        return problems.toArray(new ProblemDescriptor[problems.size()]);
    }

    protected abstract RubyInspectionVisitor buildVisitor();
}
