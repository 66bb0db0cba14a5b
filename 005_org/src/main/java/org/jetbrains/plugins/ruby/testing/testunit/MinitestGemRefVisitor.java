/*
 * Flags a minitest or minitest-rails gem reference in a Gemfile when minitest-reporters is neither
 * installed for the module nor mentioned in the Gemfile. inspectGemDependency overrides the base
 * visitor hook. It filters by gem name, resolves the module and its Ruby SDK, and then registers
 * one problem carrying two quick fixes.
 */
package org.jetbrains.plugins.ruby.testing.testunit;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.inspection.BaseGemfileGemRefVisitor;
import org.jetbrains.plugins.ruby.gem.inspection.quickfixes.InsertGemDependencyQuickFix;
import org.jetbrains.plugins.ruby.gem.inspection.quickfixes.ReplaceGemDependencyQuickFix;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class MinitestGemRefVisitor extends BaseGemfileGemRefVisitor {
    /**
     * The same constraint goes into the inserted minitest-reporters dependency and into the
     * problem message text.
     */
    private static final String VERSION_REQUIREMENT = ">= 0.5.0";

    public MinitestGemRefVisitor(@NotNull ProblemsHolder holder) {
        super(holder);
    }

    @Override
    protected void inspectGemDependency(PsiElement expression,
                                        @NotNull String expectedGem,
                                        @Nullable GemDependency dependency,
                                        @NotNull RFile file) {
        // Any other expectedGem returns at once, and the dependency argument is never consulted.
        if (!"minitest".equals(expectedGem) && !"minitest-rails".equals(expectedGem)) {
            return;
        }
        // Without a module there is no gem set or SDK to search, so nothing is reported.
        final Module module = ModuleUtil.findModuleForPsiElement(file);
        if (module == null) {
            return;
        }

        // Nothing to report if the minitest-reporters gem is already available to the module
        if (GemSearchUtil.findGem(module, "minitest-reporters") != null) {
            return;
        }
        final Sdk sdk = RubySdkType.findRubySdkForModule(module);

        // A missing SDK also suppresses the report. So does a Gemfile that already mentions
        // minitest-reporters, so the gem must be absent both from the installed gems and from the
        // file before a problem is raised.
        if (sdk == null || BundlerUtil.isGemMentioned(file, sdk, "minitest-reporters")) {
            return;
        }

        // The first fix adds minitest-reporters with VERSION_REQUIREMENT. The second replaces the
        // matched gem, minitest or minitest-rails, with test-unit, passing null as its third
        // argument.
        LocalQuickFix[] quickFixes = {
                new InsertGemDependencyQuickFix("minitest-reporters", VERSION_REQUIREMENT),
                new ReplaceGemDependencyQuickFix(expectedGem, "test-unit", null),
        };
        registerProblem(expression,
                        RBundle.message("gems.inspection.minitest.gem.reporter.not.installed", VERSION_REQUIREMENT),
                        quickFixes);
    }
}
