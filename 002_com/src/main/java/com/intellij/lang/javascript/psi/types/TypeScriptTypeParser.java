/*
 * Converts TypeScript type syntax into JSType values. Object literal types become record types
 * holding property, method and call/construct signatures. Function types become function types,
 * and array types become array types whose element type is built recursively. Single types are
 * created from their source text, and any other kind maps to NO_TYPE. buildTypeFromClass produces
 * a record type for a class: an interface goes through its body, while any other class has its
 * declarations collected by a resolve processor and turned into properties and method signatures.
 * Every built type carries a JSTypeSource pointing at the element it came from, tagged as
 * TypeScript.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptArrayType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

import org.jetbrains.annotations.NotNull;

public class TypeScriptTypeParser {
  public static @NotNull JSType buildTypeFromTypeScript(@NotNull TypeScriptType type) {
    // One source object is shared by every type built at this level; nested property and element
    // types reach this line again through recursion and get a source for their own element.
    JSTypeSource source = new JSTypeSource(type, JSTypeSource.SourceLanguage.TS, true);

    if (type instanceof TypeScriptObjectType) {
      TypeScriptTypeMember[] members = ((TypeScriptObjectType)type).getTypeMembers();
      JSRecordTypeImpl jsType = new JSRecordTypeImpl(source);

      // Members are added in declaration order; members of kinds other than the three handled here
      // are skipped.
      for (TypeScriptTypeMember member : members) {
        if (member instanceof TypeScriptPropertySignature) {
          TypeScriptType propertyType = ((TypeScriptPropertySignature)member).getType();
          // A property without a type annotation is not added at all, so for a literal with
          // members a and b: string, only b appears in the record.
          if (propertyType != null) {
            jsType.addProperty(member.getName(), buildTypeFromTypeScript(propertyType),
                               ((TypeScriptPropertySignature)member).isOptional());
          }
        }
        else if (member instanceof TypeScriptFunctionSignature) {
          final TypeScriptFunctionSignature functionSignature = (TypeScriptFunctionSignature)member;
          // A method signature is stored as a non-optional property whose value is a function type
          // built from the signature's parameters and return type.
          JSRecordTypeImpl.PropertySignature signature = new JSRecordTypeImpl.PropertySignature(
            functionSignature.getName(),
            JSFunctionTypeImpl.buildFromJSFunction(functionSignature, source),
            false);
          jsType.getTypeMembers().add(signature);
        }
        else if (member instanceof TypeScriptCallSignature) {
          final TypeScriptCallSignature callSignature = (TypeScriptCallSignature)member;
          final JSParameter[] parameters = callSignature.getParameterList().getParameters();

          final JSFunctionTypeImpl functionType = new JSFunctionTypeImpl(source);

          // Parameter types are taken as the JSType the parameter already reports, not rebuilt
          // through this parser.
          for (JSParameter parameter : parameters) {
            functionType.addParameter(parameter.getType());
          }
          final JSType returnType = callSignature.getReturnType();
          // The return type is only set when the signature declares one, leaving the function
          // type's own default otherwise.
          if (returnType != JSType.NO_TYPE) {
            functionType.setReturnType(returnType);
          }

          // The construct flag separates a new(...) signature from a plain call signature inside
          // the same record.
          JSRecordTypeImpl.CallSignature signature = new JSRecordTypeImpl.CallSignature(callSignature.isConstructSignature(), functionType);
          jsType.getTypeMembers().add(signature);
        }
      }

      if (jsType != null) return jsType;
    }
    else if (type instanceof TypeScriptFunctionType) {
      TypeScriptFunctionType functionType = (TypeScriptFunctionType)type;
      JSFunctionTypeImpl jsType = new JSFunctionTypeImpl(source);
      for (JSParameter parameter : functionType.getParameters()) {
        jsType.addParameter(parameter.getType());
      }
      // Unlike the call-signature branch above, the return type is set unconditionally here,
      // NO_TYPE included.
      jsType.setReturnType(functionType.getReturnType());

      if (jsType != null) return jsType;
    }
    else if (type instanceof TypeScriptArrayType) {
      final TypeScriptType arrayBaseType = ((TypeScriptArrayType)type).getType();
      
      // An array whose element type is absent falls back to ANY as the element type.
      final JSType baseType = arrayBaseType != null ? buildTypeFromTypeScript(arrayBaseType) : JSType.ANY;

      JSArrayTypeImpl impl = new JSArrayTypeImpl(baseType, source);
      if (impl != null) return impl;
    }
    else if (type instanceof TypeScriptSingleType) {
      // The type is built from the element's raw text, so a name such as string or a qualified
      // name is resolved by JSTypeImpl rather than by this class.
      JSType singleType = JSTypeImpl.createType(type.getText(), source);
      if (singleType != null) {
        return singleType;
      }
    }
    else {
      JSType noType = JSType.NO_TYPE;
      if (noType != null) return noType;
    }
    // Reached when createType yields null for a single type; every other branch returns before
    // this point.
    throw new IllegalStateException();
  }

  public static @NotNull JSType buildTypeFromClass(JSClass clazz) {
    if (clazz instanceof TypeScriptInterface) {
      // An interface is converted through its body, so its members follow the same rules as an
      // object literal type.
      JSType type = buildTypeFromTypeScript(((TypeScriptInterface)clazz).getBody());
      if (type != null) return type;
    }
    else {
      // With hierarchy processing switched on, processDeclarations feeds the processor the
      // declarations of this class and the classes it extends; the collected elements are read
      // back from getResults.
      ResolveProcessor processor = new ResolveProcessor(null);
      processor.setToProcessHierarchy(true);
      clazz.processDeclarations(processor, ResolveState.initial(), clazz, clazz);
      // The source points at the class and is tagged as TypeScript whatever language the class is
      // written in.
      JSTypeSource source = new JSTypeSource(clazz, JSTypeSource.SourceLanguage.TS, true);

      JSRecordTypeImpl jsType = new JSRecordTypeImpl(source);

      if (processor.getResults() != null) {
        for (PsiElement element : processor.getResults()) {
          if (element instanceof JSVariable) {
            JSVariable variable = (JSVariable)element;
            // A field becomes a property carrying the variable's own JSType and is always marked
            // non-optional.
            jsType.addProperty(variable.getName(), variable.getType(), false);
            //TODO: handle optional
          }
          else if (element instanceof JSFunction) {
            JSFunction function = (JSFunction)element;
            // Every collected function, accessors included, becomes a non-optional property whose
            // type is a function type built from that function.
            jsType.getTypeMembers().add(
              new JSRecordTypeImpl.PropertySignature(function.getName(), JSFunctionTypeImpl.buildFromJSFunction(function, source), false));
            //TOdO: handle optional
          }
        }
      }

      if (jsType != null) return jsType;
    }
    throw new IllegalStateException();
  }
}
