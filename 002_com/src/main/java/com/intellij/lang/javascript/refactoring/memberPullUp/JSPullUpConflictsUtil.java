/*
 * Collects readable conflict messages, each keyed by the element it concerns, for pulling the
 * selected members of a subclass up into a chosen superclass or interface. checkConflicts runs its
 * checks in a fixed sequence, and every check appends to one shared MultiMap: usages of static
 * members, members already present in the target, fields aimed at an interface, per-member
 * reference checks, and finally module conflicts. When the target is an interface, functions are
 * split off as methods to abstract and only their signatures are checked. Every other member is
 * walked by the nested visitor, which reports uses of subclass members that would be left behind
 * or become inaccessible.
 */
package com.intellij.lang.javascript.refactoring.memberPullUp;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.util.JSClassMemberReferencesVisitor;
import com.intellij.lang.javascript.refactoring.util.JSInterfaceContainmentVerifier;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringConflictsUtil;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementDescriptionUtil;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.refactoring.util.RefactoringUIUtil;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewLongNameLocation;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSPullUpConflictsUtil {
  /**
   * Returns an empty map when nothing conflicts; superClass must be non-null because it is
   * dereferenced directly.
   */
  public static MultiMap<PsiElement, String> checkConflicts(JSMemberInfo[] infos,
                                                            JSClass subclass,
                                                            JSClass superClass,
                                                            JSInterfaceContainmentVerifier interfaceContainmentVerifier,
                                                            @NotNull JSVisibilityUtil.Options options)  {
    final MultiMap<PsiElement, String> conflicts = new MultiMap<PsiElement, String>();
    // Only the usages of static members are checked here, so that their callers can still reach
    // them once they live in superClass.
    JSRefactoringConflictsUtil.checkIncomingReferencesAccessibility(JSRefactoringUtil.getUsages(JSMemberInfo.getStatics(infos), superClass),
                                            superClass,
                                            "escalate",
                                            conflicts,
                                            options);

    final PsiElement targetRepresentativeElement = superClass;
    JSRefactoringConflictsUtil.checkMembersAlreadyExist(infos, targetRepresentativeElement, conflicts);

    // Fields are reported for an interface target, but they still go into membersToMove below and
    // are checked there as well.
    if (superClass.isInterface()) {
      checkNoFieldsInInterface(infos, conflicts);
    }

    Set<JSAttributeListOwner> membersToMove = new HashSet<JSAttributeListOwner>();
    final Set<JSFunction> methodsToAbstract = new HashSet<JSFunction>();
    // Splits the selection by target kind. For example, pulling function foo and variable x into
    // an interface puts foo in methodsToAbstract and x in membersToMove; pulling them into a class
    // puts both in membersToMove.
    for (JSMemberInfo info : infos) {
      final JSAttributeListOwner member = (JSAttributeListOwner)info.getMember();

      if (member instanceof JSFunction && superClass.isInterface()) {
        methodsToAbstract.add((JSFunction)member);
      }
      else {
        membersToMove.add(member);
      }
    }

    for (JSAttributeListOwner member : membersToMove) {
      if (member instanceof JSClass) {
        // A nested class is not walked for references; it only has to be accessible from
        // superClass under default options, and the message is keyed by the subclass rather than
        // by the class itself.
        if (!JSVisibilityUtil.isAccessible(member, (JSAttributeList)null, null, superClass, JSVisibilityUtil.DEFAULT_OPTIONS)) {
          String message = RefactoringBundle.message("0.with.1.visibility.is.not.accessible.from.2",
                                                     ElementDescriptionUtil.getElementDescription(member, UsageViewLongNameLocation.INSTANCE),
                                                     JSFormatUtil.formatVisibility(member.getAttributeList().getAccessType()),
                                                     ElementDescriptionUtil.getElementDescription(superClass, UsageViewLongNameLocation.INSTANCE));
          message = StringUtil.capitalize(message);
          conflicts.putValue(subclass, message);
        }
      }
      else {
        // The visitor shares both sets, so references to other selected or abstracted members are
        // not reported, and it writes into the same conflicts map.
        final NonAccessibleUsagesOfSubClassMembers visitor = new NonAccessibleUsagesOfSubClassMembers(member, membersToMove, methodsToAbstract,
                                                                                                        subclass, superClass, conflicts,
                                                                                                        interfaceContainmentVerifier);
        member.accept(visitor);

        // The condition answers true only for elements that are not members of a subclass of
        // superClass; references to subclass members are what the visitor above reports.
        JSRefactoringConflictsUtil.checkOutgoingReferencesAccessibility(member, membersToMove, superClass, true, conflicts, new Condition<PsiElement>() {
        public boolean value(PsiElement element) {
          return !JSInheritanceUtil.isMemberOfSubclass(superClass, (JSElement)element, true);
        }
      }, options);
      }
    }

    // An abstracted method keeps no body in the interface, so only the types in its signature have
    // to stay reachable from superClass.
    for (JSFunction member : methodsToAbstract) {
      JSRefactoringConflictsUtil.checkOutgoingReferencesInSignatureAccessibility(member, superClass, true, conflicts, options);
    }

    // Moved members are checked whole, but abstracted methods contribute only their parameter list
    // and, when present, their return type element, because only those end up in the target.
    List<PsiElement> checkModuleConflictsFor = new ArrayList<PsiElement>(membersToMove);
    for (JSFunction method : methodsToAbstract) {
      checkModuleConflictsFor.add(method.getParameterList());
      PsiElement element = method.getReturnTypeElement();
      if (element != null) checkModuleConflictsFor.add(element);
    }

    // No usages are passed, so only the listed elements are compared against superClass's module.
    JSRefactoringConflictsUtil.analyzeModuleConflicts(subclass.getProject(), checkModuleConflictsFor, new UsageInfo[0], superClass, conflicts);

    return conflicts;
  }

  /**
   * Called only for interface targets; every selected variable is flagged and keyed by the
   * variable itself.
   */
  private static void checkNoFieldsInInterface(final JSMemberInfo[] infos, final MultiMap<PsiElement, String> conflicts) {
    for (JSMemberInfo info : infos) {
      final PsiElement member = info.getMember();
      if (member instanceof JSVariable) {
        String message = JSBundle.message("0.is.not.allowed.in.interface", RefactoringUIUtil.getDescription(member, false));
        conflicts.putValue(member, CommonRefactoringUtil.capitalize(message));
      }
    }
  }

  /**
   * Visits the references inside one member (myScope) that point at members of the subclass given
   * to the base visitor, and records a message for each reference that would break after the move.
   */
  private static class NonAccessibleUsagesOfSubClassMembers extends JSClassMemberReferencesVisitor {
    private final PsiElement myScope;
    private final Set<JSAttributeListOwner> myMovedMembers;
    private final Set<JSFunction> myAbstractMethods;
    private final JSClass mySuperClass;
    private final MultiMap<PsiElement, String> myConflictsList;
    private final JSInterfaceContainmentVerifier myInterfaceContainmentVerifier;

    NonAccessibleUsagesOfSubClassMembers(PsiElement scope,
                                         Set<JSAttributeListOwner> movedMembers,
                                         Set<JSFunction> abstractMethods,
                                         JSClass subclass,
                                         JSClass superClass,
                                         MultiMap<PsiElement, String> conflictsList,
                                         final JSInterfaceContainmentVerifier interfaceContainmentVerifier)  {
      super(subclass);

      myScope = scope;
      myMovedMembers = movedMembers;
      myAbstractMethods = abstractMethods;
      mySuperClass = superClass;
      myConflictsList = conflictsList;

      myInterfaceContainmentVerifier = interfaceContainmentVerifier;
    }


    /**
     * A static member left behind conflicts only if it is not accessible from the superclass. A
     * non-static member conflicts when it is neither abstracted, nor moved, nor found in the
     * superclass.
     */
    protected void visitMemberReference(final JSAttributeListOwner classMember,
                                              final JSReferenceExpression classMemberReference) {
      String message = null;
      if (classMember.getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC)) {
        if (!willBeMoved(classMember)) {
          final boolean isAccessible;
          if (mySuperClass != null) {
            isAccessible = JSVisibilityUtil.isAccessible(classMember, (JSAttributeList)null, null, mySuperClass, JSVisibilityUtil.DEFAULT_OPTIONS);
          } else {
            // Without a superclass, only public visibility counts as accessible.
            isAccessible = classMember.getAttributeList().getAccessType() == JSAttributeList.AccessType.PUBLIC;
          }

          if (!isAccessible) {
            message = CommonRefactoringUtil.capitalize(
              RefactoringBundle.message("0.uses.1.which.is.not.accessible.from.the.superclass",
                                        RefactoringUIUtil.getDescription(myScope, false),
                                        RefactoringUIUtil.getDescription(classMember, true)));

          }
        }
      } else {
        if (!myAbstractMethods.contains(classMember) && !willBeMoved(classMember)) {
          if (!existsInSuperClass(classMember)) {
            message = CommonRefactoringUtil.capitalize(
              RefactoringBundle.message("0.uses.1.which.is.not.moved.to.the.superclass",
                                        RefactoringUIUtil.getDescription(myScope, false),
                                        RefactoringUIUtil.getDescription(classMember, true)));
          }
        }
      }

      if (message != null) {
        // The message is keyed by the referenced member, not by the member being pulled up.
        myConflictsList.putValue(classMember, message);
      }
    }

    /**
     * Walks up the parent chain, so a member nested inside a moved element, such as a function
     * inside a moved class, counts as moved.
     */
    private boolean willBeMoved(PsiElement element) {
      for (PsiElement parent = element; parent != null; parent = parent.getParent()) {
        if (myMovedMembers.contains(parent)) return true;
      }

      return false;
    }

    /**
     * Only functions can count as existing. The verifier is asked first, then superClass is
     * searched by name alone, with no signature comparison.
     */
    private boolean existsInSuperClass(JSElement classMember) {
      if (!(classMember instanceof JSFunction)) return false;
      final JSFunction method = (JSFunction) classMember;

      if (myInterfaceContainmentVerifier.checkedInterfacesContain(method)) return true;
      if (mySuperClass == null) return false;
      return mySuperClass.findFunctionByName(method.getName()) != null;
    }
  }
}
