/*
 * Runs as a BaseRefactoringProcessor. findUsages turns each direct subclass into a usage,
 * preprocessUsages reports conflicts, and performRefactoring makes the edits. performRefactoring
 * first copies every member into every subclass and collects the imports and namespaces each one
 * needs. Only then does it delete from the source class, run each subclass's post-processing, and
 * apply all queued formatting once at the end. The formatter list is shared by every step, so none
 * of them formats on its own.
 */
package com.intellij.lang.javascript.refactoring.memberPushDown;

import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewDescriptor;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Moves the chosen members of a class (or interface) down into each of its direct subclasses: every subclass gets a
 * copy of each moved field and function it does not already declare, and a supertype entry moved from the extends or
 * implements list goes to each subclass's supers list. The members then leave the source class, except functions of
 * an interface the user keeps abstract there.
 */
public class JSPushDownProcessor extends BaseRefactoringProcessor {
  /** Doc comment policies of the dialog's panel: keep them where they are, move them to the copies, copy them. */
  private static final int DOC_ASIS = 0;
  /**
   * Only these two values are tested; any other policy value leaves doc comments on both the
   * copies and the kept declarations.
   */
  private static final int DOC_MOVE = 1;

  private final JSClass myClass;
  /**
   * An entry whose member is a JSClass stands for a supertype in the source class's extends or
   * implements list, not for a field or function.
   */
  private final JSMemberInfo[] myMembersToMove;
  private final int myDocCommentPolicy;

  public JSPushDownProcessor(Project project, JSMemberInfo[] membersToMove, JSClass aClass, int docCommentPolicy) {
    super(project);
    myMembersToMove = membersToMove;
    myClass = aClass;
    myDocCommentPolicy = docCommentPolicy;
  }

  /**
   * The usage view shows the source class as the element being processed and the subclasses as its
   * usages.
   */
  protected UsageViewDescriptor createUsageViewDescriptor(final UsageInfo[] usages) {
    return new UsageViewDescriptor() {
      public PsiElement[] getElements() {
        return new PsiElement[]{myClass};
      }

      public String getProcessedElementsHeader() {
        return RefactoringBundle.message("push.down.members.elements.header");
      }

      public String getCodeReferencesText(int usagesCount, int filesCount) {
        return RefactoringBundle.message("classes.to.push.down.members.to", usagesCount);
      }

      public String getCommentReferencesText(int usagesCount, int filesCount) {
        return null;
      }
    };
  }

  /** One usage per direct subclass: the classes the members go to. */
  protected UsageInfo[] findUsages() {
    final Collection<JSClass> subClasses = JSInheritanceUtil.findDirectSubClasses(myClass, false);
    final List<UsageInfo> result = new ArrayList<UsageInfo>();
    for (JSClass subClass : subClasses) {
      result.add(new UsageInfo(subClass));
    }
    return result.toArray(new UsageInfo[result.size()]);
  }

  protected boolean preprocessUsages(final Ref<UsageInfo[]> refUsages) {
    // The conflicts are checked against the subclasses from the usages. showConflicts decides
    // whether the refactoring goes on.
    final MultiMap<PsiElement, String> conflicts =
      JSPushDownConflictsUtil.checkConflicts(myClass, myMembersToMove, getSubClasses(refUsages.get()), JSVisibilityUtil.DEFAULT_OPTIONS);
    return showConflicts(conflicts, refUsages.get());
  }

  protected void performRefactoring(UsageInfo[] usages) {
    final List<FormatFixer> formatters = new ArrayList<FormatFixer>();
    final Collection<JSAttributeListOwner> movedMembers = new ArrayList<JSAttributeListOwner>();
    for (JSMemberInfo info : myMembersToMove) {
      // Only fields and functions go in movedMembers. They are passed to fixOutgoingReferences and
      // limit which members the source class loses.
      if (!(info.getMember() instanceof JSClass)) movedMembers.add(info.getMember());
    }

    // The copies are made while the originals still sit in the source class, so their references resolve
    // as before and the imports the subclasses need can be collected.
    final List<JSClass> subClasses = getSubClasses(usages);
    // Each subclass has its own import and namespace set; both lists follow the order of
    // subClasses, so index i matches in postProcess below.
    final List<Collection<String>> imports = new ArrayList<Collection<String>>();
    final List<Collection<String>> namespaces = new ArrayList<Collection<String>>();
    for (JSClass subClass : subClasses) {
      final Collection<String> importsInTarget = new HashSet<String>();
      final Collection<String> namespacesInTarget = new HashSet<String>();
      pushDownToClass(subClass, movedMembers, importsInTarget, namespacesInTarget, formatters);
      imports.add(importsInTarget);
      namespaces.add(namespacesInTarget);
    }

    // Runs only after every subclass has its copies.
    removeFromSourceClass(movedMembers, formatters);

    // With no subclasses this loop never runs, so the source class gets no post-processing either.
    for (int i = 0; i < subClasses.size(); i++) {
      // The source file's imports are optimized once, with the first subclass.
      JSRefactoringUtil.postProcess(i == 0 ? myClass : null, subClasses.get(i), Collections.<PsiFile>emptyList(),
                                    imports.get(i), namespaces.get(i), formatters, false, false);
    }
    // Applies every formatter queued by the copies, the removals and the post-processing, after
    // all tree changes are done.
    JSRefactoringUtil.format(formatters);
  }

  private void pushDownToClass(JSClass subClass,
                               Collection<JSAttributeListOwner> movedMembers,
                               Collection<String> importsInTarget,
                               Collection<String> namespacesInTarget,
                               List<FormatFixer> formatters) {
    // Every chosen member is handled again for each subclass, so each subclass gets its own
    // copies.
    for (JSMemberInfo info : myMembersToMove) {
      final JSAttributeListOwner member = info.getMember();
      // A supertype entry adds the supertype to the subclass's supers list and is never copied as
      // a member.
      if (member instanceof JSClass) {
        // a supertype entry of the source class becomes a supertype of the subclass
        final JSClass superType = (JSClass)member;
        // For example, "a.b.IFoo" gets an import in subclass "c.Bar". A name without a dot, or one
        // in the subclass's own package, gets none, and XML-backed subclasses never get one here.
        final String qName = superType.getQualifiedName();
        // The supertype goes to the implements list if it is an interface, and to the extends list
        // otherwise.
        JSRefactoringUtil.addToSupersList(subClass, qName, superType.isInterface());
        if (!(subClass instanceof XmlBackedJSClassImpl) &&
            qName.indexOf('.') != -1 &&
            JSPsiImplUtils.differentPackageName(qName, subClass.getQualifiedName())) {
          importsInTarget.add(qName);
        }
        continue;
      }

      if (member instanceof JSFunction) {
        final JSFunction function = (JSFunction)member;
        // A subclass that already overrides the function keeps its own version.
        final JSFunction existing = subClass.findFunctionByName(function.getName());
        // The check is by name only, and a skipped function gets no outgoing-reference fixing
        // either.
        if (existing != null) continue;
        JSRefactoringUtil.fixOutgoingReferences(member, importsInTarget, namespacesInTarget, movedMembers, subClass, true, false);

        // A function of an interface going to an implementing class becomes an implementation there.
        final PsiElement copy = myClass.isInterface() && !subClass.isInterface()
                                ? JSRefactoringUtil.buildImplementationMethod(function, subClass)
                                : function.copy();
        // The added copy that now sits in the subclass.
        final PsiElement newMember = JSRefactoringUtil.addMemberToTargetClass(subClass, copy);
        // The declaration stays in the interface, and under the as-is policy so does its doc
        // comment; the copy is therefore stripped of its own.
        if (keepsAbstract(info) && myDocCommentPolicy == DOC_ASIS) {
          final PsiElement comment = JSRefactoringUtil.findDocComment(newMember);
          if (comment != null) JSRefactoringUtil.deleteWithNoPostponedFormatting(comment);
        }
        JSRefactoringUtil.handleDocCommentAndFormat(newMember, formatters);
      }
      else if (member instanceof JSVariable) {
        final JSVariable field = (JSVariable)member;
        // A subclass that already declares a field of that name keeps it and gets no copy.
        if (subClass.findFieldByName(field.getName()) != null) continue;
        JSRefactoringUtil.fixOutgoingReferences(member, importsInTarget, namespacesInTarget, movedMembers, subClass, true, false);
        final PsiElement varStatementCopy =
          JSRefactoringUtil.addMemberToTargetClass(subClass, JSRefactoringUtil.getVarStatementCopy(field));
        JSRefactoringUtil.handleDocCommentAndFormat(varStatementCopy, formatters);
      }
    }
  }

  private void removeFromSourceClass(Collection<JSAttributeListOwner> movedMembers, List<FormatFixer> formatters) {
    // Builds the list only for the removal formatters, which are registered before the deletions
    // below. Functions kept abstract are left out.
    final Collection<JSAttributeListOwner> removed = new ArrayList<JSAttributeListOwner>();
    for (JSMemberInfo info : myMembersToMove) {
      if (!(info.getMember() instanceof JSClass) && !keepsAbstract(info)) removed.add(info.getMember());
    }
    JSRefactoringUtil.addRemovalFormatters(myClass, removed, Condition.TRUE, Condition.TRUE, formatters);

    for (JSMemberInfo info : myMembersToMove) {
      final JSAttributeListOwner member = info.getMember();
      if (member instanceof JSClass) {
        // The flag selects the list the entry is removed from; a class with no such list is left
        // alone.
        final JSReferenceList refList = info.isExtendsNotImplements() ? myClass.getExtendsList() : myClass.getImplementsList();
        if (refList != null) JSRefactoringUtil.removeFromReferenceList(refList, (JSClass)member, formatters);
      }
      else if (keepsAbstract(info)) {
        // the declaration stays in the interface; with the 'move' policy its doc comment goes to the copies only
        if (myDocCommentPolicy == DOC_MOVE) {
          final PsiElement comment = JSRefactoringUtil.findDocComment(member);
          if (comment != null) JSRefactoringUtil.deleteWithNoPostponedFormatting(comment);
        }
      }
      else if (movedMembers.contains(member)) {
        JSRefactoringUtil.deleteWithNoPostponedFormatting(member);
      }
    }
  }

  /** A function of an interface the user chose to keep there as a declaration. */
  private boolean keepsAbstract(JSMemberInfo info) {
    // All three must hold. A function marked abstract in a class, not an interface, gives false,
    // so it is moved and deleted like any other.
    return info.isToAbstract() && info.getMember() instanceof JSFunction && myClass.isInterface();
  }

  private static List<JSClass> getSubClasses(UsageInfo[] usages) {
    // Removes repeated usages of the same class while keeping the usage order.
    final Collection<JSClass> result = new LinkedHashSet<JSClass>();
    for (UsageInfo usage : usages) {
      final PsiElement element = usage.getElement();
      if (element instanceof JSClass) result.add((JSClass)element);
    }
    return new ArrayList<JSClass>(result);
  }

  protected String getCommandName() {
    return JSPushDownHandler.REFACTORING_NAME;
  }
}
