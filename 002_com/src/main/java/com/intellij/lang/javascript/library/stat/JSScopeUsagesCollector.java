/*
 * Reports how the project's JavaScript library mappings are scoped. Each key of the mapping table
 * is classified as Project when null, Directory when it is a directory, and File otherwise. A
 * compound library mapped to one key adds as many descriptors as it holds libraries, so a key
 * holding three libraries yields three additions of the same kind. Every descriptor carries count
 * 1 under the group named by GROUP_ID.
 */
package com.intellij.lang.javascript.library.stat;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.CollectUsagesException;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.lang.javascript.library.JSLibraryMappings;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSScopeUsagesCollector extends AbstractApplicationUsagesCollector {
  public static final String GROUP_ID = "javaScript Scope Usages";

  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) throws CollectUsagesException {
    Set<UsageDescriptor> scopeDescriptors = new HashSet<UsageDescriptor>();

    JSLibraryMappings mappings = (JSLibraryMappings) ServiceManager.getService(project, JSLibraryMappings.class);

    Map<VirtualFile, ScriptingLibraryModel> map = mappings.getMappings();
    for (VirtualFile keyFile : map.keySet()) {
      // A null key stands for the project-wide mapping, and its library is read through
      // getMapping(null) rather than from the map.
      ScriptingLibraryModel association = keyFile != null ? map.get(keyFile) : mappings.getMapping(null);

      // Plain libraries count once, while a CompoundLibrary reports its own library count.
      int count = 1;
      if (association instanceof ScriptingLibraryMappings.CompoundLibrary) {
        count = ((ScriptingLibraryMappings.CompoundLibrary) association).getLibraryCount();
      }

      for (int i = 0; i < count; i++) {
        if (keyFile == null) {
          scopeDescriptors.add(new UsageDescriptor("Project", 1));
        }
        else if (keyFile.isDirectory()) {
          scopeDescriptors.add(new UsageDescriptor("Directory", 1));
        }
        else {
          scopeDescriptors.add(new UsageDescriptor("File", 1));
        }
      }
    }

    return scopeDescriptors;
  }


  @Override
  @NotNull
  public GroupDescriptor getGroupId() {
    final GroupDescriptor descriptor = GroupDescriptor.create(GROUP_ID);
    return descriptor;
  }
}
