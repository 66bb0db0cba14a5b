/*
 * Holds the dynamic methods registered for one fully qualified module name and returns them either
 * whole or filtered by the gems a project uses. DynamicMethodsTable groups these lists under the
 * module's simple name.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;

public class DynamicMethodList {
  private String qualifiedModuleName;
  private List<DynamicMethod> methods;

  public DynamicMethodList(@NotNull String qualifiedModuleName, @NotNull List<DynamicMethod> methods) {
    this.qualifiedModuleName = qualifiedModuleName;
    this.methods = methods;
  }

  public DynamicMethodList(@NotNull String qualifiedModuleName, @NotNull DynamicMethod method) {
    this(qualifiedModuleName, Collections.singletonList(method));  
  }

  public String getQualifiedModuleName() {
    return qualifiedModuleName;
  }

  /**
   * With a null project the stored list itself is returned, so a caller that adds to it changes
   * this object; otherwise a new list is built holding only the methods whose gem dependency is
   * met.
   */
  public List<DynamicMethod> getMethods(@Nullable Project project) { 
    if (project == null) {
      return methods;
    }

    // Gems from every module are pooled, so a method applies if any module of the project has its
    // gem.
    final Set<GemInfo> gems = new HashSet<GemInfo>();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      gems.addAll(GemManager.getAllGems(module));
    }

    return ContainerUtil.mapNotNull(methods, new NullableFunction<DynamicMethod, DynamicMethod>() {
      @Override
      public DynamicMethod fun(DynamicMethod method) {
        return method.isApplicable(gems) ? method : null;
      }
    });
  }
}
