/*
 * Presets the platform MemberChooser flags, so callers pass only the members and the project.
 */
package org.jetbrains.plugins.ruby.ruby.actions.override;

import com.intellij.codeInsight.generation.ClassMember;
import com.intellij.ide.util.MemberChooser;
import com.intellij.openapi.project.Project;

/** Chooser of Ruby class members; several may be chosen, and choosing none is allowed. */
public class RubyMemberChooser extends MemberChooser<ClassMember> {
  public RubyMemberChooser(final ClassMember[] elements, final Project project) {
    super(elements, true, true, project);
  }
}
