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
  public static boolean isObjectClass(JSClass clazz) { return clazz != null && "Object".equals(clazz.getQualifiedName()); }
  /** What holds a declaration: the class or file of a function, of a variable its var statement's holder; null for none. */
  public static PsiElement findParent(Object p0) {
    PsiElement parent = p0 instanceof PsiElement ? ((PsiElement)p0).getParent() : null;
    return parent instanceof com.intellij.lang.javascript.psi.JSVarStatement ? parent.getParent() : parent;
  }
  /** The name of a type without its package (and, when asked, without its generic arguments). */
  public static String getShortTypeName(String typeName, boolean withoutGenerics) {
    if (typeName == null) return null;
    int generic = typeName.indexOf(".<");
    String name = withoutGenerics && generic >= 0 ? typeName.substring(0, generic) : typeName;
    int dot = generic >= 0 ? name.lastIndexOf('.', generic - 1) : name.lastIndexOf('.');
    return dot >= 0 ? name.substring(dot + 1) : name;
  }
  public static JSType getExpressionJSType(JSExpression expression, PsiFile file) {
    return com.intellij.lang.javascript.psi.JSTypeUtils.createType(getExpressionType(expression, file),
                                                                  new com.intellij.lang.javascript.psi.types.JSTypeSource(expression));
  }
  public static boolean isExprInStrictTypeContext(JSReferenceExpression p0) { return false; }
  public static boolean isInsideArtificialAttrList(JSReferenceExpression p0) { return false; }
  public static boolean isEcmaScript5(PsiElement p0) { return false; }
  public static boolean isAccessibleFromPackage(PsiElement p0, String p1) { return false; }
  /** Whether the element may be used from the package: anything but a package-local member of another package. */
  public static boolean isAccessibleFromCurrentPackage(PsiElement element, String currentPackage, PsiElement place) {
    if (!(element instanceof com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner)) return true;
    JSAttributeList attributeList = ((com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner)element).getAttributeList();
    if (attributeList == null || attributeList.getAccessType() != JSAttributeList.AccessType.PACKAGE_LOCAL) return true;
    String packageName = getPackageName(element);
    return packageName == null || packageName.equals(currentPackage);
  }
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
  /** The class around the element (a member's class). */
  public static JSClass getClassOfContext(Object element) {
    return element instanceof PsiElement ? com.intellij.psi.util.PsiTreeUtil.getParentOfType((PsiElement)element, JSClass.class) : null;
  }
  public static String getNamespaceValue(JSAttributeList p0) { return null; }
  public static String transformAccessorNameToPropertyName(String p0, Object p1) { return null; }
  public static String getPackageNameFromPlace(Object p0) { return null; }
  public static PsiElement unwrapProxy(PsiElement p0) { return null; }
  public static boolean isSelfReference(PsiElement p0, PsiElement p1) { return false; }
  public static boolean isEventListenerCall(JSCallExpression p0) { return false; }
  public static String getShortenedType(String p0, Object p1) { return null; }
  /**
   * The type an expression evaluates to, as far as its form tells: literals, array and object literals, functions, "new X",
   * and references to variables (their declared type, else their initializer's); null where unknown.
   */
  public static String getExpressionType(JSExpression expression, PsiFile file) {
    if (expression instanceof com.intellij.lang.javascript.psi.JSParenthesizedExpression) {
      return getExpressionType(((com.intellij.lang.javascript.psi.JSParenthesizedExpression)expression).getInnerExpression(), file);
    }
    if (expression instanceof com.intellij.lang.javascript.psi.JSLiteralExpression) {
      com.intellij.lang.javascript.psi.JSLiteralExpression literal = (com.intellij.lang.javascript.psi.JSLiteralExpression)expression;
      if (literal.isQuotedLiteral()) return "String";
      if (literal.isNumericLiteral()) return "Number";
      if (literal.isRegExpLiteral()) return "RegExp";
      String text = literal.getText();
      return "true".equals(text) || "false".equals(text) ? "Boolean" : null;
    }
    if (expression instanceof com.intellij.lang.javascript.psi.JSArrayLiteralExpression) return "Array";
    if (expression instanceof com.intellij.lang.javascript.psi.JSObjectLiteralExpression) return "Object";
    if (expression instanceof com.intellij.lang.javascript.psi.JSFunctionExpression) return "Function";
    if (expression instanceof com.intellij.lang.javascript.psi.JSNewExpression) {
      JSExpression constructor = ((com.intellij.lang.javascript.psi.JSNewExpression)expression).getMethodExpression();
      return constructor instanceof JSReferenceExpression ? constructor.getText() : null;
    }
    if (expression instanceof JSReferenceExpression) {
      PsiElement resolved = ((JSReferenceExpression)expression).resolve();
      if (resolved instanceof JSFunction) return "Function";
      if (resolved instanceof com.intellij.lang.javascript.psi.JSVariable) {
        com.intellij.lang.javascript.psi.JSVariable variable = (com.intellij.lang.javascript.psi.JSVariable)resolved;
        if (variable.getTypeString() != null) return variable.getTypeString();
        JSExpression initializer = variable.getInitializer();
        // initializers that refer back to a variable being typed ("var a = b, b = a;") give no type
        if (initializer == null || initializer == expression) return null;
        return com.intellij.openapi.util.RecursionManager.doPreventingRecursion(variable, false, new com.intellij.openapi.util.Computable<String>() {
          public String compute() { return getExpressionType(initializer, file); }
        });
      }
    }
    return null;
  }

  /** The value a qualifier names: the initializer of the variable it resolves to. */
  private static JSExpression qualifierValue(JSExpression qualifier) {
    PsiElement target = qualifier instanceof JSReferenceExpression ? ((JSReferenceExpression)qualifier).resolve() : null;
    return target instanceof com.intellij.lang.javascript.psi.JSVariable ? ((com.intellij.lang.javascript.psi.JSVariable)target).getInitializer() : null;
  }

  /** Where a qualifier's members are assigned: the qualifier itself, its type's prototype, Object's prototype. */
  private static java.util.List<String> memberOwners(JSExpression qualifier, String type) {
    java.util.List<String> owners = new java.util.ArrayList<String>();
    owners.add(qualifier.getText());
    if (type != null) owners.add(type + ".prototype");
    owners.add("Object.prototype");
    return owners;
  }

  /**
   * What a reference names in its file: without a qualifier, the nearest declaration of its name in the scopes around it
   * (a function's parameters, its own name, the variables and functions declared in its body, those of the file); with a
   * qualifier that names a variable holding an object literal, that literal's property.
   */
  public static PsiElement resolveInFile(JSReferenceExpression reference) {
    String name = reference.getReferencedName();
    if (name == null) return null;
    JSExpression qualifier = reference.getQualifier();
    if (qualifier != null) {
      JSExpression value = qualifierValue(qualifier);
      if (value instanceof com.intellij.lang.javascript.psi.JSObjectLiteralExpression) {
        for (com.intellij.lang.javascript.psi.JSProperty property : ((com.intellij.lang.javascript.psi.JSObjectLiteralExpression)value).getProperties()) {
          if (name.equals(property.getName())) return property;
        }
      }
      // a member assigned to the qualifier itself ("q.name = ..."), then to its type's prototype (or its class's) and Object's
      String type = getExpressionType(qualifier, reference.getContainingFile());
      for (String owner : memberOwners(qualifier, type)) {
        PsiElement member = findAssigned(reference.getContainingFile(), owner + "." + name);
        for (PsiFile predefined : getPredefinedFiles(reference.getProject())) {
          if (member == null) member = findAssigned(predefined, owner + "." + name);
        }
        // the prototype of a class the file declares: its method of the name, else its superclasses'
        PsiElement clazz = member == null && owner.equals(type + ".prototype") ? findDeclaration(reference.getContainingFile(), type, null) : null;
        if (clazz instanceof JSClass) member = JSInheritanceUtil.findMember(name, (JSClass)clazz, JSInheritanceUtil.SearchedMemberType.Methods, null, true);
        if (member != null) return member;
      }
      return null;
    }
    for (PsiElement scope = reference.getParent(); scope != null; scope = scope.getParent()) {
      if (scope instanceof JSFunction) {
        for (com.intellij.lang.javascript.psi.JSParameter parameter : ((JSFunction)scope).getParameters()) {
          if (name.equals(parameter.getName())) return parameter;
        }
      }
      if (scope instanceof com.intellij.lang.javascript.psi.JSCatchBlock) {
        com.intellij.lang.javascript.psi.JSParameter parameter = com.intellij.psi.util.PsiTreeUtil.getChildOfType(scope, com.intellij.lang.javascript.psi.JSParameter.class);
        if (parameter != null && name.equals(parameter.getName())) return parameter;
      }
      if (scope instanceof JSFunction || scope instanceof PsiFile) {
        PsiElement declaration = findDeclaration(scope, name, scope);
        if (declaration != null) return declaration;
        if (scope instanceof com.intellij.lang.javascript.psi.JSFunctionExpression && name.equals(((JSFunction)scope).getName())) return scope;
      }
      if (scope instanceof PsiFile) break;
    }
    for (PsiFile predefined : getPredefinedFiles(reference.getProject())) {
      PsiElement declaration = findDeclaration(predefined, name, predefined);
      if (declaration != null) return declaration;
    }
    return null;
  }

  /**
   * The names a reference may resolve to at its place, each with what it names, the nearest first (as resolveInFile
   * looks them up): without a qualifier, the declarations of the scopes around it, then those of the predefined library
   * files; with one, the properties of the object literal the qualifier holds, the members assigned to the qualifier,
   * its type's prototype and Object's (in the file, then the predefined files), and the methods of the file's class of
   * that type and its superclasses.
   */
  public static java.util.Map<String, PsiElement> getVariantsInFile(JSReferenceExpression reference) {
    java.util.Map<String, PsiElement> variants = new java.util.LinkedHashMap<String, PsiElement>();
    JSExpression qualifier = reference.getQualifier();
    if (qualifier != null) {
      JSExpression value = qualifierValue(qualifier);
      if (value instanceof com.intellij.lang.javascript.psi.JSObjectLiteralExpression) {
        com.intellij.lang.javascript.psi.JSProperty[] properties = ((com.intellij.lang.javascript.psi.JSObjectLiteralExpression)value).getProperties();
        if (properties != null) {
          for (com.intellij.lang.javascript.psi.JSProperty property : properties) {
            if (property.getName() != null) variants.putIfAbsent(property.getName(), property);
          }
        }
      }
      String type = getExpressionType(qualifier, reference.getContainingFile());
      for (String owner : memberOwners(qualifier, type)) {
        collectAssigned(reference.getContainingFile(), owner + ".", variants);
        for (PsiFile predefined : getPredefinedFiles(reference.getProject())) collectAssigned(predefined, owner + ".", variants);
        PsiElement clazz = owner.equals(type + ".prototype") ? findDeclaration(reference.getContainingFile(), type, null) : null;
        java.util.Set<JSClass> visited = new java.util.HashSet<JSClass>();
        for (JSClass current = clazz instanceof JSClass ? (JSClass)clazz : null; current != null && visited.add(current); ) {
          JSFunction[] functions = current.getFunctions();
          if (functions != null) {
            for (JSFunction function : functions) {
              if (function.getName() != null) variants.putIfAbsent(function.getName(), function);
            }
          }
          JSClass[] superClasses = current.getSuperClasses();
          current = superClasses == null || superClasses.length == 0 ? null : superClasses[0];
        }
      }
      return variants;
    }
    for (PsiElement scope = reference.getParent(); scope != null; scope = scope.getParent()) {
      if (scope instanceof JSFunction) {
        for (com.intellij.lang.javascript.psi.JSParameter parameter : ((JSFunction)scope).getParameters()) {
          if (parameter.getName() != null) variants.putIfAbsent(parameter.getName(), parameter);
        }
      }
      if (scope instanceof com.intellij.lang.javascript.psi.JSCatchBlock) {
        com.intellij.lang.javascript.psi.JSParameter parameter = com.intellij.psi.util.PsiTreeUtil.getChildOfType(scope, com.intellij.lang.javascript.psi.JSParameter.class);
        if (parameter != null && parameter.getName() != null) variants.putIfAbsent(parameter.getName(), parameter);
      }
      if (scope instanceof JSFunction || scope instanceof PsiFile) {
        collectDeclarations(scope, variants);
        if (scope instanceof com.intellij.lang.javascript.psi.JSFunctionExpression && ((JSFunction)scope).getName() != null) {
          variants.putIfAbsent(((JSFunction)scope).getName(), scope);
        }
      }
      if (scope instanceof PsiFile) break;
    }
    for (PsiFile predefined : getPredefinedFiles(reference.getProject())) collectDeclarations(predefined, variants);
    return variants;
  }

  /** The members assigned under the element to a name of the prefix ("owner.name = ..."): the value when a function, else the left side. */
  private static void collectAssigned(PsiElement element, String prefix, java.util.Map<String, PsiElement> variants) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof com.intellij.lang.javascript.psi.JSAssignmentExpression) {
        JSExpression left = ((com.intellij.lang.javascript.psi.JSAssignmentExpression)child).getLOperand();
        String dottedName = left == null ? "" : left.getText().replaceAll("\\s", "");
        String name = dottedName.startsWith(prefix) ? dottedName.substring(prefix.length()) : "";
        if (!name.isEmpty() && name.indexOf('.') < 0) {
          JSExpression value = ((com.intellij.lang.javascript.psi.JSAssignmentExpression)child).getROperand();
          variants.putIfAbsent(name, value instanceof JSFunction ? value : left);
        }
      }
      collectAssigned(child, prefix, variants);
    }
  }

  /** The variables, functions and classes declared in the scope, outside the functions nested in it (as findDeclaration finds them). */
  private static void collectDeclarations(PsiElement element, java.util.Map<String, PsiElement> variants) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof com.intellij.lang.javascript.psi.JSVariable && !(child instanceof com.intellij.lang.javascript.psi.JSParameter)
          || child instanceof JSFunction && !(child instanceof com.intellij.lang.javascript.psi.JSFunctionExpression) || child instanceof JSClass) {
        String name = ((com.intellij.lang.javascript.psi.JSNamedElement)child).getName();
        if (name != null) variants.putIfAbsent(name, child);
      }
      if (child instanceof JSFunction || child instanceof JSClass) continue;
      collectDeclarations(child, variants);
    }
  }

  /** The predefined library files: the language's objects and the browser's, in the part's folder "predefined". */
  private static final String[] PREDEFINED_FILES = {"EcmaScript.js", "DHTML.js"};
  private static final com.intellij.openapi.util.Key<java.util.List<PsiFile>> ourPredefinedFiles =
    com.intellij.openapi.util.Key.create("js.predefined.files");

  /** The predefined library files parsed for the project (once), kept on the project: they hold it, and go with it. */
  public static synchronized java.util.List<PsiFile> getPredefinedFiles(com.intellij.openapi.project.Project project) {
    java.util.List<PsiFile> files = project.getUserData(ourPredefinedFiles);
    if (files != null) return files;
    files = new java.util.ArrayList<PsiFile>();
    project.putUserData(ourPredefinedFiles, files);
    for (String name : PREDEFINED_FILES) {
      try (java.io.InputStream in = JSResolveUtil.class.getResourceAsStream("/com/intellij/lang/javascript/predefined/" + name)) {
        String text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        files.add(com.intellij.psi.PsiFileFactory.getInstance(project).createFileFromText(name, com.intellij.lang.javascript.JavascriptLanguage.INSTANCE, text));
      }
      catch (java.io.IOException e) {
        throw new IllegalStateException("predefined library " + name + " unreadable", e);
      }
    }
    return files;
  }

  /** Whether the type is one the predefined library declares (so its members are known). */
  public static boolean isPredefinedType(PsiElement context, String type) {
    if (type == null) return false;
    for (PsiFile predefined : getPredefinedFiles(context.getProject())) {
      if (findDeclaration(predefined, type, predefined) instanceof JSFunction) return true;
    }
    return false;
  }

  /** The value (or, for no function, the definition) of the first assignment to the dotted name under the element. */
  private static PsiElement findAssigned(PsiElement element, String dottedName) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof com.intellij.lang.javascript.psi.JSAssignmentExpression) {
        JSExpression left = ((com.intellij.lang.javascript.psi.JSAssignmentExpression)child).getLOperand();
        if (left != null && dottedName.equals(left.getText().replaceAll("\\s", ""))) {
          JSExpression value = ((com.intellij.lang.javascript.psi.JSAssignmentExpression)child).getROperand();
          return value instanceof JSFunction ? value : left;
        }
      }
      PsiElement found = findAssigned(child, dottedName);
      if (found != null) return found;
    }
    return null;
  }

  /** The variable or function of the name declared in the scope, outside the functions nested in it. */
  private static PsiElement findDeclaration(PsiElement element, String name, PsiElement scope) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if ((child instanceof com.intellij.lang.javascript.psi.JSVariable && !(child instanceof com.intellij.lang.javascript.psi.JSParameter)
           || child instanceof JSFunction && !(child instanceof com.intellij.lang.javascript.psi.JSFunctionExpression) || child instanceof JSClass)
          && name.equals(((com.intellij.lang.javascript.psi.JSNamedElement)child).getName())) {
        return child;
      }
      if (child instanceof JSFunction || child instanceof JSClass) continue;
      PsiElement found = findDeclaration(child, name, scope);
      if (found != null) return found;
    }
    return null;
  }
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
  /** The expression's type by its qualified name; JavaScript's types are global, so their names are qualified already. */
  public static String getQualifiedExpressionType(JSExpression expression, PsiFile file) { return getExpressionType(expression, file); }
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

  /**
   * Offers the processor each declaration of the scope (a file or a function): its variables and functions, those of
   * nested blocks and statements included, those inside nested functions not; for a function, its parameters first.
   */
  public static boolean processLocalDeclarations(PsiElement scope, com.intellij.psi.scope.PsiScopeProcessor processor,
                                                 com.intellij.psi.ResolveState state) {
    if (scope instanceof JSFunction) {
      for (com.intellij.lang.javascript.psi.JSParameter parameter : ((JSFunction)scope).getParameters()) {
        if (!processor.execute(parameter, state)) return false;
      }
    }
    return processNestedDeclarations(scope, processor, state);
  }

  private static boolean processNestedDeclarations(PsiElement element, com.intellij.psi.scope.PsiScopeProcessor processor,
                                                   com.intellij.psi.ResolveState state) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof com.intellij.lang.javascript.psi.JSParameterList) continue;
      if (child instanceof JSFunction) {
        if (!(child instanceof com.intellij.lang.javascript.psi.JSFunctionExpression) && !processor.execute(child, state)) return false;
        continue;
      }
      if (child instanceof com.intellij.lang.javascript.psi.JSVariable && !processor.execute(child, state)) return false;
      if (!processNestedDeclarations(child, processor, state)) return false;
    }
    return true;
  }
}
