/*
 * Entry point for the Java UML diagram. It builds one instance of each manager and of the extras,
 * and its getters return those same objects on every call; only createDataModel and
 * createScopeManager build a new object per call. It also sets which nodes may be joined by a
 * drawn edge and lists the actions offered for creating new types and new members inside a node.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdgeCreationPolicy;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramPsiScopeManager;
import com.intellij.diagram.DiagramScopeManager;
import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.diagram.actions.DiagramCreateNewNodeElementAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.uml.java.actions.NewEnumConstant;
import com.intellij.uml.java.actions.NewJavaClass;
import com.intellij.uml.java.actions.NewJavaConstructor;
import com.intellij.uml.java.actions.NewJavaEnum;
import com.intellij.uml.java.actions.NewJavaField;
import com.intellij.uml.java.actions.NewJavaInterface;
import com.intellij.uml.java.actions.NewJavaMethod;
import com.intellij.uml.utils.UmlBundle;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"EmptyClass"})
public class JavaUmlProvider extends DiagramProvider<PsiElement> {

  // Returned by getID, and it fits the character pattern declared on that method.
  public static final String ID = "JAVA";
  private final JavaUmlVisibilityManager myVisibilityManager;
  private final JavaUmlCategoryManager myCategoryManager;
  private final JavaUmlElementManager myElementManager;
  private final JavaUmlVfsResolver myVfsResolver;
  private final JavaUmlColorManager myColorManager = new JavaUmlColorManager();
  private final JavaUmlRelationshipManager myRelationshipManager = new JavaUmlRelationshipManager();
  private final JavaUmlExtras myExtras = new JavaUmlExtras();

  public JavaUmlProvider() {
    myVisibilityManager = new JavaUmlVisibilityManager();
    myCategoryManager = new JavaUmlCategoryManager();
    myElementManager = new JavaUmlElementManager();
    myVfsResolver = new JavaUmlVfsResolver();
    // Links the element manager back to this provider so that it can reach the provider and its
    // other managers.
    myElementManager.setUmlProvider(this);
  }

  @Override
  @Pattern("[a-zA-Z0-9_-]*")
  public String getID() {
    return ID;
  }

  @Override
  public JavaUmlVisibilityManager createVisibilityManager() {
    return myVisibilityManager;
  }

  @Override
  public JavaUmlCategoryManager getNodeContentManager() {
    return myCategoryManager;
  }

  @Override
  public JavaUmlElementManager getElementManager() {
    return myElementManager;
  }

  @Override
  public JavaUmlVfsResolver getVfsResolver() {
    return myVfsResolver;
  }

  @Override
  public JavaUmlRelationshipManager getRelationshipManager() {
    return myRelationshipManager;
  }

  @Override
  public String getPresentableName() {
    return UmlBundle.message("uml.java.presentable.name");
  }

  @Override
  public DiagramDataModel<PsiElement> createDataModel(@NotNull Project project, @Nullable PsiElement element, @Nullable VirtualFile file, DiagramPresentationModel presentationModel) {
    // Builds a fresh model on each call from the project and whichever of element and file is
    // given; both may be null.
    return new JavaUmlDataModel(project, element, file, presentationModel);
  }

  @Override
  public DiagramColorManager getColorManager() {
    return myColorManager;
  }

  @Override
  @NotNull
  public JavaUmlExtras getExtras() {
    return myExtras;
  }

  // One static anonymous policy shared by every provider instance.
  private static final DiagramEdgeCreationPolicy<PsiElement> EDGE_CREATION_POLICY = new DiagramEdgeCreationPolicy<PsiElement>() {
    @Override
    public boolean acceptSource(@NotNull DiagramNode<PsiElement> source) {
      // Only class nodes can start an edge; package nodes and any other kind are refused.
      if (!(source.getIdentifyingElement() instanceof PsiClass)) {
        return false;
      }

      final PsiClass psiClass = (PsiClass)source.getIdentifyingElement();
      final PsiFile file = psiClass.getContainingFile();

      final Project prj = psiClass.getProject();
      // A class with no containing file, or whose file has no virtual file, cannot be checked
      // against the project index, so it is refused.
      if (file == null) {
        return false;
      }

      final VirtualFile virtualFile = file.getVirtualFile();
      if (virtualFile == null) {
        return false;
      }

      // Only classes whose files lie in the project's source content pass, as decided by the
      // project file index.
      final boolean isInSrc = ProjectRootManager.getInstance(prj).getFileIndex().isInSource(virtualFile);

      return isInSrc;
    }

    @Override
    public boolean acceptTarget(@NotNull DiagramNode<PsiElement> target) {
      // Targets only need to be classes; unlike the source, no source-root check is made.
      return target.getIdentifyingElement() instanceof PsiClass;
    }
  };

  @Override
  public DiagramEdgeCreationPolicy<PsiElement> getEdgeCreationPolicy() {
    return EDGE_CREATION_POLICY;
  }

  // Actions for creating new classes, interfaces and enums on the diagram; the getter returns this
  // array itself.
  DiagramCreateNewElementAction[] myActions = {
    new NewJavaClass(), 
    new NewJavaInterface(), 
    new NewJavaEnum()
  };
  // Actions that add fields, methods, constructors and enum constants to an existing node.
  DiagramCreateNewNodeElementAction[] myNodeElementActions = { 
    new NewJavaField(), 
    new NewJavaMethod(), 
    new NewJavaConstructor(),
    new NewEnumConstant(),
  };

  @Override
  public DiagramCreateNewElementAction[] getCreateNewActions() {
    return myActions;
  }

  @Override
  public DiagramCreateNewNodeElementAction<PsiElement, ?>[] getCreateNewNodeElementActions() {
    return myNodeElementActions;
  }

  public DiagramScopeManager<PsiElement> createScopeManager(Project project) {
    // Creates a new scope manager for the project on each call, cast to the raw type so it can be
    // returned as the generic one.
    return (DiagramScopeManager)new DiagramPsiScopeManager(project); 
  }
}
