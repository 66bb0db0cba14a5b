/*
 * A contract for consoles that can tell whether they run a given irb executable and can load a
 * module's editor file into themselves.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface RubyCodeExecutor {
  boolean isIrbConsole(@NotNull String irbExecutable);

  void executeCode(@NotNull Module module, @NotNull Editor editor, @NotNull VirtualFile file) throws IOException;
}
