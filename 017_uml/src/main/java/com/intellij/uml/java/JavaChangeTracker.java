/*
 * Computes the differences between two revisions of a Java file for a diagram: which classes,
 * fields and methods changed, and which extends, implements and inner-class links exist. Each kind
 * of element is chosen by a PsiFilter. The node, content and relationship filter arrays are handed
 * to the base ChangeTracker and to PsiChangeTracker.getElementsChanged, which is called with the
 * after file first and the before file second. Changed classes are computed once and cached per
 * tracker. Relationships are rebuilt on every call.
 */
package com.intellij.uml.java;

import com.intellij.diagram.ChangeTracker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vcs.changes.PsiChangeTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.JavaRecursiveElementVisitor;
import com.intellij.psi.PsiAnonymousClass;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReferenceList;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiFilter;
import com.intellij.uml.utils.PsiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class JavaChangeTracker extends ChangeTracker<PsiClass, PsiNamedElement, PsiJavaCodeReferenceElement> {
  /**
   * Excludes methods declared in anonymous classes, so those never show up as changed members.
   */
  private static final PsiFilter<PsiMethod> METHOD_FILTER = new PsiFilter<PsiMethod>(PsiMethod.class) {
    public boolean accept(PsiMethod element) {
      return !PsiUtils.isAnonymousClass(element.getContainingClass());
    }};

  private static final PsiFilter<PsiField> FIELD_FILTER = new PsiFilter<PsiField>(PsiField.class) {
    public boolean accept(PsiField element) {
      return !PsiUtils.isAnonymousClass(element.getContainingClass());
    }};

  private static final PsiFilter<PsiClass> CLASS_FILTER = new PsiFilter<PsiClass>(PsiClass.class) {
    public boolean accept(PsiClass element) {
      return !PsiUtils.isAnonymousClass(element);
    }};

  /**
   * Raw array that mixes field and method filters so both kinds of member are diffed as
   * PsiNamedElement content.
   */
  private static final PsiFilter[] CONTENT_FILTERS = {FIELD_FILTER, METHOD_FILTER};
  private static final PsiFilter<PsiClass>[] NODE_FILTERS = new PsiFilter[] {CLASS_FILTER};
  /**
   * One reference filter per reference-list role; getRelationships picks the edge type by checking
   * identity against EXTENDS_FILTER.
   */
  private static final JavaRefFilter EXTENDS_FILTER = new JavaRefFilter(PsiReferenceList.Role.EXTENDS_LIST);
  private static final JavaRefFilter IMPLEMENTS_FILTER = new JavaRefFilter(PsiReferenceList.Role.IMPLEMENTS_LIST);
  private static final JavaRefFilter[] REL_FILTERS = {EXTENDS_FILTER, IMPLEMENTS_FILTER};

  public JavaChangeTracker(Project project, PsiFile before, PsiFile after) {
    super(project, before, after);
  }

  public PsiFilter<PsiClass>[] getNodeFilters() {
  	return NODE_FILTERS;
  }

  @Override
  public PsiFilter<PsiNamedElement>[] getNodeContentFilters() {
    return CONTENT_FILTERS;
  }

  public PsiFilter<PsiJavaCodeReferenceElement>[] getRelationshipFilters() {
    return REL_FILTERS;
  }

  @Override
  public String getPresentableName(PsiNamedElement e) {
    // Methods are named by their full signature, so overloads such as foo(int) and foo(String)
    // stay distinct.
    if(e instanceof PsiMethod) {
      return JavaUmlElementManager.getMethodSignature((PsiMethod)e);
    }
    return super.getPresentableName(e);
  }

  public String getQualifiedName(PsiClass psiClass, VirtualFile containingFile) {
    return psiClass.getQualifiedName();
  }

  public String getType(PsiNamedElement member) {
    // Stays null for constructors, because they have no return type, and for members that are
    // neither method nor field; both cases fall back to the base type text.
    PsiType type = null;
    if (member instanceof PsiMethod) {
      type = ((PsiMethod) member).getReturnType();
    } else if (member instanceof PsiField) {
      type = ((PsiField) member).getType();
    }
    return type == null ? super.getType(member) : type.getPresentableText();
  }

  /**
   * Lazily filled cache of changed classes and their status, reused for the life of this tracker.
   */
  private Map<PsiClass,FileStatus> map = null;

  public Map<PsiClass, FileStatus> getNodeElements() {
    if(map == null) {
      map = new HashMap<PsiClass,FileStatus>();
      for(PsiFilter<PsiClass> filter : getNodeFilters()) {
        // Results from every node filter are merged; if a class appears under more than one
        // filter, the later filter's status wins.
        map.putAll(PsiChangeTracker.getElementsChanged(getAfter(), getBefore(), filter));
      }
    }
    return map;
  }

  public ChangeTracker.RelationshipInfo[] getRelationships() {
    List<RelationshipInfo> result = new ArrayList<RelationshipInfo>();
    for(PsiFilter<PsiJavaCodeReferenceElement> filter : getRelationshipFilters()) {
      Map<PsiJavaCodeReferenceElement,FileStatus> map = PsiChangeTracker.getElementsChanged(getAfter(), getBefore(), filter);
      // Any filter other than EXTENDS_FILTER yields IMPLEMENTS, so adding a new relationship
      // filter here would silently be labelled as implements.
      EdgeType type = filter == EXTENDS_FILTER ? EdgeType.EXTENDS : EdgeType.IMPLEMENTS;
      for(PsiJavaCodeReferenceElement key : map.keySet()) {
        PsiClass cls = getContainingClass(key);
        // Skips references whose list does not sit directly inside a class declaration.
        if (cls != null) {
          result.add(new ChangeTracker.RelationshipInfo(cls.getQualifiedName(), key.getQualifiedName(), type, map.get(key)));
        }
      }
    }

    PsiFile after = getAfter();
    if(after != null) {
      // Inner-class edges are collected from the after revision only and are always reported as
      // NOT_CHANGED, whatever the diff says.
      JavaRecursiveElementVisitor classVisitor = new JavaRecursiveElementVisitor() {
        @Override
        public void visitClass(PsiClass from) {
          // Recurses first so nested classes at every depth are visited before this class's own
          // edge is added.
          super.visitClass(from);
          // Anonymous classes get no inner edge; the edge runs from the nested class to its
          // enclosing class.
          if (!(from instanceof PsiAnonymousClass)) {
            PsiClass to = from.getContainingClass();
            if (to != null && to != from) {
              result.add(new ChangeTracker.RelationshipInfo(from.getQualifiedName(),
                                                            to.getQualifiedName(),
                                                            EdgeType.INNER,
                                                            FileStatus.NOT_CHANGED));
            }
          }
        }
      };
      after.accept(classVisitor);
    }
    return result.toArray(new ChangeTracker.RelationshipInfo[result.size()]);
  }

  public PsiNamedElement findElementByFQN(Project project, String fqn) {
    // Searches the whole project scope including libraries; returns null when no class has that
    // name.
    return JavaPsiFacade.getInstance(project).findClass(fqn, GlobalSearchScope.allScope(project));
  }

  public boolean isContainerFor(PsiClass aClass, PsiNamedElement element) {
    // Only direct children count, so members of a nested class do not belong to the outer class.
    return element.getParent() == aClass;
  }

  @Nullable
  private static PsiClass getContainingClass(PsiJavaCodeReferenceElement ref) {
    // A reference in an extends or implements clause sits inside a PsiReferenceList, whose parent
    // is the declaring class; this walks up exactly two levels.
    PsiElement p = ref.getParent();
    if (p != null) {
      PsiElement cls = p.getParent();
      if (cls instanceof PsiClass) {
        return (PsiClass) cls;
      }
    }
    return null;
  }

  private static class JavaRefFilter extends PsiFilter<PsiJavaCodeReferenceElement> {
    private final PsiReferenceList.Role myRole;

    public JavaRefFilter(PsiReferenceList.Role role) {
      super(PsiJavaCodeReferenceElement.class);
      myRole = role;
    }

    @Override
    public boolean accept(PsiJavaCodeReferenceElement element) {
      PsiElement parent = element.getParent();
      // Accepts only references that sit directly in a reference list with the configured role,
      // e.g. EXTENDS_LIST.
      return parent instanceof PsiReferenceList && ((PsiReferenceList) parent).getRole() == myRole;
    }

    @Override
    public boolean areEquivalent(PsiJavaCodeReferenceElement e1, PsiJavaCodeReferenceElement e2) {
      try {
        // Two references match when they name the same type from classes with the same qualified
        // name; a null name or a missing containing class throws, and the exception is turned into
        // false.
        return e1.getQualifiedName().equals(e2.getQualifiedName())
            && getContainingClass(e1).getQualifiedName().equals(getContainingClass(e2).getQualifiedName());
      }
      catch (NullPointerException e) {
        return false;
      }
      catch (ClassCastException cce) {
        return false;
      }
    }
  }
}
