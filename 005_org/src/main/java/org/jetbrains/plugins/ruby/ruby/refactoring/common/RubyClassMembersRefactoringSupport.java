/*
 * Builds the RubyMemberInfoStorage that the class-member dialogs start from. It holds one
 * RubyMemberInfo per method of the container, with the method around the element pre-checked, plus
 * the candidate target containers found by RubySuperClassesCollector.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** Collects what the class refactorings (pull up, extract superclass or module) may move. */
public class RubyClassMembersRefactoringSupport {
  private RubyClassMembersRefactoringSupport() {
  }

  /**
   * The methods of the container as member infos (the one holding the element is checked), with
   * the container's superclasses and included modules as instance targets and its extended modules
   * as class-level targets.
   */
  @NotNull
  public static RubyMemberInfoStorage getSelectedMemberInfos(@NotNull final RContainer container, @Nullable final PsiElement element) {
    // The search is not strict, so an element that is itself a method counts. With no element,
    // nothing starts checked.
    final RMethod selected = element == null ? null : PsiTreeUtil.getParentOfType(element, RMethod.class, false);
    final List<RubyMemberInfo> infos = new ArrayList<RubyMemberInfo>();
    // Only methods become member infos; other structure elements are left out.
    for (RPsiStructureElement structureElement : container.getStructureElements()) {
      if (structureElement instanceof RMethod) {
        final RubyMemberInfo info = new RubyMemberInfo((RPsiElement)structureElement);
        // This is an identity comparison, so at most one method, the one enclosing the element,
        // starts checked.
        info.setChecked(structureElement == selected);
        infos.add(info);
      }
    }
    final RubyMemberInfoStorage storage = new RubyMemberInfoStorage(container, infos);
    // Only the keys of the collector's maps are kept, as the target containers.
    storage.getInstanceClasses().addAll(RubySuperClassesCollector.getSuperClassesAndInstanceModules(container, true).keySet());
    storage.getStaticClasses().addAll(RubySuperClassesCollector.getStaticModules(container, true).keySet());
    return storage;
  }
}
