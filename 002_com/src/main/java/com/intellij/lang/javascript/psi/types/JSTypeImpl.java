/*
 * Represents a named type, kept as raw text together with the source it was written in. createType
 * normalizes the text and returns the shared any or no-type value, a primitive type, or a new
 * instance. The resolved text is derived on demand from generic arguments bound in the source or
 * from imports in scope, and it drives class lookup, equivalence and assignability. The
 * assignability check caches per-instance results in the ProcessingContext under this object.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptEnum;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSFunctionImpl;
import com.intellij.lang.javascript.psi.resolve.JSImportHandlingUtil;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeImpl extends JSTypeBaseImpl implements JSType {
  @NotNull
  private final String type;

  private JSTypeImpl(@NotNull String type, @Nullable JSTypeSource source) {
    super(source);
    this.type = new String(type);
  }

  @NotNull
  public static JSType createType(@Nullable String typeString, @Nullable JSTypeSource source) {

    // Null or empty text gives NO_TYPE and a star gives ANY; any maps to ANY only for TypeScript
    // sources and is otherwise kept as an ordinary name.
    if(StringUtil.isEmpty(typeString)) return NO_TYPE;
    else if("*".equals(typeString)) return ANY;
    else if (source != null && source.getLanguage() == JSTypeSource.SourceLanguage.TS && "any".equals(typeString)) return ANY;

    // When there is a scope, names in files outside the ECMAScript L4 language family are mapped
    // through getInstanceNameByType. The source is also rebuilt around the scope's counterpart in
    // the original tree, keeping its language and flags.
    if (source != null && source.getScope() != null) {
      final PsiFile file = PsiTreeUtil.getParentOfType(source.getScope(), PsiFile.class);

      if (file != null && !file.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
        typeString = JSTypeEvaluateManager.getInstanceNameByType(typeString);
      }

      final PsiElement scopeInOriginalTree = JSTypeUtils.getScopeInOriginalTree(source.getScope());
      if (scopeInOriginalTree != source.getScope()) {
        source = new JSTypeSource(scopeInOriginalTree, source.getLanguage(), source.isExplicitlyDeclared(), source.isStrictlyInstanceType());
      }
    }

    final JSType primitiveType = JSPrimitiveTypeImpl.getPrimitiveType(typeString, source);
    return primitiveType != null ? primitiveType : new JSTypeImpl(typeString, source);
  }

  @Nullable
  public JSClass resolveClass() {
    final String qualifiedType = getResolvedTypeText();
    return resolveClass(qualifiedType);
  }

  /**
   * Class lookup is tried only for TypeScript and ECMA sources; other sources always resolve no
   * class.
   */
  private JSClass resolveClass(String qualifiedType) {
    if (!isTypeScript() && !isEcma()) {
      return null;
    }

    final PsiElement clazz = JSResolveUtil.findType(qualifiedType, getScope(), true);
    if (clazz instanceof JSClass) return (JSClass)clazz;
    return null;
  }

  /**
   * A generic argument bound in the source for this name wins, so T bound to number gives number's
   * resolved text. Otherwise the name is resolved against imports visible from the scope, and
   * without a scope the raw text is returned.
   */
  @Nullable
  public String getResolvedTypeText() {
    final JSTypeSource source = getSource();
    if (source != null) {
      final JSType genericTypeArgument = source.getGenericTypeArgument(type);
      if (genericTypeArgument != null) {
        return genericTypeArgument.getResolvedTypeText();
      }
    }

    final PsiElement scope = getScope();
    if (scope != null && type != null) {
      return JSImportHandlingUtil.resolveTypeName(type, scope);
    }
    return type;
  }

  /**
   * Takes a variable's declared type, or a function's return type as seen from the context's
   * original-tree scope; any other element gives null.
   */
  @Nullable
  public static JSType fromElement(final PsiElement element, final PsiElement context) {
    JSType type = null;

    if (element instanceof JSVariable) {
      type = ((JSVariable)element).getType();
    }
    else if (element instanceof JSFunction) {
      type = JSFunctionImpl.getReturnTypeInContext((JSFunction)element, JSTypeUtils.getScopeInOriginalTree(context));
    }
    return type;
  }

  public String getTypeText() {
    return type;
  }

  /**
   * Serialized text marks a generic parameter with percent signs, so T becomes %T%; presentable
   * text is shortened against the scope when there is one.
   */
  public String getTypeText(TypeTextFormat format) {
    if (format == TypeTextFormat.RESOLVED) return getResolvedTypeText();
    if (format == TypeTextFormat.SERIALIZED && isGenericParameter()) return '%' + getTypeText() + '%';
    if (format == TypeTextFormat.PRESENTABLE && getScope() != null) {
      return JSResolveUtil.getShortenedType(getTypeText(), getScope());
    }
    return getTypeText();
  }

  public boolean isMatchedByTypeText(String typeText) {
    return type.equals(typeText);
  }

  /**
   * Keys into the per-instance cache map for the qualified name and the resolved class.
   * NULL_PSI_ELEMENT stands for a lookup that found no class, so that lookup is not retried.
   */
  static private Key<String> ourQualifiedTypeNameKey = Key.create("qualified.type.name");
  static private Key<PsiElement> ourResolvedTypeKey = Key.create("resolved.type");

  /**
   * The decision runs in this order: generic binding, typedefs on either side, the shared common
   * checks, then class-based rules. A TypeScript interface compares structurally, either against a
   * record type or against a type built from the element's class, and an enum accepts numbers.
   * Elements known only by name, and primitive elements, are checked through the indexed
   * hierarchy, and two classes are checked through inheritance.
   */
  public boolean isDirectlyAssignableType(JSType elementType, ProcessingContext processingContext) {
    Map<Key, Object> cachesMap = (Map<Key, Object>)processingContext.get(this);
    if (cachesMap == null) {
      cachesMap = new THashMap<Key, Object>();
      processingContext.put(this, cachesMap);
    }

    String qName = ourQualifiedTypeNameKey.get(cachesMap);
    if (qName == null) {
      qName = getResolvedTypeText();
      ourQualifiedTypeNameKey.set(cachesMap, qName);
    }

    if (isGenericParameter()) {
      return JSTypeCastUtil.isGenericArgumentAssignable(this, elementType, processingContext);
    }

    PsiElement element = getScope();
    JSType typedefValue;
    if (isExplicitlyDeclared() && !isEcma() && (typedefValue = JSTypeEvaluateManager.getTypedefValue(element, qName)) != null) {
      // direct explicitly typedefs analysis
      return typedefValue.isDirectlyAssignableType(elementType, processingContext);
    }

    // An explicitly declared non-ECMA element that names a typedef is replaced by its value and
    // the check runs again, looking it up in the element's scope or else this type's scope.
    if (elementType instanceof JSTypeImpl && ((JSTypeImpl)elementType).isExplicitlyDeclared() && !((JSTypeImpl)elementType).isEcma()) {
      final JSTypeImpl elementTypeImpl = ((JSTypeImpl)elementType);
      JSType elementTypedefValue = JSTypeEvaluateManager
        .getTypedefValue(elementTypeImpl.getScope() != null ? elementTypeImpl.getScope() : element, elementTypeImpl.getResolvedTypeText());
      if (elementTypedefValue != null) {
        return isDirectlyAssignableType(elementTypedefValue, processingContext);
      }
    }

    JSTypeCastUtil.AssignableResult assignableResult = JSTypeCastUtil.isDirectlyAssignableTypeCommon(this, elementType, processingContext);
    // Only a strict answer is final; a possibly-not-assignable answer goes on to class resolution
    // below.
    if (assignableResult.isStrict()) return assignableResult.isAssignable();

    PsiElement type = ourResolvedTypeKey.get(cachesMap);
    JSClass clazz = null;

    if (type == null) {
      type = resolveClass(qName);
      ourResolvedTypeKey.set(cachesMap, type != null? type:PsiUtilCore.NULL_PSI_ELEMENT);
    } else if (type == PsiUtilCore.NULL_PSI_ELEMENT) {
      type = null;
    }

    if (type instanceof JSClass) clazz = (JSClass) type;

    JSClass otherType = elementType.resolveClass();
    // An interface that meets neither a record type nor a class-resolvable element falls through
    // to the name and class rules below.
    if (clazz instanceof TypeScriptInterface) {
      if (elementType instanceof JSRecordTypeImpl) {
        final TypeScriptObjectType body = ((TypeScriptInterface)clazz).getBody();
        final JSType interfaceType = TypeScriptTypeParser.buildTypeFromTypeScript(body);
        return interfaceType.isDirectlyAssignableType(elementType, processingContext);
      }
      if (otherType != null) {
        final TypeScriptObjectType body = ((TypeScriptInterface)clazz).getBody();
        final JSType interfaceType = TypeScriptTypeParser.buildTypeFromTypeScript(body);
        final JSType jsClassType = TypeScriptTypeParser.buildTypeFromClass(otherType);
        return interfaceType.isDirectlyAssignableType(jsClassType, processingContext);
      }
    } else if (clazz instanceof TypeScriptEnum) {
      if (elementType instanceof JSPrimitiveTypeImpl.JSNumberType) return true;
    }

    if ((otherType == null && elementType instanceof JSTypeImpl) || elementType instanceof JSPrimitiveTypeImpl) {
      return JSTypeCastUtil.isParentInTypeHierarchy(qName, elementType.getResolvedTypeText(), element);
    }

    if (otherType != null && clazz != null) return JSInheritanceUtil.isParentClass(otherType, clazz, false, otherType);
    // When this side resolves to no class, the element is accepted.
    return clazz == null;
  }

  /**
   * A generic parameter whose binding succeeds is equivalent at once; otherwise the shared check
   * decides.
   */
  public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
    if (isGenericParameter() &&
        JSTypeCastUtil.isGenericArgumentAssignable(this, type, processingContext)) {
      return true;
    }

    return JSTypeCastUtil.isEquivalentCommon(this, type, processingContext);
  }

  /**
   * True only when the source declares this exact text as one of its generic parameters, so a type
   * without a source is never generic.
   */
  public boolean isGenericParameter() {
    final JSTypeSource source = getSource();
    if (source == null) {
      return false;
    }
    return source.hasGenericParameter(getTypeText());
  }

  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSTypeImpl(this);
  }

  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
  }
}
