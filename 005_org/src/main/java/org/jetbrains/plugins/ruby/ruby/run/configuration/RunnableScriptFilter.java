package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

/**
 * Decides whether a file may be run as a Ruby script: files that only configure a tool (a Bundler
 * Gemfile, a Rack config) are filtered out.
 */
public interface RunnableScriptFilter {
  /**
   * @return false if psiFile of module must not be run as a script
   */
  boolean isRunnableScript(PsiFile psiFile, @NotNull Module module);
}
