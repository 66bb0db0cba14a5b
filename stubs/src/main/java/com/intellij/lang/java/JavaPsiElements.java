package com.intellij.lang.java;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiType;
import com.intellij.psi.tree.IElementType;
import java.util.ArrayList;
import java.util.List;

/**
 * Host behaviour (stand-in for the host's Java PSI): the elements of {@link JavaParserDefinition}'s tree. A class's
 * superclass and interfaces are found by their simple name among the classes of its file and of the other Java files
 * of its folder.
 */
public final class JavaPsiElements {
  private JavaPsiElements() {
  }

  static PsiElement create(ASTNode node) {
    IElementType type = node.getElementType();
    if (type == JavaParserDefinition.CLASS) return new JavaClass(node);
    if (type == JavaParserDefinition.FIELD) return new JavaField(node);
    if (type == JavaParserDefinition.METHOD) return new JavaMethod(node);
    if (type == JavaParserDefinition.PARAMETER) return new JavaParameter(node);
    if (type == JavaParserDefinition.MODIFIER_LIST) return new JavaModifierList(node);
    // Other nodes, such as the package statement, a type or a parameter list, get a plain wrapper
    // rather than the platform's dedicated PSI classes.
    return new ASTWrapperPsiElement(node);
  }

  /** A Java file: its package and its top-level classes. */
  public static class JavaFile extends PsiFileBase implements PsiJavaFile {
    JavaFile(FileViewProvider viewProvider) {
      super(viewProvider, JavaLanguage.INSTANCE);
    }

    public FileType getFileType() {
      return JavaFileType.INSTANCE;
    }

    public String getPackageName() {
      ASTNode statement = getNode().findChildByType(JavaParserDefinition.PACKAGE_STATEMENT);
      return statement == null ? "" : statement.getText().replaceAll("^package|;$|\\s", "");
    }

    public PsiClass[] getClasses() {
      List<PsiClass> classes = new ArrayList<PsiClass>();
      for (PsiElement child : getChildren()) {
        if (child instanceof PsiClass) classes.add((PsiClass)child);
      }
      return classes.toArray(PsiClass.EMPTY_ARRAY);
    }
  }

  /** An element whose name is its first identifier after its modifier list and type. */
  abstract static class JavaMember extends ASTWrapperPsiElement {
    JavaMember(ASTNode node) {
      super(node);
    }

    public String getName() {
      ASTNode name = getNameNode();
      return name == null ? null : name.getText();
    }

    ASTNode getNameNode() {
      for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (child.getElementType() == JavaParserDefinition.IDENTIFIER && !isKeyword(child.getText())) return child;
      }
      return null;
    }

    boolean isKeyword(String text) {
      return false;
    }

    public PsiModifierList getModifierList() {
      ASTNode list = getNode().findChildByType(JavaParserDefinition.MODIFIER_LIST);
      return list == null ? null : (PsiModifierList)list.getPsi();
    }

    PsiType getTypeOf() {
      final ASTNode type = getNode().findChildByType(JavaParserDefinition.TYPE);
      return type == null ? null : new PsiType() {
        public String getPresentableText() {
          // Shows the source text minus white space, so java.util.List stays qualified, where the
          // platform shows only simple names.
          return type.getText().replaceAll("\\s", "");
        }
      };
    }
  }

  public static class JavaClass extends JavaMember implements PsiClass {
    JavaClass(ASTNode node) {
      super(node);
    }

    boolean isKeyword(String text) {
      return "class".equals(text) || "interface".equals(text) || "enum".equals(text);
    }

    public String getQualifiedName() {
      PsiClass outer = getContainingClass();
      if (outer != null) return outer.getQualifiedName() + "." + getName();
      PsiFile file = getContainingFile();
      String packageName = file instanceof PsiJavaFile ? ((PsiJavaFile)file).getPackageName() : "";
      return packageName.isEmpty() ? getName() : packageName + "." + getName();
    }

    public boolean isInterface() {
      return hasKeyword("interface");
    }

    public boolean isEnum() {
      return hasKeyword("enum");
    }

    private boolean hasKeyword(String keyword) {
      for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (child.getElementType() == JavaParserDefinition.IDENTIFIER && isKeyword(child.getText())) return keyword.equals(child.getText());
      }
      return false;
    }

    public PsiClass getSuperClass() {
      // Null for an interface and for a class without extends; the platform gives java.lang.Object
      // there, or java.lang.Enum for an enum, when it resolves.
      if (isInterface()) return null;
      PsiClass[] types = resolveList(JavaParserDefinition.EXTENDS_LIST);
      return types.length > 0 ? types[0] : null;
    }

    public PsiClass[] getInterfaces() {
      return resolveList(isInterface() ? JavaParserDefinition.EXTENDS_LIST : JavaParserDefinition.IMPLEMENTS_LIST);
    }

    private PsiClass[] resolveList(IElementType listType) {
      List<PsiClass> result = new ArrayList<PsiClass>();
      ASTNode list = getNode().findChildByType(listType);
      if (list != null) {
        for (ASTNode type : list.getChildren(null)) {
          if (type.getElementType() != JavaParserDefinition.TYPE) continue;
          String name = type.getText().replaceAll("<.*", "").replaceAll(".*\\.", "").trim();
          PsiClass found = findClass(name);
          if (found != null) result.add(found);
        }
      }
      return result.toArray(PsiClass.EMPTY_ARRAY);
    }

    /** The class of that simple name in this file, else in the other Java files of its folder. */
    private PsiClass findClass(String name) {
      PsiFile file = getContainingFile();
      List<PsiFile> files = new ArrayList<PsiFile>();
      files.add(file);
      VirtualFile virtualFile = file.getVirtualFile();
      VirtualFile folder = virtualFile == null ? null : virtualFile.getParent();
      if (folder != null) {
        for (VirtualFile sibling : folder.getChildren()) {
          if (!sibling.equals(virtualFile) && "java".equals(sibling.getExtension())) files.add(PsiManager.getInstance(getProject()).findFile(sibling));
        }
      }
      for (PsiFile candidate : files) {
        if (!(candidate instanceof JavaFile)) continue;
        for (PsiClass aClass : ((JavaFile)candidate).getClasses()) {
          if (name.equals(aClass.getName())) return aClass;
        }
      }
      return null;
    }

    public PsiField[] getFields() {
      return children(PsiField.class).toArray(new PsiField[0]);
    }

    public PsiMethod[] getMethods() {
      return children(PsiMethod.class).toArray(new PsiMethod[0]);
    }

    public PsiClass[] getInnerClasses() {
      return children(PsiClass.class).toArray(PsiClass.EMPTY_ARRAY);
    }

    private <T> List<T> children(Class<T> kind) {
      List<T> result = new ArrayList<T>();
      for (PsiElement child : getChildren()) {
        if (kind.isInstance(child)) result.add(kind.cast(child));
      }
      return result;
    }
  }

  public static class JavaField extends JavaMember implements PsiField {
    JavaField(ASTNode node) {
      super(node);
    }

    public PsiType getType() {
      return getTypeOf();
    }
  }

  public static class JavaMethod extends JavaMember implements PsiMethod {
    JavaMethod(ASTNode node) {
      super(node);
    }

    public PsiType getReturnType() {
      return getTypeOf();
    }

    public boolean isConstructor() {
      return getNode().findChildByType(JavaParserDefinition.TYPE) == null;
    }

    public PsiParameterList getParameterList() {
      List<PsiParameter> parameters = new ArrayList<PsiParameter>();
      ASTNode list = getNode().findChildByType(JavaParserDefinition.PARAMETER_LIST);
      if (list != null) {
        for (ASTNode child : list.getChildren(null)) {
          if (child.getPsi() instanceof PsiParameter) parameters.add((PsiParameter)child.getPsi());
        }
      }
      return new PsiParameterList(parameters.toArray(new PsiParameter[0]));
    }
  }

  public static class JavaParameter extends JavaMember implements PsiParameter {
    JavaParameter(ASTNode node) {
      super(node);
    }

    public PsiType getType() {
      return getTypeOf();
    }
  }

  public static class JavaModifierList extends ASTWrapperPsiElement implements PsiModifierList {
    JavaModifierList(ASTNode node) {
      super(node);
    }

    /**
     * Whether the list holds the modifier; package-local where it holds none of the access modifiers. An interface's
     * members are public without the word.
     */
    public boolean hasModifierProperty(String name) {
      PsiElement owner = getParent();
      if (PsiModifier.PUBLIC.equals(name) && owner != null && owner.getParent() instanceof PsiClass && ((PsiClass)owner.getParent()).isInterface()) {
        return true;
      }
      if (PsiModifier.PACKAGE_LOCAL.equals(name)) {
        return !hasModifierProperty(PsiModifier.PUBLIC) && !hasModifierProperty(PsiModifier.PROTECTED) && !hasModifierProperty(PsiModifier.PRIVATE);
      }
      // Other implied modifiers are not inferred: an interface's field is static or final, and its
      // bodiless method abstract, only where the word is written, unlike the platform.
      for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (name.equals(child.getText())) return true;
      }
      return false;
    }
  }
}
