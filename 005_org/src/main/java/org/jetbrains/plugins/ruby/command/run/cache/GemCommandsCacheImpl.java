/*
 * Builds the set of gem commands by listing the SDK's gem bin folder and taking each entry without
 * an extension as a command name. The folder is rescanned on every call.
 */
package org.jetbrains.plugins.ruby.command.run.cache;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.HashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

public class GemCommandsCacheImpl extends GemCommandsCache {

  @Override
  public Set<GemCommand> getGemCommands(@NotNull final Sdk sdk) {
    Set<GemCommand> gemCommands = new HashSet<GemCommand>();
    // A non-Ruby SDK yields null rather than an empty set, so callers must tell the two results
    // apart.
    if (sdk.getSdkType() instanceof RubySdkType) {
      String gemExecutablePath = RubySdkUtil.getGemsBinFolderPath(sdk);
      VirtualFile gemBinDir = LocalFileSystem.getInstance().findFileByPath(gemExecutablePath);
      if (gemBinDir != null) {
        for (VirtualFile child : gemBinDir.getChildren()) {
          String extension = child.getExtension();
          // Only extensionless entries count: a folder holding rake and rake.bat contributes just
          // rake, and duplicate names collapse in the set.
          if (extension == null || extension.isEmpty()) {
            String name = child.getName();
            GemCommand gemCommand = new GemCommand(name);
            gemCommands.add(gemCommand);
          }
        }
      }
    } else {
      return null;
    }
    return gemCommands;
  }

}
