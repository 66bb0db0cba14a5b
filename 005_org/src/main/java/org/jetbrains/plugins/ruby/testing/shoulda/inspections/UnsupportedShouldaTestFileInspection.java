/*
 * Declares a Ruby inspection, on by default at warning level, that reports test classes in Shoulda
 * projects whose file names break the test file mask; the visitor built for each file does the
 * checking and reports through the given holder.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class UnsupportedShouldaTestFileInspection extends RubyInspection {

    @Override
    @Nls
    @NotNull
    public String getDisplayName() {
        return RBundle.message("inspection.shoulda.reassignment.name");
    }

    @Override
    @NotNull
    public String getShortName() {
        return "RubyShouldaUnsupportedTestFile";
    }

    @Override
    @NotNull
    public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
        // A new visitor is made for each call and bound to this holder, so its problems go to that
        // holder; isOnTheFly is not used.
        return new UnsupportedShouldaTestFileVisitor(holder);
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    @NotNull
    public HighlightDisplayLevel getDefaultLevel() {
        return HighlightDisplayLevel.WARNING;
    }
}
