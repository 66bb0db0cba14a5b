/*
 * Flags Test::Unit test case classes that sit in files which Shoulda support does not treat as
 * test files, and offers a quick fix that renames the file. Each class passes four checks in
 * order: it must have a name, its module must have Shoulda support loaded, its file must fail the
 * test file check, and it must descend from a Test::Unit test case.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.inspections;

import com.intellij.codeInsight.daemon.impl.quickfix.RenameFileFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;
import org.jetbrains.plugins.ruby.testing.testunit.RTestUnitUtil;

public class UnsupportedShouldaTestFileVisitor extends RubyInspectionVisitor {
    public UnsupportedShouldaTestFileVisitor(@NotNull final ProblemsHolder problemsHolder) {
        super(problemsHolder);
    }

    @Override
    public void visitRClass(RClass rc) {
        final RName className = rc.getClassName();
        // A class without a name element has nothing to attach the problem to, so it is skipped.
        if (className == null) {
            return;
        }

        final Module module = ModuleUtil.findModuleForPsiElement(rc);
        if (!ShouldaUtil.isShouldaSupportLoaded(module)) {
            return;
        }

        final VirtualFile virtualFile = rc.getContainingFile().getVirtualFile();
        if (!ShouldaUtil.isShouldaTestFile(virtualFile, module)) {
            // file name doesn't match the test file mask,
            // but the class is a TestUnit test case
            if (RTestUnitUtil.isUnitTestCaseDescendant(rc)) {
                assert virtualFile != null;
                // rename file to match the test file naming convention
                final RenameFileFix fix;
                // The new name keeps the base name and appends the suffix, so a file named user.rb
                // would be offered as user_test.rb.
                fix = new RenameFileFix(virtualFile.getNameWithoutExtension() + "_test.rb");
                // The problem is attached to the class name element rather than to the whole class
                // body.
                registerProblem(className,
                        RBundle.message("inspection.shoulda.reassignment.error.msg"), fix);
            }
        }
    }

}
