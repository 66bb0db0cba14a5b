/*
 * A quick fix bound, when it is created, to one SDK, one module and one gem dependency. Applying
 * it hands that dependency to GemInstallUtil, which installs it in the background and adds it to
 * the module.
 */
package org.jetbrains.plugins.ruby.gem.inspection.quickfixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInstallUtil;

/** Installs the missing gem into the module's SDK and adds it to the module. */
public class InstallGemQuickFix implements LocalQuickFix {
  @NotNull private final Sdk mySdk;
  @NotNull private final Module myModule;
  @NotNull private final GemDependency myDependency;

  /**
   * The SDK and module are fixed when the problem is reported; the fix does not look them up again
   * when it is applied.
   */
  public InstallGemQuickFix(@NotNull Sdk sdk, @NotNull Module module, @NotNull GemDependency dependency) {
    mySdk = sdk;
    myModule = module;
    myDependency = dependency;
  }

  public String getName() {
    return "Install gem '" + myDependency.getName() + "'";
  }

  public String getFamilyName() {
    return "Install gem";
  }

  public void applyFix(Project project, ProblemDescriptor descriptor) {
    // Failures are collected, per dependency, into this fresh map.
    final Map<GemDependency, String> errors = new HashMap<GemDependency, String>();
    GemInstallUtil.installAndAddGemsInBackground(mySdk, myModule, Collections.singletonList(myDependency), true, false, null, errors);
  }
}
