/*
 * Finds refactoring conflicts and records them as readable messages, keyed by the element at
 * fault, in a MultiMap the caller supplies. One group of checks looks at modules: whether code
 * moved into a target file's module can still reach what it references, and whether usages can
 * still see it. Others test a member's visibility at a usage site, optionally under a new
 * visibility, and check whether a target class already holds a field or method of the same name. A
 * recursive walk over the PSI tree checks outgoing references from a moved or inlined member. A
 * shared reported set is passed down that walk so each element, or the class that stands in for
 * it, yields one message.
 */
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.JSRefactoringDescriptionLocation;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementDescriptionUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.PsiSearchScopeUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.refactoring.util.MoveRenameUsageInfo;
import com.intellij.refactoring.util.RefactoringDescriptionLocation;
import com.intellij.refactoring.util.RefactoringUIUtil;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.containers.HashSet;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSRefactoringConflictsUtil {
  /**
   * Returns quietly when the scope is null or the target has no virtual file, and otherwise hands
   * off with the target's file.
   */
  public static void analyzeModuleConflicts(final Project project, final Collection<? extends PsiElement> scope, final UsageInfo[] usages, final PsiElement target, final MultiMap<PsiElement,String> conflicts) {
    if (scope == null) return;
    final VirtualFile vFile = PsiUtilBase.getVirtualFile(target);
    if (vFile == null) return;
    analyzeModuleConflicts(project, scope, usages, vFile, conflicts);
  }

  /**
   * Works in two passes. The first visits every reference expression inside the scopes and reports
   * targets the target module cannot resolve. The second goes over the usages found inside the
   * scopes and reports those whose resolve scope does not cover the target module.
   */
  private static void analyzeModuleConflicts(final Project project,
                                             final Collection<? extends PsiElement> scopes,
                                             final UsageInfo[] usages,
                                             final VirtualFile vFile,
                                             final MultiMap<PsiElement, String> conflicts) {
    if (scopes == null) return;
    final Module targetModule = ModuleUtil.findModuleForFile(vFile, project);
    if (targetModule == null) return;
    // This is what code placed in the target module can see: the module itself, its dependencies
    // and its libraries.
    final GlobalSearchScope resolveScope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(targetModule);

    // Several references can resolve to the same element, and this set keeps the first pass to one
    // message for each such element.
    final HashSet<PsiElement> reported = new HashSet<PsiElement>();
    for (PsiElement scope : scopes) {
      scope.accept(new JSRecursiveElementVisitor() {
        public void visitJSReferenceExpression(JSReferenceExpression reference) {
          // Calling super first lets the recursive visitor carry on into the reference's children
          // before this reference is checked.
          super.visitJSReferenceExpression(reference);
          final PsiElement resolved = reference.resolve();
          // Targets inside the scopes themselves are skipped, since they move with the scopes.
          if (resolved != null && !reported.contains(resolved) && !CommonRefactoringUtil.isAncestor(resolved, scopes)) {

            final PsiFile file = resolved.getContainingFile();
            if (file == null) return;
            final VirtualFile vFile = file.getVirtualFile();
            if (vFile == null) return;
            // Elements from files that JSResolveUtil counts as predefined never produce a module
            // conflict.
            if (JSResolveUtil.isPredefinedFile(vFile)) return;

            if (!PsiSearchScopeUtil.isInScope(resolveScope, resolved)) {
              // getUsageLocation picks the function, variable, class or file that holds the
              // reference, and that is what the message names.
              final String scopeDescription = RefactoringUIUtil.getDescription(getUsageLocation(reference), true);
              final String message =
                RefactoringBundle.message("0.referenced.in.1.will.not.be.accessible.in.module.2",
                                          CommonRefactoringUtil.capitalize(
                                            RefactoringUIUtil.getDescription(resolved, true)),
                                          scopeDescription, CommonRefactoringUtil.htmlEmphasize(targetModule.getName()));
              conflicts.putValue(resolved, message);
              reported.add(resolved);
            }
          }
        }
      });
    }
    // Whether the target file is test content affects two things: the module-content check below
    // and the wording of the message.
    final boolean isInTestSources = ModuleRootManager.getInstance(targetModule).getFileIndex().isInTestSourceContent(vFile);
    for (UsageInfo usage : usages) {
      // Only MoveRenameUsageInfo carries the referenced element that the message names. Other
      // usage kinds are ignored.
      if (usage instanceof MoveRenameUsageInfo) {
        MoveRenameUsageInfo moveRenameUsageInfo = ((MoveRenameUsageInfo) usage);
        final PsiElement element = usage.getElement();
        if (element == null) continue;

        // Usages that sit in an import statement, including the element itself when it is one
        // (false), are skipped.
        if (PsiTreeUtil.getParentOfType(element, JSImportStatement.class, false) != null) continue;

        // A usage is examined only when it lies within one of the scopes.
        for (PsiElement scope : scopes) {
          if (PsiTreeUtil.isAncestor(scope, element, false)) {
            final GlobalSearchScope usageResolveScope = element.getResolveScope();
            // The test-content flag tells the scope whether test content of the target module
            // counts as visible.
            if (!usageResolveScope.isSearchInModuleContent(targetModule, isInTestSources)) {
              final PsiFile usageFile = element.getContainingFile();
              PsiElement container = usageFile;
              if (usageFile instanceof JSFile) {
                // For JS files the message names the enclosing member rather than the whole file.
                // When no member is found it falls back to the file.
                container = getContainerMember(element);
                if (container == null) container = usageFile;
              }
              final String scopeDescription = RefactoringUIUtil.getDescription(container, true);
              final VirtualFile usageVFile = usageFile.getVirtualFile();
              // Both breaks leave the scope loop, so a usage with no virtual file or no module is
              // dropped without a message.
              if (usageVFile == null) break;
              ProjectFileIndex fileIndex = ProjectRootManager.getInstance(project).getFileIndex();
              final Module module = fileIndex.getModuleForFile(usageVFile);
              if (module == null) break;
              final PsiElement referencedElement = moveRenameUsageInfo.getReferencedElement();

              String message;
              // The production wording is used only when the usage's module is the target module
              // and the target is test content. Any other case gets the plain module wording.
              if (module == targetModule && isInTestSources) {
                message =
                  RefactoringBundle.message("0.referenced.in.1.will.not.be.accessible.from.production.of.module.2",
                                            CommonRefactoringUtil.capitalize(
                                              RefactoringUIUtil.getDescription(referencedElement, true)),
                                            scopeDescription, CommonRefactoringUtil.htmlEmphasize(module.getName()));
              } else {
                message =
                  RefactoringBundle.message("0.referenced.in.1.will.not.be.accessible.from.module.2",
                                            CommonRefactoringUtil.capitalize(
                                              RefactoringUIUtil.getDescription(referencedElement, true)),
                                            scopeDescription, CommonRefactoringUtil.htmlEmphasize(module.getName()));
              }
              conflicts.putValue(referencedElement, message);
            }
            // Stopping at the first scope that contains the usage means the usage is checked once,
            // even when scopes overlap.
            break;
          }
        }
      }
    }
  }

  /**
   * Walks up from place itself until JSUtils.isMember holds and returns that element. It returns
   * null if a PsiFile is reached first.
   */
  @Nullable
  private static PsiElement getContainerMember(PsiElement place) {
    PsiElement parent = place;

    while (!JSUtils.isMember(parent)) {
      if (parent instanceof PsiFile) return null;
      parent = parent.getParent();
    }
    return parent;
  }

  /**
   * Checks member usages that are reference expressions against targetClass. Passing false for
   * showTargetClass makes the messages use the "in the target class" wording.
   */
  public static void checkIncomingReferencesAccessibility(final UsageInfo[] usages, final JSClass targetClass, @Nullable String newVisibility, final MultiMap<PsiElement, String> conflicts, final @NotNull JSVisibilityUtil.Options options) {
    for (UsageInfo usage : usages) {
      if (usage instanceof JSMemberUsageInfo) {
        JSMemberUsageInfo usageInfo = (JSMemberUsageInfo)usage;
        final PsiElement element = usage.getElement();
        if (element instanceof JSReferenceExpression) {
          checkAccessibility(usageInfo.member, targetClass, newVisibility, element, conflicts, false, options);
        }
      }
    }
  }

  /**
   * Picks the visibility to test. When newVisibility is null, the member's current access type is
   * used. "escalate" maps to PUBLIC, and any other string goes to AccessType.valueOf, which throws
   * IllegalArgumentException for a name that is not one of its constants. The member gets a
   * message only when it turns out not accessible.
   */
  public static void checkAccessibility(JSAttributeListOwner member, @Nullable JSClass targetClass, @Nullable String newVisibility,
                                        PsiElement usage, final MultiMap<PsiElement, String> conflicts, boolean showTargetClass, final @NotNull JSVisibilityUtil.Options options) {
    final boolean accessible;
    JSAttributeList.AccessType accessType;

    if (newVisibility == null) {
      accessible = JSVisibilityUtil.isAccessible(member, (JSAttributeList)null, targetClass, usage, options);
      accessType = member.getAttributeList().getAccessType();
    }
    else {
      if ("escalate".equals(newVisibility)) accessType = JSAttributeList.AccessType.PUBLIC;
      else {
        accessType = JSAttributeList.AccessType.valueOf(newVisibility);
      }
      accessible = JSVisibilityUtil.isAccessible(member, accessType, targetClass, usage, options);
    }
    if (!accessible) {
      // When even PUBLIC is not enough, the message names the target class and its own visibility.
      // This branch reads the target class's attribute list, so it needs a non-null targetClass.
      if (accessType == JSAttributeList.AccessType.PUBLIC) {
        String message = RefactoringBundle.message("0.with.1.visibility.is.not.accessible.from.2",
                                                   ElementDescriptionUtil
                                                     .getElementDescription(targetClass, RefactoringDescriptionLocation.WITHOUT_PARENT),
                                                   JSFormatUtil.formatVisibility(targetClass.getAttributeList().getAccessType()),
                                                   ElementDescriptionUtil
                                                     .getElementDescription(getUsageLocation(usage), RefactoringDescriptionLocation.WITH_PARENT));


        message = StringUtil.capitalize(message);
        conflicts.putValue(member, message);
      } else {
        // showTargetClass chooses both the message key and whether the member's description
        // includes its parent class.
        String message = JSBundle.message(showTargetClass ? "0.with.1.visibility.is.not.accessible.from.2":"0.with.1.visibility.in.the.target.class.is.not.accessible.from.2",
                                                   ElementDescriptionUtil
                                                     .getElementDescription(member, showTargetClass ? RefactoringDescriptionLocation.WITH_PARENT : RefactoringDescriptionLocation.WITHOUT_PARENT),
                                                   JSFormatUtil.formatVisibility(accessType),
                                                   ElementDescriptionUtil
                                                     .getElementDescription(getUsageLocation(usage), RefactoringDescriptionLocation.WITH_PARENT));

        message = StringUtil.capitalize(message);
        conflicts.putValue(member, message);
      }
    }
  }

  /**
   * Picks the element named as the place where a usage sits. In order, it tries the file, when the
   * usage sits in an implements reference list of an XML-backed file; then the nearest enclosing
   * function; then the nearest variable, class or JS file. A JS file that has an XML-backed class
   * is replaced by that class.
   */
  public static PsiElement getUsageLocation(PsiElement usage) {
    PsiElement result;
    // The JSFile cast runs only after the parent check passes, and then the containing file has to
    // be a JSFile.
    if (usage.getParent() instanceof JSReferenceList && XmlBackedJSClassImpl.isImplementsAttribute((JSFile)usage.getContainingFile())) {
      result = usage.getContainingFile();
    } else {
      result = PsiTreeUtil.getParentOfType(usage, JSFunction.class);
    }
    if (result == null) {
      result = PsiTreeUtil.getParentOfType(usage, JSVariable.class, JSClass.class, JSFile.class);
    }
    if (result instanceof JSFile) {
      final XmlBackedJSClassImpl xmlBackedClass = JSResolveUtil.getXmlBackedClass((JSFile)result);
      if (xmlBackedClass != null) return xmlBackedClass;
    }
    return result;
  }

  /** The same, for a target given as the element that stands for it: a class is checked, other targets hold no members to clash. */
  public static void checkMembersAlreadyExist(JSMemberInfo[] infos, PsiElement targetRepresentativeElement, final MultiMap<PsiElement, String> conflicts) {
    if (targetRepresentativeElement instanceof JSClass) checkMembersAlreadyExist(infos, (JSClass)targetRepresentativeElement, conflicts);
  }

  /**
   * Each info's member is cast to JSAttributeListOwner before the check.
   */
  public static void checkMembersAlreadyExist(JSMemberInfo[] infos, JSClass targetClass, final MultiMap<PsiElement, String> conflicts) {
    for (JSMemberInfo info : infos) {
      checkMemberExist((JSAttributeListOwner)info.getMember(), targetClass, conflicts);
    }
  }

  public static void checkMembersAlreadyExist(Collection<JSAttributeListOwner> members, JSClass targetClass, final MultiMap<PsiElement, String> conflicts) {
    for (JSAttributeListOwner member : members) {
      checkMemberExist(member, targetClass, conflicts);
    }
  }

  /**
   * Variables clash only with a field of the same name in a class that is not an interface.
   * Functions clash with a method that JSInheritanceUtil finds, with the interface flag passed
   * through. A variable checked against an interface falls into the else branch, is not a
   * function, and so never clashes, and neither does any other member kind. A clash puts an
   * "already contains" message under the member.
   */
  public static void checkMemberExist(JSAttributeListOwner member, JSClass targetClass, final MultiMap<PsiElement, String> conflicts) {
    boolean exists = false;
    if (member instanceof JSVariable && !targetClass.isInterface()) {
      exists = targetClass.findFieldByName(member.getName()) != null;
    } else {
      if (member instanceof JSFunction) {
        exists = JSInheritanceUtil.findMethodInClass((JSFunction)member, targetClass, targetClass.isInterface()) != null;
      }
    }
    if (exists) {
      String message =
        CommonRefactoringUtil.capitalize(RefactoringBundle.message("0.already.contains.a.1",
                                                                   RefactoringUIUtil.getDescription(targetClass, false),
                                                                   RefactoringUIUtil.getDescription(member, false)));
      conflicts.putValue(member, message);
    }
  }

  /**
   * Starts the recursive walk at the member itself with a new, empty reported set.
   */
  public static void checkOutgoingReferencesAccessibility(PsiElement memberToMove, final @NotNull Collection<? extends PsiElement> membersToMove, @Nullable PsiElement target, boolean moveNotInline, final MultiMap<PsiElement, String> conflicts, Condition<PsiElement> acceptor, final @NotNull JSVisibilityUtil.Options options) {
    checkOutgoingReferencesAccessibility(memberToMove, memberToMove, membersToMove, target, moveNotInline, conflicts, acceptor, new HashSet<PsiElement>(), options);
  }
  /**
   * Checks only the parameters and the return type element, if there is one. A single reported set
   * is shared across them so that a type used twice gets one message. No members are treated as
   * moving, and every resolved element is accepted.
   */
  public static void checkOutgoingReferencesInSignatureAccessibility(final JSFunction memberToMove, @NotNull PsiElement target, boolean moveNotInline, final MultiMap<PsiElement, String> conflicts, final @NotNull JSVisibilityUtil.Options options) {
    Collection<PsiElement> elements = new ArrayList<PsiElement>();
    elements.addAll(Arrays.asList(memberToMove.getParameterList().getParameters()));
    if (memberToMove.getReturnTypeElement() != null) elements.add(memberToMove.getReturnTypeElement());
    final HashSet<PsiElement> reported = new HashSet<PsiElement>();
    for (PsiElement element : elements) {
      checkOutgoingReferencesAccessibility(memberToMove, element, Collections.<PsiElement>emptyList(), target, moveNotInline, conflicts, Condition.TRUE, reported, options);
    }
  }

  /**
   * Handles one node, then recurses into its children. Only unqualified reference expressions are
   * checked. Each is widened to its top reference expression via JSResolveUtil, and that
   * expression is resolved.
   */
  public static void checkOutgoingReferencesAccessibility(final PsiElement member,
                                                          final PsiElement current,
                                                          final @NotNull Collection<? extends PsiElement> membersToMove,
                                                          @Nullable final PsiElement target,
                                                          final boolean moveNotInline,
                                                          final MultiMap<PsiElement, String> conflicts,
                                                          final Condition<PsiElement> acceptor,
                                                          final Collection<PsiElement> reported,
                                                          final @NotNull JSVisibilityUtil.Options options) {
    if (current instanceof JSReferenceExpression) {
      final JSReferenceExpression refExpr = (JSReferenceExpression)current;
      if (refExpr.getQualifier() == null) {
        final JSReferenceExpression top = (JSReferenceExpression)JSResolveUtil.getTopReferenceExpression(refExpr);
        PsiElement resolved = top.resolve();
        boolean ignore = false;
        // The acceptor filters the resolved elements. When moving, elements that are or will be in
        // the target class are ignored, and target is cast to JSClass here, so it must be a
        // JSClass or null. When inlining, elements inside the member itself are ignored.
        if (resolved != null && acceptor.value(resolved)) {
          if (moveNotInline) {
            ignore = JSRefactoringUtil.isOrWillBeInTargetClass(resolved, membersToMove, (JSClass)target, false);
          } else {
            ignore = PsiTreeUtil.isAncestor(member, resolved, false);
          }
          if (!ignore) {
            // Accessibility is judged from the target when one is given, and otherwise from the
            // reference itself.
            if (!JSVisibilityUtil.isAccessible(resolved, (JSAttributeList)null, null, target != null ? target : refExpr, options)) {
              // A move names the usage location as the place the element cannot be reached from,
              // and an inline names the target.
              reportInaccessibleElement(resolved, null, moveNotInline ? getUsageLocation(current) : target, moveNotInline, conflicts, reported);
            }
          }
        }
        if (resolved != null) {
          // The namespace check runs whenever the reference resolves, regardless of the acceptor
          // and the ignore result. The namespace whose qualified name is AS3 is never reported.
          JSNamespaceDeclaration namespaceDecl = JSRefactoringUtil.getNamespace(resolved);
          if (namespaceDecl != null && !reported.contains(namespaceDecl)) {
            String qName = namespaceDecl.getQualifiedName();
            if (!"AS3".equals(qName)) {
              if (!JSVisibilityUtil.isAccessible(namespaceDecl, (JSAttributeList)null, null, target != null ? target : refExpr, options)) {
                reportInaccessibleElement(namespaceDecl, null, moveNotInline ? member : target, moveNotInline, conflicts, reported);
              }
            }
          }
        }
      }
    }
    // Recursing into every child other than whitespace also reaches references nested in
    // qualifiers and arguments. A qualified reference is skipped at its own level, but its
    // children are still visited.
    for (PsiElement child : current.getChildren()) {
      if (!(child instanceof PsiWhiteSpace)) {
        checkOutgoingReferencesAccessibility(member, child, membersToMove, target, moveNotInline, conflicts, acceptor, reported, options);
      }
    }
  }

  /**
   * Chooses which element a message is about. An element that is not an attribute-list owner is
   * used as is, and so is a member with no namespace and a non-public access type. For a public or
   * namespaced member, the containing class stands in when there is one.
   */
  private static PsiElement getInaccessibleElement(final PsiElement element) {
    if (!(element instanceof JSAttributeListOwner)) return element;
    final JSAttributeList attributeList = ((JSAttributeListOwner)element).getAttributeList();
    if (attributeList.getNamespace() == null &&
        attributeList.getAccessType() != JSAttributeList.AccessType.PUBLIC) return element;
    JSClass clazz = JSUtils.getMemberContainingClass(element);
    if (clazz != null) return clazz;
    return element;
  }

  /**
   * Maps the subject to the element to blame, then uses the Set.add result to drop repeats. The
   * message includes the visibility when the subject belongs to a class or is not a file-local
   * symbol. A move describes from without its parent, and an inline describes it with its parent.
   */
  public static void reportInaccessibleElement(PsiElement subject,
                                               @Nullable JSClass subjectClassOverride,
                                               PsiElement from,
                                               boolean moveNotInline, final MultiMap<PsiElement, String> conflicts,
                                               final Collection<PsiElement> reported) {
    subject = getInaccessibleElement(subject);
    if (!reported.add(subject)) {
      return;
    }
    final boolean reportVisibility = (JSUtils.getMemberContainingClass(subject) != null) || !JSResolveUtil.isFileLocalSymbol(subject);

    final String subjectDescription =
      ElementDescriptionUtil.getElementDescription(subject, JSRefactoringDescriptionLocation.overrideParentClass(subjectClassOverride));
    final String fromDescription =
      ElementDescriptionUtil.getElementDescription(from, moveNotInline ? RefactoringDescriptionLocation.WITHOUT_PARENT: RefactoringDescriptionLocation.WITH_PARENT);
    String message;
    if (reportVisibility) {
      message = RefactoringBundle.message("0.with.1.visibility.is.not.accessible.from.2",
                                          subjectDescription,
                                          JSFormatUtil.formatVisibility(subject),
                                          fromDescription);
    }
    else {
      message = JSBundle.message("0.is.not.accessible.from.1",
                                 subjectDescription,
                                 fromDescription);
    }

    message = StringUtil.capitalize(message);
    conflicts.putValue(subject, message);
  }

  /**
   * Returns null, not an empty map, when the reference lies strictly inside referenced (true
   * excludes referenced itself). Otherwise the check runs from the reference's enclosing function,
   * falling back to its context class and then its file. It runs in inline mode with referenced as
   * both the member and the only member to move, and the map it returns may be empty.
   */
  public static MultiMap<PsiElement,String> calcAccessibilityConflicts(final PsiReference reference, final JSAttributeListOwner referenced, final @NotNull JSVisibilityUtil.Options options) {
    if (PsiTreeUtil.isAncestor(referenced, reference.getElement(), true)) return null;
    PsiElement target = PsiTreeUtil.getParentOfType(reference.getElement(), JSFunction.class);
    if (target == null) target = JSResolveUtil.getClassOfContext(reference.getElement());
    if (target == null) target = reference.getElement().getContainingFile();
    final MultiMap<PsiElement,String> conflicts = new MultiMap<PsiElement, String>();
    checkOutgoingReferencesAccessibility(referenced, Collections.<PsiElement>singletonList(referenced), target, false, conflicts, Condition.TRUE, options);
    return conflicts;
  }
}
