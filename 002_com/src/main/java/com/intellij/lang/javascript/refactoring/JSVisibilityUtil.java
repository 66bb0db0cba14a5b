/*
 * Decides whether a JavaScript element can be accessed from a given place, raises a visibility
 * until it becomes accessible, and reads or writes access modifiers and their keywords. The
 * PSI-based isAccessible overloads all funnel into isAccessibleImpl, which checks file-local
 * symbols first, then top-level qualified elements by package, then members through their
 * containing class and access type. Options lets a caller treat a file as belonging to another
 * package and ignore inheritance for protected access. A separate index-based isAccessible works
 * on namespaces and enclosing-function contexts and backs getEscalatedJSDocVisibility.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSNamespace;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.ContextResolver;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.validation.fixes.JSAttributeListWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.lang.javascript.psi.ecmal4.JSAttributeList.AccessType.*;

public class JSVisibilityUtil {

  public static final JSAttributeList.AccessType[] ACCESS_TYPES = new JSAttributeList.AccessType[]{PUBLIC, PROTECTED, PACKAGE_LOCAL, PRIVATE};

  public static final String ESCALATE_VISIBILITY = "escalate";

  public static class Options {
    /**
     * Keys are containing files, because overridePackage stores element.getContainingFile().
     * getForcedPackage looks up the element itself first and then its file.
     */
    private final Map<PsiElement, String> overridePackage = new HashMap<PsiElement, String>();
    /**
     * When true, protected members are accessible only from the containing class itself, not from
     * subclasses.
     */
    public boolean ignoreClassInheritance = false;

    public void overridePackage(PsiElement element, String packageName) {
      this.overridePackage.put(element.getContainingFile(), packageName);
    }
  }

  /**
   * Shared by every caller that passes it, so changing its field or map affects all of them.
   */
  public static final Options DEFAULT_OPTIONS = new Options();

  /**
   * Escalates one step at a time and re-checks by recursion until access succeeds or PUBLIC is
   * reached, so the recursion stops at PUBLIC. Example: PRIVATE fails, and from's class is not
   * related to subject's class, so it becomes PACKAGE_LOCAL. If that fails too, it becomes PUBLIC.
   * A PRIVATE member used from a related class tries PROTECTED first, then PACKAGE_LOCAL, then
   * PUBLIC. TypeScript subjects skip the steps and go straight to PUBLIC.
   */
  public static JSAttributeList.AccessType getEscalatedVisibility(final JSAttributeListOwner subject, PsiElement from, final @NotNull JSAttributeList.AccessType currentVisibility, @NotNull Options options) {
    JSAttributeList.AccessType escalated;
    if (currentVisibility != PUBLIC && !isAccessible(subject, currentVisibility, null, from, options)) {
      if (JSUtils.isTypeScript(subject)) {
        return PUBLIC;
      }
      escalated = PUBLIC;
      if (currentVisibility == PRIVATE) {
        final JSClass subjectClass = JSResolveUtil.getClassOfContext(subject);
        final JSClass fromClass = JSResolveUtil.getClassOfContext(from);
        if (fromClass != null && subjectClass != null && JSInheritanceUtil.isParentClass(fromClass, subjectClass)) {
          escalated = PROTECTED;
        } else {
          escalated = PACKAGE_LOCAL;
        }
      } else if (currentVisibility == PROTECTED) {
        escalated = PACKAGE_LOCAL;
      }
      escalated = getEscalatedVisibility(subject, from, escalated, options);
    }
    else {
      escalated = currentVisibility;
    }
    return escalated;
  }

  public static void removeAccessModifier(JSAttributeListOwner element) {
    final JSAttributeList attributeList = element.getAttributeList();
    // Elements without an attribute list have no modifier to remove, so nothing changes.
    if (attributeList == null) return;
    JSAttributeListWrapper wrapper = new JSAttributeListWrapper(attributeList);
    wrapper.removeAccessModifier();
    wrapper.applyTo(element);
  }

  /**
   * Anything other than PUBLIC, PACKAGE_LOCAL or PRIVATE, including null, yields "protected".
   */
  public static String getVisibilityKeyword(JSAttributeList.AccessType visibility) {
    String keyword;
    if (visibility == PUBLIC) {
      keyword = "public";
    } else if (visibility == PACKAGE_LOCAL) {
      keyword = "internal";
    }else if (visibility == PRIVATE) {
      keyword = "private";
    } else {
      keyword = "protected";
    }
    return keyword;
  }

  @Nullable
  public static String getJSDocVisibilityKeyword(JSAttributeList.AccessType visibility) {
    switch (visibility) {
      case PUBLIC:
        return "public";
      case PROTECTED:
        return "protected";
      case PRIVATE:
        return "private";
      default:
        return null;
    }
  }

  public static void setVisibility(JSAttributeListOwner element, @Nullable JSAttributeList.AccessType visibility) {
    // A null visibility leaves the element unchanged.
    if (visibility == null) return;
    JSAttributeListWrapper wrapper = new JSAttributeListWrapper(element.getAttributeList());
    wrapper.overrideAccessType(visibility);
    wrapper.applyTo(element);
  }

  public static void setVisibility(final JSAttributeListOwner element, String visibility) {
    // Enum.valueOf needs the constant name, such as "PRIVATE". A keyword like "private" or
    // "internal" throws IllegalArgumentException.
    if (visibility != null) setVisibility(element, JSAttributeList.AccessType.valueOf(visibility));
  }

  /**
   * Uses the given attribute list, or else the subject's own. With neither, the subject counts as
   * accessible. A namespace value on the list takes precedence over its access type.
   */
  public static boolean isAccessible(@NotNull final PsiElement subject,
                                     @Nullable final JSAttributeList subjectAttributeList,
                                     @Nullable final JSClass subjectClass,
                                     @NotNull final PsiElement from, @NotNull Options options) {
    JSAttributeList attributeList = subjectAttributeList;
    if (attributeList == null) {
      attributeList = subject instanceof JSAttributeListOwner? ((JSAttributeListOwner)subject).getAttributeList() : null;
      if (attributeList == null) return true;
    }
    final String namespace = JSResolveUtil.getNamespaceValue(attributeList);
    if (namespace != null) {
      return isAccessible(subject, namespace, subjectClass, from, options);
    }
    else {
      return isAccessible(subject, attributeList.getAccessType(), subjectClass, from, options);
    }
  }

  public static boolean isAccessible(final @NotNull PsiElement subject,
                                     final @NotNull JSAttributeList.AccessType accessType,
                                     final @Nullable JSClass subjectClass, @NotNull final PsiElement from, @NotNull Options options) {
    return isAccessibleImpl(subject, accessType, subjectClass, from, options);
  }

  public static boolean isAccessible(final @NotNull PsiElement subject,
                                     final @NotNull String namespace, 
                                     final @Nullable JSClass subjectClass, 
                                     @NotNull final PsiElement from, @NotNull Options options) {
    return isAccessibleImpl(subject, namespace, subjectClass, from, options);
  }

  /**
   * accessTypeOrNamespace is either an AccessType, compared by identity, or a namespace String.
   */
  private static boolean isAccessibleImpl(final @NotNull PsiElement subject, @NotNull Object accessTypeOrNamespace, 
                                          @Nullable final JSClass subjectClass, @NotNull final PsiElement from, 
                                          @NotNull Options options) {
    // A file-local symbol is reachable only from its own file, and never when either side has a
    // forced package, since a package override would move one of them.
    if (JSResolveUtil.isFileLocalSymbol(subject)) {
      if (getForcedPackage(subject, options) != null || getForcedPackage(from, options) != null) return false;
      if (subject.getContainingFile() != from.getContainingFile()) return false;
    }

    // A top-level qualified element, not a class member: inside an implements attribute's
    // reference list only PUBLIC qualifies. Otherwise PUBLIC, PACKAGE_LOCAL within the same
    // package, or any namespace is accessible.
    if (subject instanceof JSQualifiedNamedElement && JSUtils.getMemberContainingClass(subject) == null) {
      final PsiFile containingFile;
      if (from.getParent() instanceof JSReferenceList &&
          (containingFile = from.getContainingFile()) instanceof JSFile && XmlBackedJSClassImpl.isImplementsAttribute((JSFile)containingFile)
        ) {
        return accessTypeOrNamespace == PUBLIC;
      }
      return accessTypeOrNamespace == PUBLIC ||
             accessTypeOrNamespace == PACKAGE_LOCAL && areInTheSamePackage(subject, from, options) ||
             accessTypeOrNamespace instanceof String;
    }

    // A member is reachable only if its class is. The recursive call passes a null attribute list,
    // so the class's own modifiers are checked.
    final JSClass containingClass = subjectClass != null? subjectClass : JSUtils.getMemberContainingClass(subject);
    
    if (containingClass != null && isAccessible(containingClass, (JSAttributeList)null, null, from, options)) {
      JSClass fromClass;

      if (accessTypeOrNamespace == PUBLIC) return true;
      if (accessTypeOrNamespace == PACKAGE_LOCAL) {
        return areInTheSamePackage(containingClass, from, options);
      }
      else if (accessTypeOrNamespace == PROTECTED) {
        // from may itself be the class; otherwise its enclosing class is used, and a context
        // without a class denies protected access.
        fromClass = from instanceof JSClass ? (JSClass)from : JSResolveUtil.getClassOfContext(from);
        return fromClass != null && (containingClass.isEquivalentTo(fromClass) ||
                                     (!options.ignoreClassInheritance && JSInheritanceUtil.isParentClass(fromClass, containingClass)));
      }
      else if (accessTypeOrNamespace == PRIVATE) {
        fromClass = from instanceof JSClass ? (JSClass)from : JSResolveUtil.getClassOfContext(from);
        return fromClass != null && fromClass.isEquivalentTo(containingClass);
      } else {
        // Namespace-qualified members are accessible wherever their class is.
        assert accessTypeOrNamespace instanceof String;
        return true;
      }
    } else {
      // Reached when no containing class is found or that class is itself inaccessible from here.
      return false;
    }
  }

  private static boolean areInTheSamePackage(PsiElement element1, PsiElement element2, Options options) {
    String package1 = getPackageName(element1, options);
    String package2 = getPackageName(element2, options);
    return !JSPsiImplUtils.differentPackageName(package1, package2);
  }

  /**
   * A forced package wins. For a class, the package is the part of its qualified name before the
   * last dot, so "a.b.C" gives "a.b"; other elements take the package of their place.
   */
  private static String getPackageName(PsiElement element, Options options) {
    String packageName = getForcedPackage(element, options);
    if (packageName != null) return packageName;
    return element instanceof JSClass
           ? StringUtil.getPackageName(((JSClass)element).getQualifiedName())
           : JSResolveUtil.getPackageNameFromPlace(element);
  }

  /**
   * Checks the exact element before its containing file, so an entry stored for an element that is
   * itself a file is found either way.
   */
  private static String getForcedPackage(PsiElement element, Options options) {
    String packageName = options.overridePackage.get(element);
    if (packageName == null) packageName = options.overridePackage.get(element.getContainingFile());
    return packageName;
  }

  public static String accessTypeToKeyword(JSAttributeList.AccessType type) {
    // PACKAGE_LOCAL becomes "internal"; other constants use their lowercased name, so PROTECTED
    // gives "protected".
    return type == PACKAGE_LOCAL ? "internal" : type.toString().toLowerCase(Locale.ENGLISH);
  }

  /**
   * Only PROTECTED and PRIVATE restrict access; every other access type returns true. Within the
   * same file, protected always passes, and private passes only for an element that is
   * definitively a constructor.
   */
  public static boolean isAccessible(final JSNamespace namespace,
                                     final PsiElement element,
                                     final @Nullable PsiElement context, final JSAttributeList.AccessType accessType,
                                     final @Nullable int[][] typeHierarchyNameIds,
                                     boolean fromTheSameFile) {
    switch (accessType) {
      case PROTECTED:
      case PRIVATE:
        if ((accessType == JSAttributeList.AccessType.PROTECTED) && fromTheSameFile) {
          return true;
        }
        if (accessType == JSAttributeList.AccessType.PRIVATE && fromTheSameFile &&
            ContextResolver.isDefinitivelyConstructor(element)) {
          return true;
        }
        // Walks from context outward through the enclosing functions, checking each level's
        // qualifier. A level whose qualifier cannot be resolved denies access at once.
        PsiElement currentContext = context;
        while(currentContext != null) {
          final String contextType = new ContextResolver(currentContext).getQualifierAsString();

          if (contextType == null) return false;

          if (accessType == JSAttributeList.AccessType.PRIVATE) {
            // Private matches only when the qualifier equals the namespace's qualified name.
            if (namespace.getQualifiedName().equals(contextType)) return true;
          }
          else if (accessType == JSAttributeList.AccessType.PROTECTED) {
            if(typeHierarchyNameIds != null) {
              // With precomputed hierarchy name ids, any single match grants protected access, and
              // the qualifier string is not compared.
              for (int[] typeHierarchyNameId : typeHierarchyNameIds) {
                if (namespace.matchesNameIds(typeHierarchyNameId)) {
                  return true;
                }
              }
            } else {
              final String namespaceQName = namespace.getQualifiedName();
              // Without precomputed ids, access is granted when the qualifier is the namespace
              // itself or when iterateTypeHierarchy returns false. The processor returns false
              // exactly when it meets the namespace's qualified name in the hierarchy.
              if (contextType.equals(namespaceQName) ||
                  !JSTypeEvaluateManager.iterateTypeHierarchy(
                    currentContext, contextType, new JSTypeEvaluateManager.NamespaceProcessor() {
                      @Override
                      public boolean process(String qName, VirtualFile containingFile) {
                        return !namespaceQName.equals(qName);
                      }
                    } 
                  )
                ) {
                return true;
              }
            }
          }

          // Moves to the next enclosing function; when none is left the loop ends and access is
          // denied.
          currentContext = PsiTreeUtil.getParentOfType(currentContext, JSFunction.class);
        }
        return false;
    }
    return true;
  }

  public static JSAttributeList.AccessType getEscalatedJSDocVisibility(final JSNamedElementProxy resolveResult, PsiElement context) {
    final JSAttributeList.AccessType accessType = resolveResult.getIndexItem().getAccessType();
    final PsiElement element = resolveResult.getElement();
    // False when either the element or the context is null, so the same-file shortcuts cannot
    // apply.
    final boolean fromTheSameFile = element != null && context != null && element.getContainingFile().isEquivalentTo(context.getContainingFile());
    // Only a PRIVATE item that passes the protected check becomes PROTECTED. Because protected
    // always passes within the same file, any private item used from its own file gets PROTECTED.
    if (accessType == JSAttributeList.AccessType.PRIVATE &&
        isAccessible(resolveResult.getIndexItem().getNamespace(), element, context, JSAttributeList.AccessType.PROTECTED, null,
                     fromTheSameFile)
      ) {
      return JSAttributeList.AccessType.PROTECTED;
    }
    // Everything else, including PROTECTED items and private items that fail the check, is
    // reported as PUBLIC.
    return PUBLIC;
  }
}
