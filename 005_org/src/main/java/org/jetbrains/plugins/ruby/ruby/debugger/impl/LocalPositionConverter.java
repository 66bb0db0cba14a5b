/*
 * Passes paths through unchanged in both directions, so only the base class's one-line shift
 * applies.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import org.jetbrains.plugins.ruby.ruby.debugger.SourcePositionConverter;

/** Positions of a local interpreter: its files are the IDE's files. */
public class LocalPositionConverter extends SourcePositionConverter {
  @Override
  protected String toRemotePath(final String localPath) {
    return localPath;
  }

  @Override
  protected String toLocalPath(final String remotePath) {
    return remotePath;
  }
}
