/*
 * Defers producing an RType until a Project is supplied, and getType never returns null.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

public interface RTypeComputable {
    @NotNull
    RType getType(Project project);
}
