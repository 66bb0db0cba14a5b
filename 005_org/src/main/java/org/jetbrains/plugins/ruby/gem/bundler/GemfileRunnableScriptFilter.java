/*
 * Treats every file as a runnable script except Ruby files that BundlerUtil recognises as Bundler
 * Gemfiles, which are excluded. Files that are not Ruby files pass without the Gemfile check.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunnableScriptFilter;

public class GemfileRunnableScriptFilter implements RunnableScriptFilter {
  public boolean isRunnableScript(PsiFile psiFile, @NotNull Module module) {
    //exclude Bundler Gemfiles
    return !(psiFile instanceof RFile) ||
           !BundlerUtil.isBundlerGemfile(psiFile);
  }
}
