package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.validation.ImplementedMethodProcessor;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;

/** Written from its callers in this project: only the members that they use. */
public class JSResolveUtil {
  /** Set on a parsed fragment's file: the element at whose place the fragment's references resolve. */
  public static final com.intellij.openapi.util.Key<PsiElement> contextKey = com.intellij.openapi.util.Key.create("js.context.key");
  public static JSResolveUtil.GenericSignature extractGenericSignature(String p0) { return null; }
  public static boolean isObjectClass(JSClass p0) { return false; }
  public static PsiElement findParent(Object p0) { return null; }
  public static String getShortTypeName(String p0, boolean p1) { return null; }
  public static JSType getExpressionJSType(JSExpression p0, PsiFile p1) { return null; }
  public static boolean isExprInStrictTypeContext(JSReferenceExpression p0) { return false; }
  public static boolean isInsideArtificialAttrList(JSReferenceExpression p0) { return false; }
  public static boolean isEcmaScript5(PsiElement p0) { return false; }
  public static boolean isAccessibleFromPackage(PsiElement p0, String p1) { return false; }
  public static boolean isAccessibleFromCurrentPackage(PsiElement p0, String p1, PsiElement p2) { return false; }
  public static String getQNameToStartHierarchySearch(Object p0) { return null; }
  public static JSParameter findParameterForUsedArgument(JSExpression p0, JSArgumentList p1) { return null; }
  public static boolean isSelfReference(Object p0) { return false; }
  public static PsiElement getClassReferenceForXmlFromContext(PsiElement p0) { return null; }
  public static GlobalSearchScope getResolveScope(Object p0) { return null; }
  public static boolean isAccessibleFromCurrentPackage(JSFunction p0, JSClass p1) { return false; }
  /** Hands each interface the class implements (directly, through its superclasses or other interfaces) to the processor. */
  public static void processInterfaceMethods(JSClass clazz, CollectMethodsToImplementProcessor implementedMethodProcessor) {
    java.util.Set<JSClass> visited = new java.util.HashSet<JSClass>();
    java.util.Deque<JSClass> interfaces = new java.util.ArrayDeque<JSClass>();
    for (JSClass current = clazz; current != null && visited.add(current); ) {
      com.intellij.lang.javascript.psi.ecmal4.JSReferenceList implementsList = current.getImplementsList();
      if (implementsList != null) java.util.Collections.addAll(interfaces, implementsList.getReferencedClasses());
      JSClass[] superClasses = current.getSuperClasses();
      current = superClasses == null || superClasses.length == 0 ? null : superClasses[0];
    }
    java.util.Set<JSClass> processed = new java.util.HashSet<JSClass>();
    while (!interfaces.isEmpty()) {
      JSClass anInterface = interfaces.poll();
      if (!processed.add(anInterface)) continue;
      ResolveProcessor processor = new ResolveProcessor(implementedMethodProcessor.myName, implementedMethodProcessor.myContext);
      JSFunction[] functions = anInterface.getFunctions();
      if (functions != null) {
        for (JSFunction function : functions) {
          if (implementedMethodProcessor.myName == null || implementedMethodProcessor.myName.equals(function.getName())) processor.addResult(function);
        }
      }
      if (processor.getResults() != null && !implementedMethodProcessor.process(processor)) return;
      JSClass[] superInterfaces = anInterface.getSuperClasses();
      if (superInterfaces != null) java.util.Collections.addAll(interfaces, superInterfaces);
    }
  }
  public static String getPackageName(PsiElement p0) { return null; }
  public static XmlBackedJSClassImpl getXmlBackedClass(JSFile p0) { return null; }
  public static JSClass getClassOfContext(Object p0) { return null; }
  public static String getNamespaceValue(JSAttributeList p0) { return null; }
  public static String transformAccessorNameToPropertyName(String p0, Object p1) { return null; }
  public static String getPackageNameFromPlace(Object p0) { return null; }
  public static PsiElement unwrapProxy(PsiElement p0) { return null; }
  public static boolean isSelfReference(PsiElement p0, PsiElement p1) { return false; }
  public static boolean isEventListenerCall(JSCallExpression p0) { return false; }
  public static String getShortenedType(String p0, Object p1) { return null; }
  public static String getExpressionType(JSExpression p0, PsiFile p1) { return null; }
  public static void treeWalkUp(UserDataHolderBase p0, Object p1, Object p2, Object p3) { }
  public static void processParametersForUsedArgument(JSExpression p0, JSArgumentList p1, Processor p2) { }
  public static JSParameter getParameterFromSetAccessor(JSFunction p0) { return null; }
  public static boolean isPredefinedFile(VirtualFile p0) { return false; }
  public static JSReferenceExpression getTopReferenceExpression(Object p0) { return null; }
  public static JSClass findParentClass(JSFile p0) { return null; }
  public static PsiElement findClassByQName(String p0, GlobalSearchScope p1) { return null; }
  public static boolean isFileLocalSymbol(Object p0) { return false; }
  public static String getTypeFromSetAccessor(Object p0) { return null; }
  public static boolean isAssignableType(Object p0) { return false; }
  public static boolean isAssignableJSType(Object p0, Object p1) { return false; }
  public static String getQualifiedExpressionType(JSExpression p0, PsiFile p1) { return null; }
  public static boolean isAssignableType(String p0, String p1, Object p2) { return false; }
  public static PsiElement findType(String p0, Object p1, boolean p2) { return null; }
  public static class GenericSignature {
    public String genericType;
    public String elementType;
  }
  /** Receives the types met while a type hierarchy is walked. */
  public abstract static class OverrideHandler {
    public abstract boolean process(ResolveProcessor processor, PsiElement scope, String className);
  }

  /** Walks the named type and its supertypes, handing each to the handler until it returns false; false then. */
  public static boolean iterateType(PsiElement element, PsiElement context, String typeName, OverrideHandler handler) {
    PsiElement type = findType(typeName, context, true);
    java.util.Set<JSClass> visited = new java.util.HashSet<JSClass>();
    java.util.Deque<JSClass> queue = new java.util.ArrayDeque<JSClass>();
    if (type instanceof JSClass) queue.add((JSClass)type);
    while (!queue.isEmpty()) {
      JSClass clazz = queue.poll();
      if (!visited.add(clazz)) continue;
      if (!handler.process(null, clazz, clazz.getQualifiedName())) return false;
      JSClass[] supers = clazz.getSupers();
      if (supers != null) java.util.Collections.addAll(queue, supers);
    }
    return true;
  }
  /** Receives, per interface, a resolve processor holding the interface's functions of the name (all when null). */
  public abstract static class CollectMethodsToImplementProcessor {
    protected final String myName;
    protected final PsiElement myContext;

    public CollectMethodsToImplementProcessor(String name, PsiElement context) {
      this(name, context, false);
    }

    public CollectMethodsToImplementProcessor(String name, PsiElement context, boolean skipStatics) {
      myName = name;
      myContext = context;
    }

    protected abstract boolean process(ResolveProcessor processor);
  }
  /** The qualified name of the element. */
  public static String evalQualifiedName(com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement element) {
    return element.getQualifiedName();
  }
  /** Offers the declarations of the scope's children to the processor, stopping when it does. */
  public static boolean processDeclarationsInScope(PsiElement scope, com.intellij.psi.scope.PsiScopeProcessor processor,
                                                   com.intellij.psi.ResolveState state, PsiElement lastParent, PsiElement place) {
    for (PsiElement child = scope.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child != lastParent && !child.processDeclarations(processor, state, lastParent, place)) return false;
    }
    return true;
  }
}
