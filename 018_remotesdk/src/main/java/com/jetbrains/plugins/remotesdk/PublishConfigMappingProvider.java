/*
 * Builds path mappings from the project's deployment settings for the remote host named in the
 * credentials. Every SFTP server whose host matches contributes its deployment mappings. Each
 * remote path is formed by joining the server's normalized root folder to the mapping's deploy
 * path.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remotesdk.RemoteCredentials;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PublishConfigMappingProvider implements PathMappingProvider {

  @NotNull
  @Override
  public PathMappingSettings getPathMapping(@NotNull Project project, @NotNull RemoteCredentials data) {
    PathMappingSettings mappingSettings = new PathMappingSettings();
    final PublishConfig publishConfig = PublishConfig.getInstance(project);
    for (final WebServerConfig webConfig : RemoteSdkUtil.getSftpServerList()) {
      // This is a null-safe, case-sensitive exact match, so several servers with the same host all
      // contribute mappings.
      if (StringUtil.equals(webConfig.getFileTransferConfig().getHost(), data.getHost())) {
        final List<DeploymentPathMapping> mappings = publishConfig.getPathMappings(webConfig.getId());
        for (DeploymentPathMapping mapping : mappings) {
          String rootFolder = webConfig.getFileTransferConfig().getRootFolder();
          // Backslashes become slashes, whitespace is trimmed, and one trailing slash is dropped.
          // For example, root "C:\srv\www\ " with deploy path "/app" yields "C:/srv/www/app".
          rootFolder = rootFolder.replaceAll("\\\\", "/").trim();
          if (rootFolder.endsWith("/")) {
            rootFolder = rootFolder.substring(0, rootFolder.length() - 1);
          }
          // Mappings lacking either a local or a deploy path are skipped.
          if (!StringUtil.isEmpty(mapping.getLocalPath()) && !StringUtil.isEmpty(mapping.getDeployPath())) {
            mappingSettings.addMapping(mapping.getLocalPath(), rootFolder + mapping.getDeployPath());
          }
        }
      }
    }
    return mappingSettings;
  }
}
