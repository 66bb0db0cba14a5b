/*
 * Routes Ruby inspection findings into an IntelliJ ProblemsHolder. The register*Error helpers pick
 * the element to highlight, build the message and any quick fixes through the configured
 * RubyBaseInspection, and register the problem with GENERIC_ERROR_OR_WARNING. The registerProblem
 * overloads skip null or empty elements and pass the message, highlight type, hint and fixes to
 * the holder. The holder, the inspection and the on-the-fly flag are shared state set through the
 * constructors or setters. The register*Error helpers dereference both the holder and the
 * inspection, so both must be set before any of them is called.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeInspection.HintAction;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubySystemCallVisitor;

public class RubyInspectionVisitor extends RubySystemCallVisitor {
    /**
     * Every registration goes here; it stays null with the no-argument constructor until
     * setProblemsHolder is called.
     */
    protected ProblemsHolder myHolder;
    private RubyBaseInspection inspection = null;
    /**
     * Read only by getQuickFixes; the descriptor-building overloads use myHolder.isOnTheFly()
     * instead, so the two flags can disagree.
     */
    private boolean onTheFly = false;

    public void setInspection(RubyBaseInspection inspection) {
        this.inspection = inspection;
    }

    public void setOnTheFly(boolean onTheFly) {
        this.onTheFly = onTheFly;
    }

    /**
     * Null input is ignored; otherwise the identifier itself is highlighted with the inspection's
     * message for args and whatever getQuickFixes returns. The global variable, constant and field
     * variants below follow the same path.
     */
    protected void registerVariableError(RIdentifier rIdentifier, Object... args) {
        if (rIdentifier == null) return;

        final LocalQuickFix[] fixes = getQuickFixes(rIdentifier);
        registerError(rIdentifier, inspection.buildErrorString(args), fixes);
    }

    protected void registerGlobalVariableError(RGlobalVariable rGlobalVariable, Object... args) {
        if (rGlobalVariable == null) return;

        final LocalQuickFix[] fixes = getQuickFixes(rGlobalVariable);
        registerError(rGlobalVariable, inspection.buildErrorString(args), fixes);
    }

    protected void registerConstantError(RConstant rIdentifier, Object... args) {
        if (rIdentifier == null) return;

        final LocalQuickFix[] fixes = getQuickFixes(rIdentifier);
        registerError(rIdentifier, inspection.buildErrorString(args), fixes);
    }

    protected void registerFieldError(RField rField, Object... args) {
        if (rField == null) return;

        final LocalQuickFix[] fixes = getQuickFixes(rField);
        registerError(rField, inspection.buildErrorString(args), fixes);
    }

    /**
     * Highlights only the method's name node, not the whole definition; when there is no name node
     * nothing is registered, although the fixes and message were already built.
     */
    protected void registerMethodError(RMethod rMethod, Object... args) {
        if (rMethod == null) return;

        final LocalQuickFix[] fixes = getQuickFixes(rMethod);
        String errorString = inspection.buildErrorString(args);
        RName methodName = rMethod.getMethodName();
        if (methodName == null) {
          return;
        }
        registerError(methodName, errorString, fixes);
    }

    /**
     * A class or module is highlighted on its name node and any other container on itself; for
     * example, an RClass whose getClassName() is null registers nothing.
     */
    protected void registerContainerError(RContainer rContainer, Object... args) {
        if (rContainer == null) return;

        final LocalQuickFix[] fixes = getQuickFixes(rContainer);
        String errorString = inspection.buildErrorString(args);
        PsiElement element;
        if (rContainer instanceof RClass) {
            element = ((RClass)rContainer).getClassName();
        } else if (rContainer instanceof RModule) {
            element = ((RModule)rContainer).getModuleName();
        } else {
            element = rContainer;
        }
        if (element == null) {
          return ;
        }
        registerError(element, errorString, fixes);
    }

    /**
     * No empty-text check here, unlike registerProblem; GENERIC_ERROR_OR_WARNING lets the severity
     * follow the inspection's configured level.
     */
    private void registerError(@NotNull PsiElement element, String errorDescription, LocalQuickFix[] quickFixes) {
        myHolder.registerProblem(element, errorDescription, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, quickFixes);
    }

    /**
     * Returns null when there is nothing to offer: either fixes are limited to on-the-fly runs and
     * this is a batch run, or the inspection builds neither an array nor a single fix. A non-null
     * array from buildFixes wins over buildFix, and a single fix is wrapped in a one-element
     * array.
     */
    @Nullable
    private LocalQuickFix[] getQuickFixes(PsiElement rPsiElement) {
        if (!onTheFly && inspection.buildQuickFixesOnlyForOnTheFlyErrors())  {
            return null;
        }
        final LocalQuickFix[] localQuickFixes = inspection.buildFixes(rPsiElement);
        if (localQuickFixes != null){
            return localQuickFixes;
        } else {
            final LocalQuickFix localQuickFix = inspection.buildFix(rPsiElement);
            if (localQuickFix == null) {
                return null;
            }
            return new LocalQuickFix[] {localQuickFix};
        }
    }

  public RubyInspectionVisitor() {
  }

  public RubyInspectionVisitor(@NotNull final ProblemsHolder holder) {
      myHolder = holder;
    }

    /**
     * Each registerProblem overload drops null elements and elements with zero text length, which
     * have no range to highlight.
     */
    protected void registerProblem(final PsiElement psiElement, final String message) {
        if (psiElement == null || psiElement.getTextLength() == 0) return;

        myHolder.registerProblem(psiElement, message);
    }

    public final void registerProblem(@Nullable final PsiElement psiElement, @NotNull final String message, @NotNull final LocalQuickFix... fixes) {
        if (psiElement == null || psiElement.getTextLength() == 0) return;

        myHolder.registerProblem(psiElement, message, fixes);
    }

    /**
     * Goes through the InspectionManager so that a HintAction can be attached; it passes the
     * holder's on-the-fly flag and an empty fix array.
     */
    protected final void registerProblem(final PsiElement psiElement, final String message, final ProblemHighlightType type, @Nullable final HintAction hintAction) {
        if (psiElement == null || psiElement.getTextLength() == 0) return;

        final InspectionManager mgr = myHolder.getManager();
        final ProblemDescriptor descriptor = mgr.createProblemDescriptor(psiElement, message, type, hintAction, myHolder.isOnTheFly(), new LocalQuickFix[0]);
        myHolder.registerProblem(descriptor);
    }

    /**
     * Same descriptor path, but with caller-chosen fixes and no hint action.
     */
    public final void registerProblem(final PsiElement psiElement, final String message, final ProblemHighlightType type, @NotNull final LocalQuickFix... fixes) {
        if (psiElement == null || psiElement.getTextLength() == 0) return;

        final InspectionManager mgr = myHolder.getManager();
        final ProblemDescriptor descriptor = mgr.createProblemDescriptor(psiElement, message, type, null, myHolder.isOnTheFly(), fixes);
        myHolder.registerProblem(descriptor);
    }

    /**
     * Lets a visitor made with the no-argument constructor be given, or switched to, a holder
     * later.
     */
    public void setProblemsHolder(final ProblemsHolder holder) {
        this.myHolder = holder;
    }
}
