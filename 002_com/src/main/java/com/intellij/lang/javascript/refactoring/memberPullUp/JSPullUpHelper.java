/*
 * Moves chosen members from a source class into a target superclass or interface.
 * moveMembersToBase first qualifies incoming references to moved statics and registers removal
 * formatters. Then, for non-class entries, it adjusts visibility and fixes outgoing references,
 * filling shared import and namespace sets. Next each member is copied into the target: methods
 * become abstract declarations when a class feeds an interface. The originals are deleted, and
 * selected interfaces move from the source's extends or implements list to the target's. Finally
 * ExplicitSuperDeleter strips super qualifiers that no longer fit the moved code, and postProcess
 * applies the collected imports, namespaces and postponed formatters.
 */
package com.intellij.lang.javascript.refactoring.memberPullUp;

import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.search.JSFunctionsSearch;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class JSPullUpHelper {
  private static final Logger LOG = Logger.getInstance(JSPullUpHelper.class.getName());

  private final JSClass mySourceClass;
  private final JSClass myTargetClass;
  private final JSMemberInfo[] myMembersToMove;
  /**
   * Compared only with 1 and 0 below: for a method moved from a class into an interface, 1 removes
   * the doc comment from the original method, 0 removes it from the new abstract copy, and any
   * other value keeps both.
   */
  private final int myDocCommentPolicy;

  public JSPullUpHelper(final JSClass sourceClass,
                        final JSClass targetSuperClass,
                        final JSMemberInfo[] membersToMove,
                        final int docCommentPolicy) {
    mySourceClass = sourceClass;
    myTargetClass = targetSuperClass;
    myMembersToMove = membersToMove;
    myDocCommentPolicy = docCommentPolicy;
  }

  /**
   * Convenience entry point: starts with an empty formatter list and lets postProcess format.
   */
  public void moveMembersToBase() throws IncorrectOperationException {
    moveMembersToBase(new ArrayList<FormatFixer>(), true);
  }

  /**
   * Returns the new elements created in the target class; interfaces moved through reference lists
   * produce no new element and are not included.
   */
  public Collection<JSElement> moveMembersToBase(List<FormatFixer> postponedFormatters, boolean allowFormat) throws IncorrectOperationException {
    // Usages of the static members are found and qualified before anything moves, so they still
    // resolve once the members change class; the touched files are handed to postProcess at the
    // end.
    final Collection<PsiFile> filesWithUsages
      = JSRefactoringUtil.qualifyIncomingReferences(JSRefactoringUtil.getUsages(JSMemberInfo.getStatics(myMembersToMove), myTargetClass));

    final Collection<String> importsInTargetFile = new HashSet<String>();
    final Collection<String> namespacesInTargetFile = new HashSet<String>();

    final Collection<JSAttributeListOwner> movedMembers = new ArrayList<JSAttributeListOwner>();
    // Holds the original members; the visibility and reference checks below use it to treat
    // references coming from other moved members as ending up in the target too.
    for (JSMemberInfo info : myMembersToMove) movedMembers.add(info.getMember());

    // True in every case except class-to-interface, where it follows the doc policy; for example
    // class to interface with policy 0 gives false.
    final boolean withMethodsAsdoc = myTargetClass.isInterface() && !mySourceClass.isInterface() ? myDocCommentPolicy == 1 : true;

    // When a class feeds an interface, the original methods stay in the source (toDelete stays
    // null below), so no removal formatters are registered for that case.
    if (!myTargetClass.isInterface() || mySourceClass.isInterface()) {
      JSRefactoringUtil.addRemovalFormatters(
        mySourceClass,
        movedMembers, withMethodsAsdoc ? Condition.TRUE : Condition.FALSE,
        Condition.TRUE, postponedFormatters
      );
    }

    for (JSMemberInfo info : myMembersToMove) {
      // Class entries are interfaces handled later through the reference lists, so visibility and
      // outgoing references are skipped for them.
      if (!(info.getMember() instanceof JSClass)) {
        final JSAttributeListOwner member = (JSAttributeListOwner) info.getMember();
        // Visibility is only adjusted when the target is a class and the member has no namespace
        // attribute; members going to an interface are made public separately below.
        if (!myTargetClass.isInterface() && member.getAttributeList().getNamespace() == null) {
          final JSAttributeList.AccessType accessType = member.getAttributeList().getAccessType();
          switch (accessType) {
            case PRIVATE:
              // A private member becomes protected when some reference inside the source class
              // comes from code that will not move to the target.
              if (willBeUsedInSubclass(member, movedMembers, myTargetClass, mySourceClass)) {
                JSVisibilityUtil.setVisibility(member, JSAttributeList.AccessType.PROTECTED);
              }
              break;
            case PACKAGE_LOCAL:
              // Every JS reference in the member's module is classified: references from the
              // target class or from code moving there are ignored. A reference from a class that
              // passes the isParentClass check against the source counts as subclass use; any
              // other, including one outside a class, counts as package use. The processor returns
              // false once both kinds are seen, which stops the search early.
              final AtomicBoolean usedInPackage = new AtomicBoolean(false);
              final AtomicBoolean usedInSubClass = new AtomicBoolean(false);

              ReferencesSearch.search(member, GlobalSearchScope.moduleScope(ModuleUtil.findModuleForPsiElement(member))).forEach(new Processor<PsiReference>() {
                  public boolean process(final PsiReference psiReference) {
                    if (!(psiReference.getElement() instanceof JSReferenceExpression)) return true;
                    if (JSRefactoringUtil.isOrWillBeInTargetClass(psiReference.getElement(), movedMembers, myTargetClass, false)) return true;
                    JSClass clazz = JSResolveUtil.getClassOfContext(psiReference.getElement());
                    if (clazz == myTargetClass) return true;

                    if (clazz != null && JSInheritanceUtil.isParentClass(mySourceClass, clazz, false)) {
                      usedInSubClass.set(true);
                    } else {
                      usedInPackage.set(true);
                    }
                    return !usedInPackage.get() || !usedInSubClass.get();
                  }
                }
              );

              // Both uses make the member public, package use alone keeps it package-local,
              // subclass use alone makes it protected, and no outside use leaves it unchanged.
              if (usedInPackage.get() && usedInSubClass.get()) {
                JSVisibilityUtil.setVisibility(member, JSAttributeList.AccessType.PUBLIC);
              }
              else if (usedInPackage.get()) {
                JSVisibilityUtil.setVisibility(member, JSAttributeList.AccessType.PACKAGE_LOCAL);
              }
              else if (usedInSubClass.get()) {
                JSVisibilityUtil.setVisibility(member, JSAttributeList.AccessType.PROTECTED);
              }
              break;
          }
        }

        // Collects the imports and namespaces the member's body needs into the shared sets; the
        // flag is true only for a class-to-interface move.
        JSRefactoringUtil.fixOutgoingReferences(
          member,
          importsInTargetFile, namespacesInTargetFile, movedMembers,
          myTargetClass, myTargetClass.isInterface() && !mySourceClass.isInterface(),
          false
        );
      }
    }

    // Collects the copies now in the target, for the super-qualifier pass below and as the return
    // value.
    final com.intellij.util.containers.HashSet<JSElement> membersAfterMove
      = new com.intellij.util.containers.HashSet<JSElement>();
    for (JSMemberInfo info : myMembersToMove) {
      final JSAttributeListOwner member = info.getMember();
      JSElement newMember;
      final PsiElement toDelete;
      if (member instanceof JSFunction) {
        JSFunction method = (JSFunction)member;
        // A class method cannot carry its body into an interface, so only an abstract declaration
        // is added and the original keeps its body as the implementation.
        if (myTargetClass.isInterface() && !mySourceClass.isInterface()) {
          final JSFunction abstractMethod = JSRefactoringUtil.buildAbstractMethod(method);
          final PsiElement docComment = JSRefactoringUtil.findDocComment(method);
          newMember = (JSElement) myTargetClass.add(abstractMethod);
          if (docComment != null) {
            if (myDocCommentPolicy == 1) {
              JSRefactoringUtil.deleteWithNoPostponedFormatting(docComment);
            } else if (myDocCommentPolicy == 0) {
              PsiElement comment = JSRefactoringUtil.findDocComment(newMember);
              JSRefactoringUtil.deleteWithNoPostponedFormatting(comment);
            }
          }

          // interface methods are public, so the method and its project-local overrides and overridden methods become public
          final Collection<JSFunction> makePublic = new ArrayList<JSFunction>();
          makePublic.add(method);
          Processor<JSFunction> processor = new Processor<JSFunction>() {
            public boolean process(JSFunction function) {
              if (ModuleUtilCore.findModuleForPsiElement(function) != null) {
                makePublic.add(function);
              }
              return true;
            }
          };
          // Methods the original overrides and methods that override it are both collected,
          // because they implement or declare the same member that now lives in the interface.
          JSInheritanceUtil.iterateOverriddenMethodsUp(method, processor);
          JSFunctionsSearch.searchOverridingFunctions(method, true).forEach(processor);
          for (JSFunction f : makePublic) {
            JSVisibilityUtil.setVisibility(f, JSAttributeList.AccessType.PUBLIC);
            postponedFormatters.add(FormatFixer.create(f, FormatFixer.Mode.Reformat));
          }

          toDelete = null;
        } else { // can move as is
          // The copy is added before the original is deleted further down, so the copy is taken
          // from an intact element.
          newMember = (JSElement) JSRefactoringUtil.addMemberToTargetClass(myTargetClass, member.copy());
          toDelete = member;
          JSRefactoringUtil.handleDocCommentAndFormat(newMember, postponedFormatters);
        }
      } else if (member instanceof JSVariable) {
        // A variable is moved by copying its whole var statement; the variable inside that copy
        // becomes the new member, while doc handling and formatting apply to the statement.
        final PsiElement varStatementCopy = JSRefactoringUtil.addMemberToTargetClass(myTargetClass, JSRefactoringUtil.getVarStatementCopy((JSVariable)member));

        newMember = PsiTreeUtil.getChildOfType(varStatementCopy, JSVariable.class);
        toDelete = member;
        JSRefactoringUtil.handleDocCommentAndFormat(varStatementCopy, postponedFormatters);
      } else {
        JSClass aClass = (JSClass) member;
        // Class entries must carry overrides FALSE; this is the same case checkWritable skips.
        LOG.assertTrue(Boolean.FALSE.equals(info.getOverrides()));

        final JSReferenceList refList = info.isExtendsNotImplements() ? mySourceClass.getExtendsList() : mySourceClass.getImplementsList();
        String refText = JSRefactoringUtil.removeFromReferenceList(refList, aClass, postponedFormatters);

        // The interface is added to the target's supers only if removal from the source list
        // returned text, that is, only if it was found there.
        if (refText != null) JSRefactoringUtil.addToSupersList(myTargetClass, aClass.getQualifiedName(), true);

        String qName = aClass.getQualifiedName();
        // An import is recorded only for a target that is not an XML-backed class, a dotted name
        // and a different package; for example "a.b.IFoo" into "c.Bar" adds an import, but into
        // "a.b.Bar" it does not.
        if (!(myTargetClass instanceof XmlBackedJSClassImpl) &&
            qName.indexOf('.') != -1 &&
            JSPsiImplUtils.differentPackageName(qName, myTargetClass.getQualifiedName())) {
          importsInTargetFile.add(qName);
        }
        newMember = null;
        toDelete = null;
      }

      if (toDelete != null) {
        JSRefactoringUtil.deleteWithNoPostponedFormatting(toDelete);
      }
      if (newMember != null) {
        membersAfterMove.add(newMember);
      }
    }

    // A single deleter visits all copies, so its Object-parent status is decided once, from the
    // first named element whose parent is a class.
    ExplicitSuperDeleter explicitSuperDeleter = new ExplicitSuperDeleter();
    for (final JSElement member : membersAfterMove) {
      member.accept(explicitSuperDeleter);
    }
    explicitSuperDeleter.fixSupers();

    JSRefactoringUtil.postProcess(mySourceClass, myTargetClass, filesWithUsages,
                importsInTargetFile, namespacesInTargetFile, postponedFormatters, allowFormat, false);
    return membersAfterMove;
  }

  /**
   * Finds super qualifiers in moved code that must be dropped, and deletes them only after the
   * whole walk so the tree is not changed while it is being visited.
   */
  private static class ExplicitSuperDeleter extends JSRecursiveElementVisitor {
    private final ArrayList<JSExpression> mySupersToDelete = new ArrayList<JSExpression>();
    private boolean myInsideObjectStatus;
    private boolean myInsideObjectStatusCalculated;

    public void visitJSReferenceExpression(JSReferenceExpression expression) {
      // A super qualifier is dropped when its reference no longer resolves from the target, or
      // when the enclosing class's first superclass is Object; for example "super.foo()" with no
      // foo above the target becomes "foo()".
      if (expression.getQualifier() instanceof JSSuperExpression) {
        final PsiElement resolved = expression.resolve();
        if (resolved == null || myInsideObjectStatus) {
          mySupersToDelete.add(((JSExpression) expression.getQualifier()));
        }
      }
      super.visitJSReferenceExpression(expression);
    }

    public void visitJSElement(final JSElement node) {
      // Computed once, from the first named element that has a class as its parent.
      if (!myInsideObjectStatusCalculated && node instanceof JSNamedElement) {
        PsiElement parentNode = JSResolveUtil.findParent(node);
        if (parentNode instanceof JSClass) {
          final JSClass[] superClasses = ((JSClass)parentNode).getSuperClasses();
          if (superClasses.length > 0 &&
              "Object".equals(superClasses[0].getQualifiedName())) {
            myInsideObjectStatus = true;
          }
          myInsideObjectStatusCalculated = true;
        }
      }
      super.visitJSElement(node);
    }

    public void fixSupers() throws IncorrectOperationException {
      for (JSExpression expression : mySupersToDelete) {
        LOG.assertTrue(expression.getNextSibling() != null && expression.getNextSibling().getNode().getElementType() == JSTokenTypes.DOT);
        // The range runs from the super expression through the dot that follows it, so "super.x"
        // becomes "x"; the assertion checks that the dot is there.
        expression.getParent().deleteChildRange(expression, expression.getNextSibling());
      }
    }
  }

  /**
   * True as soon as any reference to the member found in the subclass comes from code that will
   * not be in the superclass after the move.
   */
  private static boolean willBeUsedInSubclass(PsiElement member, Collection<JSAttributeListOwner> movedMembers, JSClass superclass,
                                              JSClass subclass) {
    for (final Object o : ReferencesSearch.search(member, new LocalSearchScope(subclass), false)) {
      PsiReference ref = (PsiReference)o;
      PsiElement element = ref.getElement();
      if (!JSRefactoringUtil.isOrWillBeInTargetClass(element, movedMembers, superclass, false)) return true;
    }
    return false;
  }

  /**
   * Matches by function name only, against every checked interface entry; the first interface
   * declaring that name yields true.
   */
  public static boolean checkedInterfacesContain(Collection<JSMemberInfo> memberInfos, JSFunction psiMethod) {
    for (final Object element1 : memberInfos) {
      JSMemberInfo memberInfo = (JSMemberInfo)element1;
      if (memberInfo.isChecked() && memberInfo.getMember() instanceof JSClass) {
        assert Boolean.FALSE.equals(memberInfo.getOverrides());
        if (((JSClass)memberInfo.getMember()).findFunctionByName(psiMethod.getName()) != null) return true;
      }
    }
    return false;
  }

}
