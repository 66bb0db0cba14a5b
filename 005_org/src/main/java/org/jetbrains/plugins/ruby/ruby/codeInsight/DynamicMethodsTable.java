/*
 * Indexes dynamic methods by the last segment of a module's qualified name, keeping one
 * DynamicMethodList per qualified name under that key. Registering either extends an existing list
 * or creates one. A lookup by simple name returns every list sharing it, so callers tell "A::C"
 * from "B::C" by the qualified name each list carries.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;

public class DynamicMethodsTable {
  private final MultiMap<String, DynamicMethodList> methodLists = new MultiMap<String, DynamicMethodList>();

  public void registerDynamicMethods(@NonNls String qualifiedModuleName,
                                     @NotNull Type type,
                                     @Nullable ResolveTargetDescriptor resolveTargetDescriptor,
                                     @Nullable GemDependency gemDependency,
                                     @NonNls String... methodNames) {
    // For "A::B::C" the last "::" is at index 4, so the key becomes substring(6), which is "C"; a
    // name without "::" is used whole.
    int dotPos = qualifiedModuleName.lastIndexOf("::");
    String simpleModuleName = dotPos < 0 ? qualifiedModuleName : qualifiedModuleName.substring(dotPos + 2);
    for (DynamicMethodList dynamicMethodList : methodLists.get(simpleModuleName)) {
      if (dynamicMethodList.getQualifiedModuleName().equals(qualifiedModuleName)) {
        // getMethods(null) hands back the stored list, so these adds land in the registered list;
        // a name registered twice is stored twice.
        List<DynamicMethod> methods = dynamicMethodList.getMethods(null);
        for (String name : methodNames) {
          methods.add(new DynamicMethod(name, type, resolveTargetDescriptor, gemDependency));
        }
        return;
      }
    }
    List<DynamicMethod> methods = new ArrayList<DynamicMethod>();
    for (String name : methodNames) {
      methods.add(new DynamicMethod(name, type, resolveTargetDescriptor, gemDependency));
    }
    // Reached only when no list with this exact qualified name exists yet under the simple name.
    methodLists.putValue(simpleModuleName, new DynamicMethodList(qualifiedModuleName, methods));
  }

  @NotNull
  public Collection<DynamicMethodList> getMethodListsBy(String moduleName) {
    return methodLists.get(moduleName);
  }

  public void clear() {
    methodLists.clear();
  }

  /**
   * Writes each simple name, then each qualified name indented two spaces, then each method as
   * name:type indented four spaces, with no filtering by gems.
   */
  public String dumpDynamicMethods() {
    StringBuilder result = new StringBuilder();
    for (String simpleModuleName : methodLists.keySet()) {
      result.append(simpleModuleName).append("\n");
      for (DynamicMethodList dynamicMethodList : methodLists.get(simpleModuleName)) {
        result.append("  ").append(dynamicMethodList.getQualifiedModuleName()).append("\n");
        for (DynamicMethod dynamicMethod : dynamicMethodList.getMethods(null)) {
          result.append("    ").append(dynamicMethod.getName()).append(":").append(dynamicMethod.getType()).append("\n");
        }
      }
    }
    return result.toString();
  }
}
