/*
 * Declares an extension point through which plugins supply local-to-remote path mappings for a
 * project and remote host credentials; implementations must return a non-null mapping set.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.remotesdk.RemoteCredentials;
import com.intellij.util.PathMappingSettings;

import org.jetbrains.annotations.NotNull;

public interface PathMappingProvider {

  ExtensionPointName<PathMappingProvider> EP_NAME = ExtensionPointName.create("RemoteRun.pathMappingProvider");

  @NotNull
  PathMappingSettings getPathMapping(@NotNull Project project, @NotNull RemoteCredentials data);
}
