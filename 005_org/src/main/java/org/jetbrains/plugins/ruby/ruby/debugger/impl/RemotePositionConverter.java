/*
 * Converts paths through the stored mappings: local to remote for breakpoints sent to the
 * interpreter, and remote to local for positions it reports. PathMappingSettings decides what
 * happens to a path that no mapping covers.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.util.PathMappingSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.SourcePositionConverter;

/** Positions of a remote interpreter: its files map to the IDE's files by the path mappings. */
public class RemotePositionConverter extends SourcePositionConverter {
  @NotNull private final PathMappingSettings myMappings;

  public RemotePositionConverter(@NotNull final PathMappingSettings mappings) {
    myMappings = mappings;
  }

  @NotNull
  public PathMappingSettings getMappings() {
    return myMappings;
  }

  @Override
  protected String toRemotePath(final String localPath) {
    return myMappings.convertToRemote(localPath);
  }

  @Override
  protected String toLocalPath(final String remotePath) {
    return myMappings.convertToLocal(remotePath);
  }
}
