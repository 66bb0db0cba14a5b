/*
 * Shared PSI-editing helpers for refactorings that move members between JavaScript/ActionScript
 * classes and files, and that change types, supertypes and signatures. getUsages (via getUsage)
 * collects JSMemberUsageInfo items, which qualifyIncomingReferences later rewrites.
 * fixOutgoingReferences and processChildren walk moved code recursively, filling caller-owned
 * import and namespace collections and optionally rebinding references. postProcess consumes those
 * collections to insert imports and use-namespace directives, gathering FormatFixer objects that
 * format merges and applies, either at once or later by the caller. Most edits parse a small
 * ECMAScript L4 snippet and graft its nodes, and MXML-backed classes (XmlBackedJSClassImpl) take
 * separate branches throughout.
 */
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.CommonBundle;
import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.ide.util.PlatformPackageUtil;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageNamesValidation;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.documentation.JSDocumentationProvider;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.flex.ECMAScriptImportOptimizer;
import com.intellij.lang.javascript.flex.ImportUtils;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.e4x.JSE4XNamespaceReference;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.ecmal4.JSUseNamespaceDirective;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSPackageWrapper;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.lang.javascript.psi.resolve.JSImportHandlingUtil;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSNamedElementKind;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.lang.javascript.validation.fixes.BaseCreateMethodsFix;
import com.intellij.lang.javascript.validation.fixes.ImplementMethodsFix;
import com.intellij.lang.javascript.validation.fixes.JSAttributeListWrapper;
import com.intellij.lang.refactoring.NamesValidator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.ThreeState;
import com.intellij.util.containers.MultiMap;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static helpers; its one field is the logger, so every method works purely on the PSI
 * and collections passed to it.
 */
public class JSRefactoringUtil {

  /**
   * Used only for the assertTrue checks in setType and chooseOrCreateDirectoryForClass.
   */
  private static final Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil");

  /**
   * Works on a copy of the given method
   */
  public static JSFunction buildAbstractMethod(JSFunction method) {
    // The method is copied first, so deleting the body and changing modifiers never touches the
    // caller's tree.
    method = (JSFunction)method.copy();
    JSSourceElement[] body = method.getBody();
    // A function is expected to have at most one body block; this assertion guards the single
    // delete below.
    assert body.length < 2;
    if (body.length > 0) {
      body[0].delete();
    }
    // Trailing whitespace is dropped so the text ends right where the appended "; " goes in the
    // interface snippet.
    if (method.getLastChild() instanceof PsiWhiteSpace) {
      method.getLastChild().delete();
    }
    // Access, final and override modifiers are stripped because the result is re-parsed as an
    // interface member.
    JSAttributeListWrapper wrapper = new JSAttributeListWrapper(method.getAttributeList());
    wrapper.removeAccessModifier();
    wrapper.overrideModifier(JSAttributeList.ModifierType.FINAL, false);
    wrapper.overrideModifier(JSAttributeList.ModifierType.OVERRIDE, false);
    wrapper.applyTo(method);
    // Wrapping the text in an interface declaration makes the parser produce a bodiless function;
    // the returned function belongs to that freshly parsed class, not to any file.
    String text = "interface Foo {" + method.getText() + "; }";
    JSClass clazz = (JSClass)JSChangeUtil.createJSTreeFromText(method.getProject(), text, JavaScriptSupportLoader.ECMA_SCRIPT_L4).getPsi();
    return clazz.findFunctionByName(method.getName());
  }

  /**
   * Removes <code>aClass</code> from given list and returns the string representation of the the
   * found reference to it
   * @return The text of the found reference to the given class. Null, if not found
   */
  @Nullable
  public static String removeFromReferenceList(@NotNull JSReferenceList refList, @NotNull JSClass aClass, Collection<FormatFixer> formatters) {
    // When the class is not listed, nothing is edited and null is returned.
    JSReferenceExpression ref = findReferenceToClass(refList, aClass);
    if (ref != null) {
      String refText = ref.getText();
      // MXML hack:
      if (XmlBackedJSClassImpl.isImplementsAttribute((JSFile)refList.getContainingFile())) {
        ((XmlBackedJSClassImpl) JSResolveUtil.findParentClass((JSFile)refList.getContainingFile())).removeFromImplementsList(refText);
      } else {
        // The formatter is created before the delete, while the element is still in the tree; if
        // ref is the list's only entry, getElementToFormat widens the target to the whole list.
        formatters.add(FormatFixer.create(getElementToFormat(ref), FormatFixer.Mode.FirstLinebreak));
        ref.delete();
      }
      // The original text, e.g. a short or fully qualified name, is returned so a caller can
      // re-add the same reference elsewhere, such as through addToSupersList.
      return refText;
    } else {
      return null;
    }
  }

  @Nullable
  private static JSReferenceExpression findReferenceToClass(JSReferenceList refList, JSClass aClass) {
    JSReferenceExpression[] expressions = refList.getExpressions();
    // A list without expressions yields null, the same as "not found".
    if (expressions == null) return null;
    for (JSReferenceExpression expression : expressions) {
      // Each entry's text is resolved against the imports in the list's context, so both "Foo" and
      // "a.b.Foo" match a class whose qualified name is a.b.Foo; the first match wins.
      final String typeName = JSImportHandlingUtil.resolveTypeName(expression.getText(), refList);
      if (aClass.getQualifiedName().equals(typeName)) {
        return expression;
      }
    }
    return null;
  }

  /**
   * For MXML-backed classes the text is handed straight to the implements list, regardless of
   * isInterface.
   */
  public static void addToSupersList(@NotNull JSClass clazz, @NotNull String refText, boolean isInterface) {
    if (clazz instanceof XmlBackedJSClassImpl) {
      ((XmlBackedJSClassImpl) clazz).addToImplementsList(refText);
    } else {
      // Interfaces only have extends lists, so an interface target always gets extends; for a
      // class, isInterface selects implements (true) or extends (false).
      final boolean addToExtends = clazz.isInterface() || !isInterface;
      JSReferenceList refList = addToExtends ? clazz.getExtendsList() : clazz.getImplementsList();
      if (refList != null) {
        // "foo, " + refText parses as a comma expression, so a ready-made comma token can be
        // copied along with the reference.
        PsiElement expr = JSChangeUtil.createJSTreeFromText(
          clazz.getProject(), "foo, " + refText, JavaScriptSupportLoader.ECMA_SCRIPT_L4
        ).getPsi();
        // el is the comma: the statement's first child is the comma expression, and the sibling
        // after its first operand is the separator.
        PsiElement el = expr.getFirstChild().getFirstChild().getNextSibling();
        // The range from the comma to two siblings later is appended after the list's last child,
        // turning "A" into "A, refText".
        refList.addRangeAfter(el, el.getNextSibling().getNextSibling(), refList.getLastChild());
      } else {
        // When no list exists yet, a whole extends/implements clause is parsed from a class
        // snippet and inserted after the existing extends list or, failing that, after the name,
        // so implements follows extends.
        String text =
          "class Foo " + (addToExtends ? "extends " : "implements ") + refText;
        JSClass c = (JSClass)JSChangeUtil.createJSTreeFromText(clazz.getProject(), text, JavaScriptSupportLoader.ECMA_SCRIPT_L4).getPsi();
        clazz.addAfter(addToExtends ? c.getExtendsList() : c.getImplementsList(), clazz.getExtendsList() != null ? clazz.getExtendsList() : clazz.getNameIdentifier());
      }
    }
  }

  /**
   * Qualifies the reference with the given element, or removes its qualifier if <code>to</code> is null
   * @param to - could be null
   */
  public static void makeQualified(JSReferenceExpression refExpr, @Nullable JSQualifiedNamedElement to, boolean force) {
    // With to == null the qualifier and the dot after it are removed; otherwise the reference
    // gains or rebinds a qualifier pointing at to.
    JSExpression qualifier = refExpr.getQualifier();
    if (to != null) {
      if (qualifier == null) {
        // A dotted expression is parsed and its first child plus following sibling are inserted
        // before the reference's first child, so refExpr now has a reference-expression qualifier
        // that the binding below rewrites.
        qualifier = (JSExpression)JSChangeUtil.createExpressionFromText(refExpr.getProject(), "IntellijIDEARulezz.IntellijIDEARulezz").getPsi();
        qualifier = (JSExpression)refExpr.addRangeBefore(qualifier.getFirstChild(), qualifier.getFirstChild().getNextSibling(), refExpr.getFirstChild());
      }

      // An existing reference qualifier is always rebound; a non-reference qualifier (such as a
      // call or this) is replaced only when force is set.
      boolean needsQualification = force || qualifier instanceof JSReferenceExpression;
      if (needsQualification) {
        if (qualifier instanceof JSReferenceExpression) {
          // The qualifier's own qualifier is removed first, so bindToElement starts from a bare
          // name and produces the qualification it needs for to's qualified name.
          makeQualified((JSReferenceExpression)qualifier, null, false);
          JSReferenceExpressionImpl.bindToElement((JSReferenceExpression)qualifier, to.getQualifiedName(), to, true);
        } else {
          // Removing the non-reference qualifier and re-entering inserts a fresh reference
          // qualifier, which is then bound through the branch above.
          makeQualified(refExpr, null, false);
          makeQualified(refExpr, to, false);
        }
      }
    } else {
      if (qualifier != null) {
        // deleteChildRange removes the qualifier together with its next sibling, the dot, leaving
        // just the name.
        refExpr.deleteChildRange(qualifier, qualifier.getNextSibling());
      }
    }
  }

  /**
   * The ancestor test is non-strict, so an element that is itself in the collection counts; an
   * empty collection yields false.
   */
  public static boolean isChildOfAny(PsiElement element, Collection<? extends PsiElement> ancestors) {
    for (PsiElement ancestor : ancestors) {
      if (PsiTreeUtil.isAncestor(ancestor, element, false)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isOrWillBeInTargetClass(PsiElement place,
                                                Collection<? extends PsiElement> membersToMove,
                                                @Nullable JSClass targetClass,
                                                boolean includeSubclasses) {
    // Code inside a moved member ends up in the target class, whatever class contains it now.
    if (isChildOfAny(place, membersToMove)) return true;
    JSClass clazz = JSResolveUtil.getClassOfContext(place);
    // A null target (a package-level move) or a place outside any class never counts as being in
    // the target.
    if (clazz == null || targetClass == null) return false;
    // With includeSubclasses, code in a class that inherits from targetClass also counts, since
    // inherited members stay reachable there without qualification.
    return targetClass.equals(clazz) || (includeSubclasses && JSInheritanceUtil.isParentClass(clazz, targetClass));
  }

  /**
   * Returns a copy of the member's var statement that keeps only this variable; the member's
   * parent must be a JSVarStatement.
   */
  public static JSVarStatement getVarStatementCopy(JSVariable member) {
    // index is the member's position among the statement's variables, used to find its counterpart
    // in the copy.
    int index = 0;
    for (JSVariable variable : PsiTreeUtil.getChildrenOfType(member.getParent(), JSVariable.class)) {
      if (member == variable) break;
      index++;
    }
    JSVarStatement result = (JSVarStatement)member.getParent().copy();
    JSVariable[] newVars = PsiTreeUtil.getChildrenOfType(result, JSVariable.class);
    JSVariable newVar = newVars[index];
    // Deletes a variable other than newVar on each pass and re-reads the list. For "var a, b, c"
    // with member b: first a goes, then [b, c] leaves c to go, giving "var b".
    for (; newVars.length > 1; newVars = PsiTreeUtil.getChildrenOfType(result, JSVariable.class)) {
      if (newVars[0] != newVar) {
        newVars[0].delete();
      } else {
        newVars[1].delete();
      }
    }
    return result;
  }

  /**
   * Each usage must be a JSMemberUsageInfo, as produced by getUsages, or the cast fails.
   */
  public static Collection<PsiFile> qualifyIncomingReferences(UsageInfo[] usages) {
    Collection<PsiFile> filesWithUsages = new HashSet<PsiFile>();
    for (UsageInfo usageInfo : usages) {
      JSMemberUsageInfo usage = (JSMemberUsageInfo)usageInfo;
      PsiFile file = usage.getElement().getContainingFile();
      // Usages inside an MXML-injected script are attributed to the XML file owning the class, so
      // import insertion in postProcess targets that file.
      XmlBackedJSClassImpl xmlBackedClass = JSResolveUtil.getXmlBackedClass((JSFile)file);
      filesWithUsages.add(xmlBackedClass != null ? xmlBackedClass.getContainingFile() : file);
      // A null qualifierClass removes the qualifier; a non-null one qualifies the reference with
      // the target class.
      makeQualified((JSReferenceExpression) usage.getElement(), usage.qualifierClass, false);
    }
    return filesWithUsages;
  }

  /**
   * Decides how one reference to a moving member must change: null qualifier (strip), targetClass
   * (qualify), or null when nothing changes.
   */
  @Nullable
  private static JSMemberUsageInfo getUsage(JSAttributeListOwner member, PsiReference psiReference,
                                            Collection<JSAttributeListOwner> membersToMove, JSClass targetClass) {
    PsiElement ref = psiReference.getElement();
    if (!(ref instanceof JSReferenceExpression)) return null;
    JSReferenceExpression refExpr = (JSReferenceExpression)ref;
    JSExpression qualifier = refExpr.getQualifier();
    // Includes subclasses of the target, so unqualified access keeps working there after the move.
    if (isOrWillBeInTargetClass(refExpr, membersToMove, targetClass, true)) {
      if (!isChildOfAny(refExpr, membersToMove)) {
        // A reference from the target class or its subclasses, outside moved code, can drop its
        // qualifier.
        return new JSMemberUsageInfo(member, refExpr, null, psiReference);
      }
      // A reference inside moved code that is qualified by the member's current class must lose
      // that qualifier, since the member will no longer be there.
      if (qualifier instanceof JSReferenceExpression && ((JSReferenceExpression)qualifier).isReferenceTo(JSUtils.getMemberContainingClass(member))) {
        return new JSMemberUsageInfo(member, refExpr, null, psiReference);
      }
    }
    else {
      // A reference from anywhere else must be qualified with the target class, e.g. Source.MAX
      // becomes Target.MAX.
      return new JSMemberUsageInfo(member, refExpr, targetClass, psiReference);
    }

    return null;
  }

  /**
   * Runs a project reference search per member and keeps only the usages getUsage says must
   * change.
   */
  public static UsageInfo[] getUsages(Collection<JSAttributeListOwner> members, JSClass targetClass) {
    List<UsageInfo> usagesList = new ArrayList<UsageInfo>();
      for (JSAttributeListOwner member : members) {
        for (PsiReference psiReference : ReferencesSearch.search(member)) {
          JSMemberUsageInfo usage = getUsage(member, psiReference, members, targetClass);
          if (usage != null) {
            usagesList.add(usage);
          }
        }
      }
      UsageInfo[] usageInfos = usagesList.toArray(new UsageInfo[usagesList.size()]);
      // The same reference can be found once per member, so duplicates are removed.
      usageInfos = UsageViewUtil.removeDuplicatedUsages(usageInfos);
      return usageInfos;
  }

  /**
   * Returns the declaration behind a member's custom namespace attribute, or null when there is no
   * attribute list, no namespace, or the namespace does not resolve to a declaration.
   */
  @Nullable
  public static JSNamespaceDeclaration getNamespace(PsiElement element) {
    if (element instanceof JSAttributeListOwner) {
      JSAttributeList attributeList = ((JSAttributeListOwner)element).getAttributeList();
      if (attributeList != null) {
        JSReferenceExpression namespaceRef = attributeList.getNamespaceElement();

        if (namespaceRef != null) {
          PsiElement namespace = namespaceRef.resolve();
          if (namespace instanceof JSNamespaceDeclaration) {
            return (JSNamespaceDeclaration) namespace;
          }
        }
      }
    }
    return null;
  }

  /**
   * @param membersToMove - Important: collisions of local scope are not checked inside moved members. This is expected to be handled
   *                      by client
   * @param targetClass - target class to move 'membersToMove' to. Could be null for package local usages
   * @param visibilityWillChange - Suppose usage of moved member was in context of moved member, and visibility of member we refer to
   *                             will change as result of move. Thus it is inaccessible anymore, and we do not need to change reference
   *                             as it will stop referring original member instance. But we need to add import anyway. Second param
   *                             is to heal this case.
   */
  public static PsiElement fixOutgoingReferences(PsiElement scope,
                                                 Collection<String> imports,
                                                 Collection<String> namespaces,
                                                 Collection<JSAttributeListOwner> membersToMove,
                                                 @Nullable JSClass targetClass,
                                                 boolean justCollectImports,
                                                 boolean visibilityWillChange) {
    // 2 cases here: element references inside moved member (ancestor) and without qualifier and with qualifier or package
    if (scope instanceof JSReferenceExpression) {
      JSReferenceExpression refExpr = (JSReferenceExpression)scope;
      // Only references that resolve to qualified named elements get special handling; everything
      // else is just walked into.
      PsiElement resolved = refExpr.resolve();
      if (resolved instanceof JSQualifiedNamedElement) {
        // Check namespace (of resolved element) if move is package local
        // Imports will be added to new class, change qualifier

        boolean isReferenceToMovedMember = isChildOfAny(resolved, membersToMove);
        // Namespace handling is skipped when the reference lies inside the element it resolves to,
        // or when it targets a moved member whose visibility is changing (the case the
        // visibilityWillChange parameter describes).
        if (!PsiTreeUtil.isAncestor(resolved, refExpr, false) &&
            !(isReferenceToMovedMember && visibilityWillChange)) {
          JSNamespaceDeclaration namespaceDecl = getNamespace(resolved);
          if (namespaceDecl != null) {
            String qName = namespaceDecl.getQualifiedName();

            JSE4XNamespaceReference namespaceRef = (JSE4XNamespaceReference)PsiTreeUtil.getChildOfType(refExpr,
                                                                                                       JSE4XNamespaceReference.class);
            // A namespace named "AS3" needs neither a use directive nor an import; other
            // namespaces get a use directive unless the reference already names its namespace, and
            // an import when they live in a package.
            if (!"AS3".equals(qName)) {
              if (namespaceRef == null) {
                namespaces.add(qName);
              }
              if (qName.indexOf('.') != -1) {
                imports.add(qName);
              }
            }
          }
        }
        // References to moved members stay as they are, since those members travel along, unless
        // the member is a class.
        if (!isReferenceToMovedMember || resolved instanceof JSClass) {
          JSClass containingClass = JSUtils.getMemberContainingClass(resolved);
          // A null containing class means the element is top level, such as a class or a
          // package-level function or variable.
          if (containingClass == null) {
            String qName = ((JSQualifiedNamedElement) resolved).getQualifiedName();
            // For Vector (after fixGenericTypeName strips the type argument), the children such as
            // the element type are processed instead, and Vector itself is never imported.
            if ("Vector".equals(ResolveProcessor.fixGenericTypeName(qName))) {
              processChildren(refExpr, imports, namespaces, membersToMove, targetClass, justCollectImports, visibilityWillChange);
              return refExpr;
            }

            // Only dotted names need an import; "Foo" in the default package does not, while
            // "a.b.Foo" does.
            if (qName.indexOf('.') != -1) {
              imports.add(qName);
            }

            // do bind to add necessary qualifiers
            if (!justCollectImports && refExpr.getQualifier() == null && !(refExpr.getParent() instanceof JSE4XNamespaceReference)) {
              refExpr = JSReferenceExpressionImpl.bindToElement(refExpr, qName, (PsiNamedElement)resolved, true);
            }
            // bindToElement may return a different node, so it is returned here and
            // processChildren continues from that node's next sibling.
            return refExpr;
          } else {
            // A call to Vector's constructor is walked into so its type argument gets the same
            // treatment.
            if (resolved instanceof JSFunction && ((JSFunction)resolved).isConstructor() &&
                "Vector".equals(ResolveProcessor.fixGenericTypeName(containingClass.getQualifiedName()))) {
              processChildren(refExpr, imports, namespaces, membersToMove, targetClass, justCollectImports, visibilityWillChange);
            }
            else if (refExpr.getQualifier() == null) {

              // An unqualified member reference must be qualified unless the target class inherits
              // that member's class. For example, a static MAX of an unrelated class becomes
              // Owner.MAX, and Owner is imported when it lives in a package.
              if (targetClass == null || !JSInheritanceUtil.isParentClass(targetClass, containingClass, false)) {
                String qName = containingClass.getQualifiedName();

                if (!justCollectImports) {
                  JSQualifiedNamedElement bindTo;
                  // A constructor reference is qualified with its package rather than its class; a
                  // class in the default package gives an empty package name, so bindTo is null
                  // and any qualifier is removed.
                  if (resolved instanceof JSFunction && ((JSFunction)resolved).isConstructor()) {
                    String packageName = StringUtil.getPackageName(qName);
                    bindTo = packageName.isEmpty() ? null : new JSPackageWrapper(packageName, containingClass.getProject(), null);
                  }
                  else {
                    bindTo = containingClass;
                  }
                  makeQualified(refExpr, bindTo, false);
                }
                if (qName.indexOf('.') != -1) imports.add(qName);
                return refExpr;
              }
            }
            else if (refExpr.getQualifier() instanceof JSReferenceExpression) { // check friendly member refs within same package
              // A qualifier naming a class the target inherits becomes redundant after the move.
              PsiElement r = ((JSReferenceExpression)refExpr.getQualifier()).resolve();
              if (r instanceof JSClass && targetClass != null && JSInheritanceUtil.isParentClass(targetClass, (JSClass)r, false)) {
                if (!justCollectImports) {
                  makeQualified(refExpr, null, false); // do not point into superclass anymore
                }
                return refExpr;
              }
            }
          }
        }
      }
    }

    // Also reached after the special cases above fall through, so nested references in scope are
    // always visited.
    processChildren(scope, imports, namespaces, membersToMove, targetClass, justCollectImports, visibilityWillChange);
    return scope;
  }

  /**
   * Walks scope's children left to right, handing each child to fixOutgoingReferences.
   */
  private static void processChildren(PsiElement scope,
                                      Collection<String> imports,
                                      Collection<String> namespaces,
                                      Collection<JSAttributeListOwner> membersToMove,
                                      JSClass targetClass,
                                      boolean justCollectImports,
                                      boolean visibilityWillChange) {
    // The update step takes the next sibling of the element returned by fixOutgoingReferences, not
    // of the original child, because binding may have replaced the child in the tree.
    for (PsiElement child = scope.getFirstChild();
         child != null;
         child = fixOutgoingReferences(child, imports, namespaces, membersToMove, targetClass, justCollectImports, visibilityWillChange),
         child = child.getNextSibling()) {
    }
  }

  public static void postProcess(@Nullable PsiElement sourceClassOrFile,
                                 JSQualifiedNamedElement targetClass,
                                 Collection<PsiFile> filesWithExternalUsages,
                                 Collection<String> importsInTargetFile,
                                 Collection<String> namespacesInTargetFile,
                                 List<FormatFixer> postponedFormatters, final boolean allowFormat,
                                 boolean forceOptimizeImports) {
    // A null source skips optimizing imports in the source file.
    if (sourceClassOrFile != null) {
      PsiFile sourceFile;
      if (sourceClassOrFile instanceof JSClass) {
        // For an MXML-backed class, the XML file that owns it is optimized rather than the
        // injected script.
        sourceFile = sourceClassOrFile instanceof XmlBackedJSClassImpl
                     ? ((XmlBackedJSClassImpl)sourceClassOrFile).getParent().getContainingFile()
                     : ((JSClass)sourceClassOrFile).getContainingFile();
      }
      else {
        sourceFile = (PsiFile) sourceClassOrFile;
      }
      // Imports are optimized without formatting; the returned formatters are queued so all
      // reformatting happens in one pass.
      postponedFormatters.addAll(ECMAScriptImportOptimizer.executeNoFormat(sourceFile));
    }

    // add import to target file usages
    String targetFqn = targetClass.getQualifiedName();
    String targetPackageName = StringUtil.getPackageName(targetFqn);

    // A target in the default package needs no import anywhere, so external files are skipped
    // entirely.
    if (targetPackageName.length() > 0) {
      for (PsiFile file : filesWithExternalUsages) {
        // In a JS file the package statement is the place; in an XML file it is the MXML-backed
        // class.
        JSQualifiedNamedElement place =
          (file instanceof JSFile) ? JSPsiImplUtils.findPackageStatement((JSFile)file) : XmlBackedJSClassImpl.getXmlBackedClass((XmlFile)file);
        if (place != null) {
          String placeFqn = place.getQualifiedName();

          // An import is added only when the file's package differs from the target's or is
          // unknown.
          if (placeFqn == null || !targetPackageName.equals(StringUtil.getPackageName(placeFqn))) {
            ImportUtils.insertImportStatements(place, Collections.singletonList(targetFqn));
          }
          postponedFormatters.addAll(ECMAScriptImportOptimizer.executeNoFormat(file));
        }
      }
    }

    // update use namespace directives
    postponedFormatters.addAll(addUseNamespaceDirectives(targetClass, namespacesInTargetFile));

    // forceOptimizeImports runs the optimizer even when there is nothing new to import.
    if (!importsInTargetFile.isEmpty() || forceOptimizeImports) {
      ImportUtils.insertImportStatements(targetClass, importsInTargetFile);
      postponedFormatters.addAll(ECMAScriptImportOptimizer.executeNoFormat(targetClass.getContainingFile()));
    }

    // With allowFormat false, the accumulated formatters stay in postponedFormatters for the
    // caller to apply.
    if (allowFormat) {
      format(postponedFormatters);
    }
  }

  /**
   * Removes from namespaces every entry already covered by an existing directive, so the caller's
   * collection is modified.
   */
  public static Collection<FormatFixer> addUseNamespaceDirectives(JSQualifiedNamedElement targetClass,
                                                                  Collection<String> namespaces) {
    // Empty input yields no formatters and no edits.
    if (namespaces.isEmpty()) return Collections.emptyList();
    JSElement container = targetClass;
    // When the class sits directly in a package statement, directives are looked for and added at
    // package level.
    if (container.getParent() instanceof JSPackageStatement) container = (JSElement)container.getParent();
    JSUseNamespaceDirective[] existing = PsiTreeUtil.getChildrenOfType(container, JSUseNamespaceDirective.class);
    if (existing != null) {
      for (JSUseNamespaceDirective directive : existing) {
        JSReferenceExpression ref = directive.getNamespaceReference();
        if (ref != null) {
          PsiElement resolved = ref.resolve();
          if (resolved instanceof JSNamespaceDeclaration) {
            String qName = ((JSNamespaceDeclaration)resolved).getQualifiedName();
            for (Iterator<String> i = namespaces.iterator(); i.hasNext();) {
              if (qName.equals(i.next())) {
                i.remove();
                // Returns early once every requested namespace is already in use.
                if (namespaces.isEmpty()) return Collections.emptyList();
              }
            }
          }
        }
      }
    }

    List<String> sortedNamespaces = new ArrayList<String>(namespaces);
    // Sorts descending by short name; because each new directive is inserted before the previous
    // one, they end up ascending in the file. For "a.Beta" and "b.Alpha", Beta is added first,
    // then Alpha goes in front of it.
    Collections.sort(sortedNamespaces, new Comparator<String>() {
      @Override
      public int compare(String o1, String o2) {
        return -StringUtil.getShortName(o1).compareTo(StringUtil.getShortName(o2));
      }
    });

    PsiElement anchor = getImportDirectiveAnchor(container);
    PsiElement firstAdded = null;
    PsiElement lastAdded = null;
    Collection<FormatFixer> formatters = new ArrayList<FormatFixer>();

    for (String namespace : sortedNamespaces) {
      String text = "use namespace " + namespace + JSChangeUtil.getSemicolon(targetClass.getProject());
      PsiElement newDirective = JSChangeUtil.createJSTreeFromText(targetClass.getProject(), text, JavaScriptSupportLoader.ECMA_SCRIPT_L4)
        .getPsi();

      PsiElement added = container.addBefore(newDirective, anchor);
      if (firstAdded == null) firstAdded = added;
      lastAdded = added;
      anchor = added;
    }

    // One Reformat formatter spans all the inserted directives.
    formatters.add(FormatFixer.create(firstAdded, lastAdded, FormatFixer.Mode.Reformat));
    return formatters;
  }

  /**
   * Finds the first non-import source element after the class's left brace, or at the start of an
   * MXML class's first script tag.
   */
  private static PsiElement getImportDirectiveAnchor(JSElement targetClass) {
    PsiElement anchor;
    if (targetClass instanceof XmlBackedJSClassImpl) {
      anchor = ((XmlBackedJSClassImpl)targetClass).findFirstScriptTag().getFirstChild();
    }
    else {
      anchor = ImportUtils.findLBrace(targetClass);
    }
    // Whitespace, imports and any non-source element (such as the brace itself) are skipped.
    while(anchor instanceof PsiWhiteSpace || anchor instanceof JSImportStatement || !(anchor instanceof JSSourceElement)) {
      anchor = anchor.getNextSibling();
    }
    return anchor;
  }

  public static void format(List<FormatFixer> postponedFormatters) {
    // Merging first combines overlapping or adjacent ranges before any fixer runs.
    postponedFormatters = FormatFixer.merge(postponedFormatters);
    FormatFixer.fixAll(postponedFormatters);
  }

  /**
   * Widens the element to its parent when it is the parent's sole child, so removing the only
   * variable or list entry reformats the whole statement or list; a JSVariable's parent must be a
   * JSVarStatement.
   */
  public static PsiElement getElementToFormat(PsiElement element) {
    if (element instanceof JSVariable && ((JSVarStatement) element.getParent()).getVariables().length == 1) {
      element = element.getParent();
    } else if (element instanceof JSReferenceExpression && element.getParent() instanceof JSReferenceList &&
        ((JSReferenceList) element.getParent()).getExpressions().length == 1) {
      element = element.getParent();
    }
    return element;
  }

  public static JSFunction buildImplementationMethod(JSFunction method, JSClass targetClass) {
    // Set-valued buckets keep one copy of each resolved name per short type name.
    MultiMap<String,String> types = new MultiMap<String, String>() {
      @Override
      protected Collection<String> createCollection() {
        return new THashSet<String>();
      }
    };
    for (String type : BaseCreateMethodsFix.getFunctionTypes(method)) {
      final String resovled = JSImportHandlingUtil.resolveTypeName(type, method);
      // Records types written with a dot or resolved through an import to a different name, keyed
      // by short name, so the generated text can refer to them correctly.
      if (type.indexOf('.') != -1 || !resovled.equals(type)) {
        types.putValue(JSResolveUtil.getShortTypeName(type, false), resovled);
      }
    }
    ImplementMethodsFix fix = new ImplementMethodsFix(targetClass);
    final String text = fix.buildFunctionText(method, types);
    // ImplementMethodsFix builds the function source for targetClass; parsing it yields a new
    // function not yet placed in any class.
    final PsiElement element = JSChangeUtil.createJSTreeFromText(method.getProject(), text, JavaScriptSupportLoader.ECMA_SCRIPT_L4).getPsi();

    return (JSFunction)element;
  }

  public static void addRemovalFormatters(JSClass sourceClass,
                                          final Collection<? extends PsiElement> movedMembers,
                                          Condition<JSFunction> withMethodsAsdoc,
                                          Condition<JSVariable> withFieldsAsdoc,
                                          List<FormatFixer> result) {
    Collection<PsiElement> removed = new ArrayList<PsiElement>();
    for (PsiElement element : movedMembers) {
      // A member whose condition is false has its doc comment removed along with it, so the
      // comment is part of the formatting range.
      if (element instanceof JSFunction && !withMethodsAsdoc.value((JSFunction)element) ||
          element instanceof JSVariable && !withFieldsAsdoc.value((JSVariable)element)) {
        PsiElement comment = findDocComment(element);
        if (comment != null) removed.add(comment);
      }
      removed.add(getElementToFormat(element));
    }
    final List<FormatFixer> finalResult = result;
    // Members of an MXML-backed class live in injected script files, so each file's children are
    // scanned.
    if (sourceClass instanceof XmlBackedJSClassImpl) {
      final Collection<PsiElement> finalRemoved = removed;
      ((XmlBackedJSClassImpl) sourceClass).processInjectedFiles(new Processor<JSFile>() {
        @Override
        public boolean process(JSFile jsFile) {
          processParent(jsFile, movedMembers, finalResult, finalRemoved);
          return true;
        }
      });
    } else {
      processParent(sourceClass, movedMembers, finalResult, removed);
    }
  }

  /**
   * Groups runs of consecutive removed siblings into one FirstLinebreak formatter each; whitespace
   * does not break a run. For [m1, ws, m2, ws, keep, m3] this yields ranges m1..m2 and m3..m3.
   */
  private static void processParent(PsiElement parent,
                                    Collection<? extends PsiElement> movedMembers,
                                    List<FormatFixer> result,
                                    Collection<PsiElement> removed) {
    PsiElement from = null;
    PsiElement to = null;
    for (PsiElement e = parent.getFirstChild(); e != null; e = e.getNextSibling()) {
      boolean elementWillBeRemoved;
      // A var statement counts as removed only when every variable in it is moved.
      if (e instanceof JSVarStatement) {
        elementWillBeRemoved = true;
        for (JSVariable var : ((JSVarStatement)e).getVariables()) {
          if (!movedMembers.contains(var)) {
            elementWillBeRemoved = false;
            break;
          }
        }
      }
      else {
        elementWillBeRemoved = removed.contains(e);
      }
      if (elementWillBeRemoved) {
        if (from == null) from = e;
        to = e;
      } else if (e instanceof PsiWhiteSpace) {
        // nothing
      } else {
        if (from != null) {
          result.add(FormatFixer.create(from, to, FormatFixer.Mode.FirstLinebreak));
          to = null;
          from = null;
        }
      }
    }
    // Flushes a run that reaches the parent's last child.
    if (from != null) result.add(FormatFixer.create(from, to, FormatFixer.Mode.FirstLinebreak));
  }

  public static void deleteWithNoPostponedFormatting(final PsiElement toDelete) {
    // The delete runs with post-processing formatting disabled, so no automatic reformat happens
    // around the removed element.
    PostprocessReformattingAspect.getInstance(toDelete.getProject()).disablePostprocessFormattingInside(new Runnable() {
      @Override
      public void run() {
        toDelete.delete();
      }
    });
  }

  /**
   * Looks for the comment before the element that the documentation provider would use; only a
   * JSDocComment is returned, and any other comment kind yields null.
   */
  public static PsiElement findDocComment(final PsiElement element) {
    PsiElement comment = JSDocumentationUtils.findDocComment(
      JSDocumentationProvider.findElementForWhichPreviousCommentWillBeSearched(element));
    return comment instanceof JSDocComment ? comment : null;
  }

  /**
   * Returns an error message when the directory already has a JavaScript-type or MXML/FXG file
   * with this base name and any extension, and null when creating the file is allowed.
   */
  @Nullable
  private static String checkCanCreateFile(PsiDirectory directory, String className) {
    for (VirtualFile file : directory.getVirtualFile().getChildren()) {
      if (className.equals(file.getNameWithoutExtension()) &&
          (FileTypeManager.getInstance().isFileOfType(file, JavaScriptSupportLoader.JAVASCRIPT) ||
           JavaScriptSupportLoader.isMxmlOrFxgFile(file))) {
        return JSBundle.message("directory.already.contains.file", directory.getVirtualFile().getPresentableUrl(), file.getName());
      }
    }

    return null;
  }


  /**
   * Returns null (append) or a pair of anchor and insert-before flag: fields go before the first
   * function, other members after the last function or var statement.
   */
  @Nullable
  private static Pair<PsiElement, Boolean> getMemberInsertionAnchor(JSClass clazz, boolean forField) {
    PsiElement result;
    if (clazz instanceof XmlBackedJSClassImpl) {
      result = ((XmlBackedJSClassImpl) clazz).createOrGetFirstScriptTag().getFirstChild();
    }
    else {
      ASTNode lBrace = clazz.getNode().findChildByType(JSTokenTypes.LBRACE);
      result = lBrace != null ? lBrace.getPsi() : null;
    }
    if (result == null) return null;
    // Steps through non-whitespace siblings starting at the brace or script-tag child.
    for (PsiElement e = result; e != null; e = skipWhitespaces(e, true)) {
      if (e instanceof JSFunction) {
        if (forField) return Pair.create(e, true);
        result = e;
      } else if (e instanceof JSVarStatement) {
        result = e;
      }
    }
    PsiElement next = skipWhitespaces(result, true);
    // When nothing but the closing brace follows the chosen anchor (including an empty class),
    // null makes the caller use clazz.add.
    if (next == null || next.getNode().getElementType() == JSTokenTypes.RBRACE) return null;
    return Pair.create(result, false);
  }

  /**
   * Returns the first non-whitespace sibling in the given direction, or null if the end is
   * reached.
   */
  @Nullable
  private static PsiElement skipWhitespaces(PsiElement element, boolean forward) {
    element = forward ? element.getNextSibling() : element.getPrevSibling();
    while (element instanceof PsiWhiteSpace) {
      element = forward ? element.getNextSibling() : element.getPrevSibling();
    }
    return element;
  }

  public static PsiElement addMemberToTargetClass(JSClass clazz, PsiElement element) {
    // Var statements are placed as fields; everything else is placed as a method.
    Pair<PsiElement, Boolean> anchor = getMemberInsertionAnchor(clazz, element instanceof JSVarStatement);
    if (anchor == null) return clazz.add(element);
    if (anchor.second) return clazz.addBefore(element, anchor.first);
    return clazz.addAfter(element, anchor.first);
  }

  public static void handleDocCommentAndFormat(PsiElement newImmediateMember, List<FormatFixer> postponedFormatters) {
     // The reformat range includes trailing whitespace so the blank lines after the new member are
     // normalized too.
     PsiElement reformatTo =
      (newImmediateMember.getNextSibling() instanceof PsiWhiteSpace) ? newImmediateMember.getNextSibling() : newImmediateMember;
    postponedFormatters.add(FormatFixer.create(newImmediateMember, reformatTo, FormatFixer.Mode.Reformat));
  }

  public static boolean isEllipsisType(String typeText) {
    return "...".equals(typeText);
  }

  public static PsiElement createTypeElement(Project project, String type) {
    // A type expression is produced by parsing "var x:" + type and taking the variable's type
    // element; its previous sibling is the separator setType copies with it.
    PsiElement element = JSChangeUtil.createStatementFromText(project, "var x:" + type, JavaScriptSupportLoader.ECMA_SCRIPT_L4).getPsi();
    return ((JSVarStatement)element).getVariables()[0].getTypeElement();
  }

  public static void setType(JSNamedElement functionOrVariable,
                             @Nullable String type,
                             boolean optimizeImports) {
    // The rest-parameter marker "..." is not a type that can be written here.
    LOG.assertTrue(type == null || !isEllipsisType(type));
    PsiElement existingTypeElement= functionOrVariable instanceof JSFunction ?
                                    ((JSFunction)functionOrVariable).getReturnTypeElement() :
                                    ((JSVariable)functionOrVariable).getTypeElement();
    // A null or empty type removes the existing type together with the separator before it, e.g.
    // "function f():int" becomes "function f()".
    if (StringUtil.isEmpty(type)) {
      if (existingTypeElement != null) {
        PsiElement deleteFrom = existingTypeElement.getPrevSibling();
        while (deleteFrom instanceof PsiWhiteSpace) {
          deleteFrom = deleteFrom.getPrevSibling();
        }
        functionOrVariable.deleteChildRange(deleteFrom, existingTypeElement);
      }
    } else {
      PsiElement newTypeElement = createTypeElement(functionOrVariable.getProject(), type);
      if (existingTypeElement != null) {
        existingTypeElement.replace(newTypeElement);
      } else {
        // A new type goes after the parameter list for functions, or after the name for variables.
        PsiElement anchor = functionOrVariable instanceof JSFunction ? ((JSFunction)functionOrVariable).getParameterList() :
                            functionOrVariable.getNameIdentifier();
        // The range starts at the separator sibling of the parsed type element, so ":T" is
        // inserted as a unit.
        functionOrVariable.addRangeAfter(newTypeElement.getPrevSibling(), newTypeElement, anchor);
      }
      // A qualified type from another package is imported; with optimizeImports the whole file's
      // imports are then re-optimized.
      if (type.contains(".") && JSPsiImplUtils.differentPackageName(
        StringUtil.getPackageName(type), JSResolveUtil.getPackageNameFromPlace(functionOrVariable))) {
        ImportUtils.doImport(functionOrVariable, type, true);
        if (optimizeImports) {
          new ECMAScriptImportOptimizer().processFile(functionOrVariable.getContainingFile()).run();
        }
      }
    }
  }

  public static boolean isResolvableType(String typeText, PsiElement context, boolean allowEmpty, boolean allowEllipsis) {
    // Empty text is accepted only when allowEmpty is set; "void" and "*" are accepted, and "..."
    // only with allowEllipsis.
    if (StringUtil.isEmpty(typeText)) return allowEmpty;
    if ("void".equals(typeText) || "*".equals(typeText) || allowEllipsis && "...".equals(typeText)) return true;
    JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(typeText);
    if (signature != null) {
      // Only Vector generics are accepted; for those, just the genericType part must resolve as a
      // type.
      if (!"Vector".equals(signature.elementType)) return false;
      typeText = signature.genericType;
    }
    return JSResolveUtil.findType(typeText, context, true) != null;
  }

  public static boolean isValidIdentifier(String name, final Project project) {
    // "as" is rejected outright before the language's own identifier check.
    if ("as".equals(name)) return false;

    return ((NamesValidator)LanguageNamesValidation.INSTANCE.forLanguage(JavascriptLanguage.INSTANCE)).isIdentifier(name, project);
  }

  public static boolean isInLibrary(PsiElement element) {
    PsiFile file = element.getContainingFile();
    if (file == null) return false;
    // An injected fragment is judged by its host file, and getOriginalFile maps copies back to the
    // real file.
    if (file.getContext() != null) file = file.getContext().getContainingFile();
    if (file == null) return false;
    VirtualFile vFile = file.getOriginalFile().getVirtualFile();
    if (vFile == null) return false;

    ProjectFileIndex index = ProjectRootManager.getInstance(element.getProject()).getFileIndex();
    // Both library sources and compiled library classes count as library code.
    return index.isInLibrarySource(vFile) || index.isInLibraryClasses(vFile);
  }

  @Nullable
  public static PsiDirectory chooseOrCreateDirectoryForClass(@NotNull final Project project, @Nullable final Module module,
                                                             final GlobalSearchScope scope, @NotNull final String packageName,
                                                             @Nullable final String className,
                                                             @Nullable final PsiDirectory baseDir,
                                                             final ThreeState chooseFlag) {
    // Must run on the dispatch thread because it shows dialogs.
    LOG.assertTrue(ApplicationManager.getApplication().isDispatchThread());
    // When a class with this qualified name already exists in scope, an error dialog is shown and
    // null is returned before any directory work.
    if (className != null) {
      final String qName = StringUtil.getQualifiedName(packageName, className);
      final PsiElement clazz = JSResolveUtil.findClassByQName(qName, scope);
      if (clazz != null) {
        final String message = JSBundle.message("item.already.exists",
                                                StringUtil.capitalize(
                                                  JSBundle.message(JSNamedElementKind.kind((JSNamedElement)clazz).humanReadableKey())),
                                                qName);
        Messages.showErrorDialog(project, message, CommonBundle.getErrorTitle());
        return null;
      }
    }
    final Ref<String> error = new Ref<String>();
    final Ref<PsiDirectory> result = new Ref<PsiDirectory>();
    CommandProcessor.getInstance().executeCommand(project, new Runnable() {
      @Override
      public void run() {
        try {
          result.set(PlatformPackageUtil.findOrCreateDirectoryForPackage(project, module, scope, packageName, baseDir, true, chooseFlag));
          if (result.isNull()) {
            // An empty error string means no directory was chosen or created; it shows no dialog,
            // and null is returned.
            error.set("");
          }
          else {
            if (className != null) {
              // checkCanCreateFile returns null when the file may be created, which leaves error
              // null and lets the directory through.
              error.set(checkCanCreateFile(result.get(), className));
            }
          }
        }
        catch (IncorrectOperationException e) {
          error.set(e.getMessage());
        }
      }
    }, CodeInsightBundle.message("create.directory.command"), null);
    // Only a non-empty message is shown; the null and empty cases fall through to return the
    // (possibly null) directory.
    if (!error.isNull() && error.get().length() > 0) {
      Messages.showErrorDialog(project, error.get(), CommonBundle.getErrorTitle());
      return null;
    }
    return result.get();
  }

  public static boolean checkReadOnlyStatus(@NotNull PsiElement element, @Nullable Editor editor, String title) {
    // The read-only check runs first; a library element then gets an error hint and false.
    if (!CommonRefactoringUtil.checkReadOnlyStatus(element.getProject(), element)) return false;
    if (isInLibrary(element)) {
      CommonRefactoringUtil.showErrorHint(element.getProject(), editor,
        RefactoringBundle.getCannotRefactorMessage(JSBundle.message("cannot.modify.library.code")),
        StringUtil.capitalizeWords(title, true), null);
      return false;
    }
    return true;
  }

  public static void addConstructorUsages(final JSClass clazz, final boolean includeSelfReference, final Collection<UsageInfo> result) {
    // A class without an explicit constructor adds nothing.
    final JSFunction constructor = clazz.getConstructor();
    if (constructor != null) {
      ReferencesSearch.search(constructor, constructor.getUseScope()).forEach(new Processor<PsiReference>() {
              @Override
              public boolean process(final PsiReference psiReference) {
                final PsiElement element = psiReference.getElement();
                if (!(element instanceof JSReferenceExpression)) return true;
                // The reference that is the constructor's own name is skipped unless
                // includeSelfReference is set.
                if (!includeSelfReference && (JSPsiImplUtils.isFunctionNameReference(constructor, element))) return true;
                result.add(new ConstructorUsageInfo((JSReferenceExpression) element, clazz));
                // Returning true keeps the search going over every reference.
                return true;
              }
            });
    }
  }

  public static SearchScope getElementSearchScope(final PsiElement element) {
    // Limits searches to the element's own file.
    return new LocalSearchScope(element.getContainingFile());
  }

  /**
   * A usage of a class's constructor that also remembers the class being constructed.
   */
  public static class ConstructorUsageInfo extends UsageInfo {
    private final JSClass mySubject;

    public ConstructorUsageInfo(final JSReferenceExpression ref, final JSClass subject) {
      super(ref);
      mySubject = subject;
    }

    public JSClass getSubject() {
      return mySubject;
    }

    @Override
    public JSReferenceExpression getElement() {
      // The constructor only accepts reference expressions, so this cast matches what was stored.
      return (JSReferenceExpression) super.getElement();
    }
  }
}
