/*
 * Collects push-down conflicts into a multimap keyed by the element each message belongs to.
 * checkConflicts first sorts the checked, non-class member infos into the members that will move
 * and the subset to be made abstract. It then scans each function and field that stays in the
 * source class for uses of moved members. Next it looks for qualified references to moved instance
 * members made through a type that fails the inheritance test against the source class. Finally,
 * for each subclass, it reports name clashes and outgoing-reference accessibility problems, with
 * one `reported` set shared by all those accessibility calls.
 */
package com.intellij.lang.javascript.refactoring.memberPushDown;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.util.JSClassMemberReferencesVisitor;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringConflictsUtil;
import com.intellij.openapi.util.Conditions;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.refactoring.util.RefactoringUIUtil;
import com.intellij.util.containers.MultiMap;

import java.util.Collection;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public class JSPushDownConflictsUtil {
  public static MultiMap<PsiElement, String> checkConflicts(final JSClass sourceClass, final JSMemberInfo[] infos,
                                                           final Collection<JSClass> subClasses, @NotNull JSVisibilityUtil.Options options) {
    MultiMap<PsiElement, String> conflicts = new MultiMap<PsiElement, String>();
    Collection<JSAttributeListOwner> movedMembers = new HashSet<JSAttributeListOwner>();
    final Collection<JSAttributeListOwner> toMakeAbstract = new HashSet<JSAttributeListOwner>();
    for (JSMemberInfo info : infos) {
      // The cast runs before the checked test, so every info, checked or not, must wrap a
      // JSAttributeListOwner.
      JSAttributeListOwner member = (JSAttributeListOwner)info.getMember();
      // Nested classes never count as moved members, even when checked. Because of that, nothing
      // below checks them.
      if (info.isChecked() && !(info.getMember() instanceof JSClass)) {
        movedMembers.add(member);
        // Only checked members reach this point, so toMakeAbstract is always a subset of
        // movedMembers.
        if (info.isToAbstract()) toMakeAbstract.add(member);
      }
    }

    for (JSFunction method : sourceClass.getFunctions()) {
      // Only members that stay behind are scanned. Uses among moved members are not conflicts,
      // since those members travel together.
      if (!movedMembers.contains(method)) checkIncomingRefsFromUntouchedMember(sourceClass, movedMembers, toMakeAbstract, method, conflicts);
    }

    for (JSVariable field : sourceClass.getFields()) {
      if (!movedMembers.contains(field)) checkIncomingRefsFromUntouchedMember(sourceClass, movedMembers, toMakeAbstract, field, conflicts);
    }

    // A single offending reference yields one conflict, keyed on the source class rather than on
    // the call site.
    if (checkIncomingReferencesToBaseClassExist(sourceClass, movedMembers)) {
      conflicts.putValue(sourceClass, RefactoringBundle.message("pushed.members.will.not.be.visible.from.certain.call.sites"));
    }

    // Created once outside the subclass loop, so every subclass and every moved member feeds the
    // same set into the accessibility check.
    Collection<PsiElement> reported = new HashSet<PsiElement>();
    for (JSClass subclass : subClasses) {
      for (JSAttributeListOwner movedMember : movedMembers) {
        // Clashes are checked per subclass, so one moved member can produce a separate conflict
        // for each subclass that already declares its name.
        checkMemberExistsInTargetClass(sourceClass, subclass, movedMember, conflicts);
      }

      for (JSAttributeListOwner movedMember : movedMembers) {
        JSRefactoringConflictsUtil.checkOutgoingReferencesAccessibility(movedMember, movedMember, movedMembers, subclass, true, conflicts, Conditions.alwaysTrue(), reported, options);
      }
    }
    return conflicts;
  }

  private static void checkIncomingRefsFromUntouchedMember(final JSClass sourceClass,
                                                           final Collection<JSAttributeListOwner> movedMembers,
                                                           final Collection<JSAttributeListOwner> toMakeAbstract,
                                                           final JSAttributeListOwner untouchedMember, final MultiMap<PsiElement, String> conflicts) {
    untouchedMember.accept(new JSClassMemberReferencesVisitor(sourceClass) {
      protected void visitMemberReference(final JSAttributeListOwner member, final JSReferenceExpression reference) {
        // References lying inside the referenced member itself are skipped, e.g. a recursive call
        // in its own body.
        if (PsiTreeUtil.isAncestor(member, reference, false)) return;

        if (movedMembers.contains(member)) {
          // Uses of members in toMakeAbstract are not reported. The conflict is keyed on the
          // member doing the using, so messages group under it.
          if (!toMakeAbstract.contains(member)) {
            String message = RefactoringBundle.message(
              "0.uses.1.which.is.pushed.down",
              RefactoringUIUtil.getDescription(untouchedMember, false),
              RefactoringUIUtil.getDescription(member, false)
            );
            conflicts.putValue(untouchedMember, CommonRefactoringUtil.capitalize(message));
          }
        }
      }
    });
  }


  private static boolean checkIncomingReferencesToBaseClassExist(JSClass sourceClass, Collection<JSAttributeListOwner> movedMembers)  {
    for (JSAttributeListOwner member : movedMembers) {
      // Static members are skipped, so only instance members reached through a qualifier are
      // tested.
      if (member.getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC)) continue;
      for (PsiReference ref : ReferencesSearch.search(member, member.getUseScope(), false)) {
        PsiElement element = ref.getElement();
        // The strict ancestor test (true) drops references inside the member's own body.
        if (PsiTreeUtil.isAncestor(member, element, true)) continue;
        if (!(element instanceof JSReferenceExpression)) continue;
        JSReferenceExpression refExpr = (JSReferenceExpression) element;
        // Unqualified references have no qualifier type to test, so only forms like `x.member` are
        // examined.
        if (refExpr.getQualifier() == null) continue;
        String typeString = JSResolveUtil.getQualifiedExpressionType(refExpr.getQualifier(), refExpr.getContainingFile());
        PsiElement type = JSResolveUtil.findClassByQName(typeString, refExpr.getResolveScope());
        // Returns at the first reference whose qualifier type fails the inheritance test, so the
        // search stops early and the remaining members go unchecked.
        if (!JSInheritanceUtil.isParentClass((JSClass) type, sourceClass)) return true;
      }
    }

    return false;
  }

  private static void checkMemberExistsInTargetClass(final JSClass sourceClass, final JSClass subclass, final JSAttributeListOwner member,
                                                     final MultiMap<PsiElement, String> conflicts) {
    // Any same-named field in the subclass is a clash. The message is attached to the subclass's
    // field, not to the member being moved.
    if (member instanceof JSVariable) {
      String name = member.getName();
      JSVariable field = subclass.findFieldByName(name);
      if (field != null) {
        String message = RefactoringBundle.message(
          "0.already.contains.a.1",
          RefactoringUIUtil.getDescription(subclass, false),
          RefactoringUIUtil.getDescription(member, false)
        );
        conflicts.putValue(field, CommonRefactoringUtil.capitalize(message));
      }

    } else if (member instanceof JSFunction && !subclass.isInterface()) {
      // Functions are compared only when the subclass is not an interface. A same-named function
      // found there is reported against that subclass function.
      @SuppressWarnings({"ConstantConditions"})
      JSFunction overrider = subclass.findFunctionByName(member.getName());
      if (overrider != null) {
        String message = RefactoringBundle.message(
          "0.is.already.overridden.in.1",
          RefactoringUIUtil.getDescription(member, true),
          RefactoringUIUtil.getDescription(subclass, false)
        );
        conflicts.putValue(overrider, CommonRefactoringUtil.capitalize(message));
      }
    }
  }
}
