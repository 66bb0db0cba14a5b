/*
 * Reports, for one project, which JavaScript frameworks its libraries belong to, under the
 * statistics group named by GROUP_ID. getProjectUsages walks every library from the project's
 * library manager. It keeps those that have a framework descriptor and are contained in the
 * project's library mappings, which isInProject checks. The descriptors' string forms are
 * collected in a set, and each distinct string becomes one usage with count 1.
 */
package com.intellij.lang.javascript.library.stat;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.library.JSLibraryMappings;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.HashSet;
import com.intellij.webcore.ScriptingFrameworkDescriptor;
import com.intellij.webcore.libraries.ScriptingLibraryManager;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSLibraryUsagesCollector extends AbstractApplicationUsagesCollector {
  public static final String GROUP_ID = "javaScript Frameworks";

  @Override
  @NotNull
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    // A set, so two libraries whose descriptors print the same string give one usage, not two.
    Set<String> libTypes = new HashSet<String>();
    ScriptingLibraryManager manager = (ScriptingLibraryManager) ServiceManager.getService(project, JSLibraryManager.class);

    // With no manager service the loop is skipped and the result is an empty set.
    if (manager != null) {
      ScriptingLibraryModel[] libModels = manager.getAllLibraries();
      for (ScriptingLibraryModel libModel : libModels) {
        if (libModel != null) {
          ScriptingFrameworkDescriptor frameworkDescriptor = libModel.getFrameworkDescriptor();
          if (frameworkDescriptor == null) continue;
          if (!isInProject(libModel, project)) continue;
          libTypes.add(frameworkDescriptor.toString());
        }
      }
    }

    Set<UsageDescriptor> descriptors = new HashSet<UsageDescriptor>();
    for (String libType : libTypes) {
      // The count is always 1, however many libraries share this framework.
      descriptors.add(new UsageDescriptor(libType, 1));
    }

    return descriptors;
  }

  private static boolean isInProject(ScriptingLibraryModel libraryModel, Project project) {
    // Looked up again for each library; with no mappings service every library counts as outside
    // the project.
    JSLibraryMappings mappings = (JSLibraryMappings) ServiceManager.getService(project, JSLibraryMappings.class);
    return mappings != null && mappings.containsLibrary(libraryModel);
  }

  @Override
  @NotNull
  public GroupDescriptor getGroupId() {
    final GroupDescriptor descriptor = GroupDescriptor.create(GROUP_ID);
    return descriptor;
  }
}
