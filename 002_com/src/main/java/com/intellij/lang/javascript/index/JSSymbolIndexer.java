/*
 * Records the symbols found while walking one PSI file into a CompositeIndexContent, as the
 * callback side of the processor interface. It fills the content's named items, symbolNames,
 * inheritance and subclass maps, typedefNames and interfaces. Nearly every process* callback goes
 * through addSymbol. addSymbol creates an item at the element's text offset, copies and then
 * resets the processing host's pending state, and attaches type details that depend on the item
 * kind. It then registers the item under its namespace, while process and processImplicit add the
 * plain name strings. setProcessingHost must run before any callback reaches addSymbol with a real
 * name id, because addSymbol reads from the host.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

import gnu.trove.THashSet;

import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * Every process* callback returns true, so this processor never stops the walk on its own.
 */
class JSSymbolIndexer implements JSSymbolUtil.JavaScriptSymbolProcessorEx {
  /**
   * Supplies the per-item state (deprecated, constant, static, access type, browser, current type)
   * that addSymbol copies. It stays null until setProcessingHost is called.
   */
  private JSSymbolUtil.JavaScriptSymbolProcessingHost myProcessingHost;
  /**
   * Cached once in the constructor from myIndexContent.indexEntry, so both names refer to the same
   * entry.
   */
  private final JSIndexEntry ourIndexEntry;
  private final CompositeIndexContent myIndexContent;
  /**
   * Used only by processTag, to decide whether XML attribute values are indexed.
   */
  private final PsiFile myPsiFile;

  public JSSymbolIndexer(final CompositeIndexContent indexContent, final PsiFile psiFile) {
    myIndexContent = indexContent;
    myPsiFile = psiFile;
    ourIndexEntry = myIndexContent.indexEntry;
  }

  /**
   * Only ever sets the Override and Static properties to true and never clears them. An owner
   * without an attribute list leaves the item unchanged.
   */
  static void saveModifiersFromAttrList(final MyJSNamedElementIndexItem proxy, final JSAttributeListOwner function) {
    final JSAttributeList attributeList = function.getAttributeList();

    if (attributeList != null) {
      if (attributeList.hasModifier(JSAttributeList.ModifierType.OVERRIDE)) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Override, true);
      }

      if (attributeList.hasModifier(JSAttributeList.ModifierType.STATIC)) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Static, true);
      }
    }
  }

  /**
   * Records the link in both directions: setBaseType("B", "A") leaves inheritanceMap B -> {A} and
   * subclassesMap A -> {B}. An inheritanceMap entry is created even when superName is null, and
   * then it holds an empty set for that class.
   */
  public void setBaseType(final String className, final String superName) {
    // A null className leaves both maps untouched.
    if (className == null) return;
    Set<String> baseTypes = myIndexContent.inheritanceMap.get(className);
    if (baseTypes == null) {
      myIndexContent.inheritanceMap.put(className,baseTypes = new THashSet<String>());
    }
    if (superName != null) baseTypes.add( superName );
    // baseTypes is reused here for the reverse map, keyed by the super type.
    baseTypes = myIndexContent.subclassesMap.get(superName);
    if (baseTypes == null) {
      myIndexContent.subclassesMap.put(superName,baseTypes = new THashSet<String>());
    }
    baseTypes.add(className);
  }

  public void setIsCommonJSModule() {
    myIndexContent.indexEntry.setIsCommonJSModule();
  }

  public void setIsTestFile() {
    myIndexContent.indexEntry.setIsTestFile();
  }

  /**
   * The value is the offset's decimal text followed directly by the type, e.g. offset 120 and type
   * "Object" store "120Object". Readers must split the leading digits off themselves.
   */
  public void addTypedefName(final String typedefName, final String typedefType, final int typedefElementOffset) {
    myIndexContent.typedefNames.put(typedefName, String.valueOf(typedefElementOffset) + typedefType );
  }

  /**
   * The map is used as a set of interface names, so the value is always null.
   */
  public void markInterface(final String interfaceName) {
    myIndexContent.interfaces.put(interfaceName,null);
  }

  /**
   * Passing -1 makes the name come from the element's getName() rather than from the string table.
   */
  private boolean process(PsiElement namedElement, JSNamespace namespace) {
    return process(namedElement, namespace, -1);
  }

  /**
   * Adds the element's name and its namespace's qualified name to symbolNames. The namespace name
   * is added only when the namespace exists, has an id other than -1 and has a non-empty qualified
   * name. An element that is not a PsiNamedElement trips the assertion, and the method still
   * returns true when assertions are off.
   */
  private boolean process(PsiElement namedElement, JSNamespace namespace, int nameId) {
    if (namedElement instanceof PsiNamedElement) {
      final String name;
      if (nameId == -1) {
        name = ((PsiNamedElement) namedElement).getName();
      }
      else {
        name = JavaScriptIndex.getStringByIndexStatic(nameId);
      }
      if (name != null) myIndexContent.symbolNames.put(name, null);

      // A null namespace is treated like one with id -1, so no namespace name is added.
      final int nsNameId = namespace != null ? namespace.getNameId():-1;
      if (nsNameId != -1) {
        final String nsName = namespace.getQualifiedName();
        if (nsName.length() > 0) myIndexContent.symbolNames.put(nsName, null);
      }
    } else assert false;

    return true;
  }

  /**
   * Chooses the item kind from the parent. A function whose parent is a JSClass is a
   * MemberFunction; a function expression whose parent is a JSProperty is a FunctionProperty; any
   * other function expression is a FunctionExpression; everything else is a Function.
   */
  public boolean processFunction(JSNamespace namespace, int nameId, JSNamedElement function) {
    PsiElement parent = function.getParent();
    addSymbol(
      nameId,
      function,
      parent instanceof JSClass ? JSNamedElementIndexItemBase.NamedItemType.MemberFunction :
      function instanceof JSFunctionExpression ? (
          parent instanceof JSProperty ? JSNamedElementIndexItemBase.NamedItemType.FunctionProperty : JSNamedElementIndexItemBase.NamedItemType.FunctionExpression
      ) : JSNamedElementIndexItemBase.NamedItemType.Function,
      namespace
    );

    // The cast means callers must pass a JSFunction here, whatever the declared parameter type.
    JSParameter[] parameters = ((JSFunction)function).getParameters();

    if (parameters.length > 0) {
      // Parameters live in a child namespace keyed by the function's own name id, so namespace
      // must not be null once the function has parameters.
      JSNamespace functionNs = namespace.getChildNamespace(nameId);

      for(int i = 0; i < parameters.length; ++i) {
        JSParameter parameter = parameters[i];
        String name = parameter.getName();
        // If this lookup yields -1, addSymbol creates nothing and returns null, which the check
        // below handles.
        int paramNameId = JavaScriptIndex.getIndexOfStatic(name);
        final MyJSNamedElementIndexItem item = addSymbol(paramNameId, parameter, JSNamedElementIndexItemBase.NamedItemType.Parameter, functionNs);
        if (item != null) {
          // Stores the zero-based position, e.g. the second parameter gets 1.
          item.setParameterIndex(i);
        }

        final JSAttributeList list = parameter.getAttributeList();
        if (list != null) {
          JSAttributeList.AccessType accessType = list.getExplicitAccessType();
          // A parameter with an explicit public or private access is indexed a second time, as a
          // MemberVariable in the enclosing namespace rather than in the function's. The host's
          // access type is swapped in for that one call and then restored, so later items do not
          // inherit it. The earlier addSymbol call has already reset the rest of the host state.
          if (accessType == JSAttributeList.AccessType.PUBLIC || accessType == JSAttributeList.AccessType.PRIVATE) {
            JSAttributeList.AccessType oldAccessType = myProcessingHost.getAccessType();
            myProcessingHost.setAccessType(accessType);
            addSymbol(paramNameId, parameter, JSNamedElementIndexItemBase.NamedItemType.MemberVariable,namespace);
            myProcessingHost.setAccessType(oldAccessType);
          }
        }
      }
    }

    // Passes nameId so the name comes from the string table rather than from getName().
    return process(function, namespace, nameId);
  }

  public boolean processClass(JSNamespace namespace, int nameId, JSNamedElement clazz) {
    addSymbol(nameId,clazz, JSNamedElementIndexItemBase.NamedItemType.Clazz, namespace);
    // No nameId is passed, so the name stored in symbolNames comes from the element's getName().
    return process(clazz,namespace);
  }

  public boolean processNamespace(JSNamespace namespace, int nameId, JSNamedElement ns) {
    addSymbol(nameId,ns, JSNamedElementIndexItemBase.NamedItemType.Namespace, namespace);
    return process(ns,namespace);
  }

  /**
   * When finalReference is false, addSymbol neither copies nor resets the host state, so any
   * pending modifiers carry over to a later final reference.
   */
  public boolean processImplicitNamespace(JSNamespace namespace, int nameId, PsiElement refExpr, boolean finalReference) {
    addSymbol(nameId, refExpr, JSNamedElementIndexItemBase.NamedItemType.ImplicitNamespace, namespace, finalReference);
    return processImplicit(nameId);
  }

  public boolean processImplicitProperty(JSNamespace namespace, int nameId, PsiElement refExpr, @Nullable String type) {
    MyJSNamedElementIndexItem proxy = addSymbol(nameId, refExpr, JSNamedElementIndexItemBase.NamedItemType.Property, namespace);
    if (type != null) {
      // Runs after addSymbol has already tried the host's current type and documentation types for
      // the Property item.
      ourIndexEntry.setElementType(proxy, type);
    }

    return processImplicit(nameId);
  }

  public boolean processImplicitFunction(JSNamespace namespace, int nameId, PsiElement refExpr) {
    addSymbol(nameId, refExpr, JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction, namespace);
    return processImplicit(nameId);
  }

  public boolean processImplicitVariable(JSNamespace namespace,int nameId, PsiElement refExpr) {
    addSymbol(nameId, refExpr, JSNamedElementIndexItemBase.NamedItemType.ImplicitVariable, namespace);
    return processImplicit(nameId);
  }

  /**
   * Unlike the other callbacks, this one does not add the parameter name to symbolNames.
   */
  public boolean processParameter(JSNamespace namespace, int nameId, JSNamedElement parameter) {
    addSymbol(nameId, parameter, JSNamedElementIndexItemBase.NamedItemType.Parameter, namespace);
    return true;
  }

  /**
   * addSymbol only extracts a type for Parameter items that are JSVariable instances. For any
   * other refExpr, the type passed here is the only type the item gets.
   */
  public boolean processImplicitParameter(JSNamespace namespace, int nameId, PsiElement refExpr, @Nullable String type) {
    MyJSNamedElementIndexItem proxy = addSymbol(nameId, refExpr, JSNamedElementIndexItemBase.NamedItemType.Parameter, namespace);
    if (type != null) {
      ourIndexEntry.setElementType(proxy, type);
    }
    return processImplicit(nameId);
  }

  public boolean processVariable(JSNamespace namespace, int nameId, final JSNamedElement variable) {
    PsiElement parent = variable.getParent();
    // Steps up past the var statement, so a declaration like var x directly in a class body sees
    // the class as its parent.
    if (parent instanceof JSVarStatement) {
      parent = parent.getParent();
    }
    // Variables whose parent is a class or a TypeScriptModule become members; all others are plain
    // variables.
    JSNamedElementIndexItemBase.NamedItemType itemType = parent instanceof JSClass || parent instanceof TypeScriptModule ?
                                     JSNamedElementIndexItemBase.NamedItemType.MemberVariable:
                                     JSNamedElementIndexItemBase.NamedItemType.Variable;
    addSymbol(nameId, variable,itemType, namespace);

    return process(variable, namespace);
  }

  public boolean processProperty(JSNamespace namespace, int nameId, JSNamedElement property) {
    addSymbol(nameId,property, JSNamedElementIndexItemBase.NamedItemType.Property, namespace);
    return process(property,namespace, nameId);
  }

  public boolean processDefinition(JSNamespace namespace, int nameId, JSNamedElement expression) {
    // The cast requires callers to pass a JSDefinitionExpression.
    final JSDefinitionExpression element = (JSDefinitionExpression)expression;

    addSymbol(nameId, element, JSNamedElementIndexItemBase.NamedItemType.Definition, namespace);

    return process(expression,namespace);
  }

  public boolean processTag(JSNamespace namespace, int nameId, PsiNamedElement namedElement, @NonNls String attrName) {
    // In XML files namedElement must be an XmlTag, because of the cast below.
    if (myPsiFile instanceof XmlFile) {
      final XmlAttribute attribute = ((XmlTag) namedElement).getAttribute(attrName, null);
      final XmlAttributeValue xmlAttributeValue = attribute != null ? attribute.getValueElement():null;
      final PsiElement[] chidren = xmlAttributeValue != null ? xmlAttributeValue.getChildren():PsiElement.EMPTY_ARRAY;

      // Only an attribute value with exactly three children is indexed, and then only its middle
      // child. A missing attribute or value gives an empty array and is skipped.
      if (chidren.length == 3) {
        addSymbol(
          nameId,
          chidren[1], JSNamedElementIndexItemBase.NamedItemType.AttributeValue,
          namespace
        );
      }
    }

    // The name is added to symbolNames even when the file is not XML or nothing was indexed.
    return processImplicit(nameId);
  }

  /**
   * The next three overrides return fixed values: every file is accepted, there is no base file,
   * and the required name id is -1.
   */
  @Override
  public boolean acceptsFile(VirtualFile file) {
    return true;
  }

  @Override
  public PsiFile getBaseFile() {
    return null;
  }

  @Override
  public int getRequiredNameId() {
    return -1;
  }

  /**
   * Must be called before callbacks that create items, since addSymbol and processFunction use the
   * host without a null check.
   */
  @Override
  public void setProcessingHost(JSSymbolUtil.JavaScriptSymbolProcessingHost processingHost) {
    myProcessingHost = processingHost;
  }

  /**
   * Convenience overload that always treats the reference as final.
   */
  private final @Nullable MyJSNamedElementIndexItem addSymbol(int nameId, PsiElement element, JSNamedElementIndexItemBase.NamedItemType type, JSNamespace namespace) {
    return addSymbol(nameId, element, type, namespace, true);
  }

  private final @Nullable MyJSNamedElementIndexItem addSymbol(int nameId, PsiElement element, JSNamedElementIndexItemBase.NamedItemType type, JSNamespace namespace,
                         boolean finalReference) {
    // A -1 name id creates no item and returns null, so callers that use the result must check it.
    if (nameId == -1) {
      return null;
    }
    // Items are keyed by the element's text offset. The cast below assumes createItem returns a
    // MyJSNamedElementIndexItem.
    JSNamedElementIndexItem myElement = ourIndexEntry.createItem(element.getTextOffset(), nameId, type);

    final MyJSNamedElementIndexItem proxy = (MyJSNamedElementIndexItem)myElement;

    // Copies the host's pending state onto the item, then clears it so the next item starts clean.
    if (finalReference) {
      proxy.setDeprecated(myProcessingHost.isCurrentItemDeprecated());
      proxy.setProperty(JSNamedElementIndexItem.Property.Constant, myProcessingHost.isCurrentItemConstant());
      proxy.setAccessType(myProcessingHost.getAccessType());


      if (myProcessingHost.isCurrentItemStatic()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Static, true);
      }

      String browserType = myProcessingHost.getBrowser();

      // The browser name is lowercased before comparison, so "IE" marks an IE-specific symbol.
      // Values other than ie, gecko and opera mark nothing.
      if (browserType != null) {
        browserType = browserType.toLowerCase();
        if (browserType.equals("ie")) ourIndexEntry.markIESpecificSymbol(myElement);
        else if (browserType.equals("gecko")) ourIndexEntry.markGeckoSpecificSymbol(myElement);
        else if (browserType.equals("opera")) ourIndexEntry.markOperaSpecificSymbol(myElement);
      }
      myProcessingHost.resetState();
    }

    // Fill info in index
    if ( BaseJSSymbolProcessor.isRealFunctionSymbol(type) &&
         element instanceof JSFunction
    ) {
      // Real function symbols get accessor, constructor, override and arguments flags, plus their
      // declared return type as the element type.
      JSFunction function = (JSFunction)element;
      String elementType = function.getReturnTypeString();

      if (function.isGetProperty()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.GetFunction, true);
      }

      if (function.isSetProperty()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.SetFunction, true);
      }

      // A constructor's return type is dropped, so no element type is stored for it.
      if (function.isConstructor()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Constructor, true);
        elementType = null;
      }

      if (function.isOverride()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Override, true);
      }

      if (function.isReferencesArguments()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.ReferencesArguments, true);
      }

      // Empty type strings are never stored, here or in the branches below.
      if (elementType != null && elementType.length() > 0) {
        ourIndexEntry.setElementType(proxy, elementType);
      }

      saveModifiersFromAttrList(proxy, function);
    } else if ( (type == JSNamedElementIndexItemBase.NamedItemType.Variable ||
                 type == JSNamedElementIndexItemBase.NamedItemType.Parameter ||
                 type == JSNamedElementIndexItemBase.NamedItemType.MemberVariable) &&
                element instanceof JSVariable
              ) {
      // Declared variables, parameters and member variables take their type from the declaration
      // itself.
      JSVariable variable = (JSVariable)element;

      String elementType = variable.getTypeString();
      if (elementType != null && elementType.length() > 0) {
        ourIndexEntry.setElementType(proxy, elementType);
      }

      // For parameters, the initializer text is kept along with the optional and rest flags. The
      // cast assumes that a JSVariable reaching here with Parameter kind is a JSParameter.
      if (type == JSNamedElementIndexItemBase.NamedItemType.Parameter) {
        elementType = variable.getInitializerText();
        if (elementType != null && elementType.length() > 0) {
          ourIndexEntry.setInitializerText(proxy, elementType);
        }

        proxy.setOptionalParameter( ((JSParameter)element).isOptional() );
        proxy.setRestParameter( ((JSParameter)element).isRest() );
      }

      saveModifiersFromAttrList(proxy,variable);
    } else if ( (type == JSNamedElementIndexItemBase.NamedItemType.Definition &&
                 element instanceof JSDefinitionExpression) ||
                type == JSNamedElementIndexItemBase.NamedItemType.ImplicitVariable ||
                type == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction ||
                type == JSNamedElementIndexItemBase.NamedItemType.Property
      ) {
      // The type is tried in order: the host's current type, then the documented return type
      // (implicit functions only), then the documented type, then a guess for definitions.
      String elementType = myProcessingHost.getCurrentItemType();

      if (elementType == null && type == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction) {
        elementType = JSDocumentationUtils.findReturnType(element);
      }

      if (elementType == null) {
        elementType = JSDocumentationUtils.findType(element);
      }

      if (elementType == null && type == JSNamedElementIndexItemBase.NamedItemType.Definition)  {
        // guess primitive type
        PsiElement parent = element.getParent();
        // The guess reads only the right side of an assignment. For example, x = [1, 2] with no
        // documentation gives "Array", x = 5 gives "number", and a quoted literal gives "string".
        // Other right sides stay untyped.
        if (parent instanceof JSAssignmentExpression) {
          final JSExpression operand = ((JSAssignmentExpression)parent).getROperand();

          if (operand instanceof JSArrayLiteralExpression) {
            elementType = "Array";
          } else if (operand instanceof JSLiteralExpression) {
            JSLiteralExpression literalExpression = (JSLiteralExpression)operand;

            if (literalExpression.isQuotedLiteral())  elementType = "string";
            else if (literalExpression.isNumericLiteral()) elementType = "number";
            else if (literalExpression.isRegExpLiteral()) elementType = "RegExp";
          }
        }
        // Marks types that came from the guess rather than from the host or documentation.
        if (elementType != null) proxy.setTypeWasGuessed(true);
      }

      if (elementType != null && elementType.length() > 0) {
        ourIndexEntry.setElementType(proxy, elementType);
      }
    } else if (type == JSNamedElementIndexItemBase.NamedItemType.Clazz) {
      // The Clazz kind assumes the element is a JSClass; it records the dynamic modifier and
      // whether the class is an interface.
      final JSClass clazz = (JSClass)element;
      final JSAttributeList attributeList = clazz.getAttributeList();

      if (attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.DYNAMIC)) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Dynamic, true);
      }

      if (clazz.isInterface()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Interface, true);
      }
    }

    // A uniqueness check is requested only for definition expressions, properties and implicit
    // namespaces. All other items are added without it.
    boolean toCheckUniqueness = element instanceof JSDefinitionExpression || element instanceof JSProperty || type == JSNamedElementIndexItemBase.NamedItemType.ImplicitNamespace;
    JSIndexEntry.doAddNamedItemProxy(nameId, myElement, toCheckUniqueness, namespace, ourIndexEntry);
    return proxy;
  }

  /**
   * Adds the name found for nameId to symbolNames unless it is null or empty, and always returns
   * true.
   */
  private boolean processImplicit(int nameId) {
    final String name = JavaScriptIndex.getStringByIndexStatic(nameId);

    if (name != null && name.length() > 0) {
      myIndexContent.symbolNames.put(name, null);
    }
    return true;
  }
}
