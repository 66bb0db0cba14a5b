/*
 * A quick fix that looks up the module's Ruby SDK when applied and runs bundle install for the
 * module on a pooled thread. The command's outcome is not reported back.
 */
package org.jetbrains.plugins.ruby.gem.inspection.quickfixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.gem.GemRunner;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/** Runs "bundle install" for the module, in the background, so the gems of its Gemfile get installed. */
public class RunBundlerInstallQuickFix implements LocalQuickFix {
  @NotNull private final Module myModule;

  public RunBundlerInstallQuickFix(@NotNull Module module) {
    myModule = module;
  }

  public String getName() {
    return "Run 'bundle install'";
  }

  public String getFamilyName() {
    return getName();
  }

  public void applyFix(Project project, ProblemDescriptor descriptor) {
    // The SDK is looked up at apply time; a module without a Ruby SDK makes the fix do nothing.
    final Sdk sdk = RubySdkType.findRubySdkForModule(myModule);
    if (sdk == null) return;
    // GemRunner.bundle blocks until bundle exits, so it runs on a pooled thread rather than the
    // calling one.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        GemRunner.bundle(myModule, sdk, "bundle install", "install", null, null, null);
      }
    });
  }
}
