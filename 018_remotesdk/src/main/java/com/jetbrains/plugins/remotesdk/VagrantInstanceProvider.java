package com.jetbrains.plugins.remotesdk;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VagrantInstanceProvider {
  /**
   * Extension point through which plugins supply the vagrant instance to use for a project.
   */
  ExtensionPointName<VagrantInstanceProvider> EP_NAME = ExtensionPointName.create("RemoteRun.vagrantInstance");

  /**
   * Gets paths for configuration file of a vagrant instance to run over SSH.
   * @param project current project
   * @return pair of [executable, working folder]
   */
  @Nullable
  Pair<String, String> getVagrantInstanceParameters(@NotNull final Project project);
}
