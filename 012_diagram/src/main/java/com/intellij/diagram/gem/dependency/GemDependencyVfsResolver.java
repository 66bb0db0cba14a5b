/*
 * Converts diagram elements to strings and back so a diagram can be saved and reopened. Real gems
 * are stored by name, and placeholders by module. Example: a placeholder for module "web" becomes
 * "#web" and resolves back to a "Dummy" placeholder for "web". Default and environment
 * placeholders therefore come back as that root placeholder.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class GemDependencyVfsResolver implements DiagramVfsResolver<GemInfo> {

  // module placeholders are encoded as "#" followed by the module name
  @Override
  public String getQualifiedName(final GemInfo element) {
    if (element instanceof DummyGemInfo) {
      return "#" + ((DummyGemInfo) element).getModule().getName();
    }
    return element.getName();
  }

  @Override
  @Nullable
  public GemInfo resolveElementByFQN(final String fqn, final Project project) {
    GemInfo result = null;
    if (fqn.startsWith("#")) {
      final String moduleName = fqn.substring(1);
      final Module module = ModuleManager.getInstance(project).findModuleByName(moduleName);
      if (module != null) {
        final Sdk sdk = RubySdkType.findRubySdkForModule(module);
        // Unlike findInDataContext, no Gemfile or SDK check is made here, so sdk may be null.
        result = new DummyGemInfo("Dummy", sdk, module);
      }
    }
    else {
      // The module is picked from the project alone, not from the diagram's own module.
      final Module module = RModuleUtil.getModuleWithRubySupport(project);
      if (module != null) {
        result = GemManager.findGem(module, fqn);
      }

    }
    return result;
  }
}
