/*
 * Keeps Rack config files out of the plain Ruby script runner: a file counts as runnable only when
 * RackUtil does not see it as a Rack config, and the module is ignored.
 */
package org.jetbrains.plugins.ruby.rack.run;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rack.RackUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunnableScriptFilter;

public class RackRunnableScriptFilter implements RunnableScriptFilter {
    @Override
    public boolean isRunnableScript(final PsiFile psiFile, @NotNull Module module) {
        return !RackUtil.isRackConfig(psiFile);
    }
}
