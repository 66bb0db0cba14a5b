/*
 * Represents an object-literal (structural) type as an ordered list of members: named property
 * signatures, call or construct signatures, and index signatures. Builders add or replace
 * properties by name. getTypeText renders the members in insertion order, and
 * isDirectlyAssignableType checks structural compatibility property by property. Index signatures
 * are kept in the list but are skipped by text rendering, assignability and visiting.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSRecordTypeImpl extends JSTypeBaseImpl implements JSType {
  /**
   * Insertion order is kept and decides the order of members in the type text; duplicate names are
   * possible through addProperty.
   */
  private List<TypeMember> myTypeMembers = new ArrayList<TypeMember>(5);

  @Override
  public String getTypeText(TypeTextFormat format) {
    final StringBuilder b = new StringBuilder("{");

    String prefix = "";
    for (TypeMember typeMember : myTypeMembers) {
      b.append(prefix);

      if (typeMember instanceof PropertySignature) {
        PropertySignature property = (PropertySignature) typeMember;
        b.append(property.name);
        if (property.optional) b.append('?');

        if (property.type != null) {
          b.append(": ");
          // Function and composite property types are parenthesized so their text does not run
          // into the next member.
          final boolean appendBrackets =
            property.type instanceof JSFunctionTypeImpl ||
            property.type instanceof JSCompositeTypeImpl;
          if (appendBrackets) b.append("(");
          b.append(property.type.getTypeText(format));
          if (appendBrackets) b.append(")");
        }
      } else if (typeMember instanceof CallSignature) {
        CallSignature call = (CallSignature)typeMember;
        if (call.hasNew) b.append("new ");
        // The construct form adds a "new " prefix before the function text.
        b.append(call.functionType.getTypeText(format, false));
      }
      prefix = ", ";
    }

    b.append("}");
    return b.toString();
  }

  public boolean isMatchedByTypeText(final String typeText) {
    // Exact, case-sensitive match against the resolved text.
    return getResolvedTypeText().equals(typeText);
  }

  public JSClass resolveClass() {
    return null;
  }

  /**
   * Record sources are checked structurally; a function source must fit a call signature; an
   * Object source is always accepted; a TypeScript named type is first turned into a record built
   * from its class.
   */
  public boolean isDirectlyAssignableType(final JSType elementType, ProcessingContext processingContext) {
    if (elementType instanceof JSRecordTypeImpl) {
      final JSRecordTypeImpl recordType = (JSRecordTypeImpl) elementType;
      // When the source has two properties with the same name, the later one wins in this map.
      final Map<String, JSType> recTypeProperties = new THashMap<String, JSType> (recordType.myTypeMembers.size());

      for (TypeMember typeMember : recordType.myTypeMembers) {
        if (typeMember instanceof PropertySignature) {
          recTypeProperties.put(
            ((PropertySignature) typeMember).name,
            ((PropertySignature) typeMember).type
          );
        }
      }

      for (TypeMember typeMember : myTypeMembers) {
        if (typeMember instanceof PropertySignature) {
          final String propName = ((PropertySignature) typeMember).name;

          // A required target property missing from the source fails; a missing optional one
          // passes, because the lookup below returns null and skips the type test.
          if (!recTypeProperties.containsKey(propName) && !((PropertySignature) typeMember).optional) {
            return false;
          } else {
            final JSType recordPropertyType = recTypeProperties.get(propName);

            // Types are compared only when both sides declare one; an untyped property on either
            // side matches anything.
            if (((PropertySignature) typeMember).type != null && recordPropertyType != null &&
                !((PropertySignature)typeMember).type.isDirectlyAssignableType(recordPropertyType, processingContext)
            ) return false;
          }
        }
      }
      return true;
    } else if (elementType instanceof JSFunctionTypeImpl) {
      // Construct signatures are skipped; the first plain call signature that accepts the function
      // type decides true.
      for (TypeMember typeMember : myTypeMembers) {
        if (typeMember instanceof CallSignature &&
            !((CallSignature) typeMember).hasNew &&
            ((CallSignature) typeMember).functionType.isDirectlyAssignableType(elementType, processingContext)) {
          return true;
        }
      }
      return false;
    } else if (elementType instanceof JSPrimitiveTypeImpl.JSObjectType) {
      return true;
    } else if (elementType instanceof JSTypeImpl && ((JSTypeImpl)elementType).isTypeScript()) {
      final JSClass aClass = elementType.resolveClass();

      if (aClass != null) {
        // Recursion on the record built from the class, so the structural rules above apply to
        // class members.
        return isDirectlyAssignableType(TypeScriptTypeParser.buildTypeFromClass(aClass), processingContext);
      }
    }
    // Reached by every other source, and by TypeScript named types that resolve to no class.
    return JSTypeCastUtil.isDirectlyAssignableTypeCommon(this, elementType, processingContext).isAssignable();
  }

  public boolean isEquivalentTo(final JSType type, ProcessingContext processingContext) {
    // Equivalence is by rendered text, so member order matters: {a, b} and {b, a} are not
    // equivalent.
    return type instanceof JSRecordTypeImpl && getTypeText().equals(type.getTypeText());
  }

  public void addProperty(String name, @Nullable JSType type) {
    addProperty(name, type, false);
  }

  /**
   * Always appends, even when the name already exists; hasProperty and findPropertySignature then
   * see only the first one.
   */
  public void addProperty(String name, @Nullable JSType type, boolean optional) {
    PropertySignature signature = new PropertySignature(name, type, optional);
    myTypeMembers.add(signature);
  }

  /**
   * Returns the live list, so callers' changes affect this type.
   */
  public List<TypeMember> getTypeMembers() {
    return myTypeMembers;
  }

  public boolean hasProperty(String name) {
    for (TypeMember typeMember : myTypeMembers) {
      if (typeMember instanceof PropertySignature && name.equals(((PropertySignature)typeMember).name)) return true;
    }
    return false;
  }

  @Nullable
  public PropertySignature findPropertySignature(String name) {
    for (TypeMember typeMember : myTypeMembers) {
      if (typeMember instanceof PropertySignature && name.equals(((PropertySignature)typeMember).name)) {
        return (PropertySignature) typeMember;
      }
    }
    return null;
  }

  /**
   * Replaces the first property with that name in place, keeping its position, or appends when
   * there is none.
   */
  public void setPropertyType(String name, JSType type, boolean optional) {
    for (int i = 0; i < myTypeMembers.size(); ++i) {
      TypeMember typeMember = myTypeMembers.get(i);
      if (typeMember instanceof PropertySignature && name.equals(((PropertySignature)typeMember).name)) {
        PropertySignature signature = new PropertySignature(name, type, optional);
        myTypeMembers.set(i, signature);
        return;
      }
    }
    final PropertySignature signature = new PropertySignature(name, type, optional);
    myTypeMembers.add(signature);
  }

  public static interface TypeMember { }

  public static class PropertySignature implements TypeMember {
    public final String name;
    public final JSType type;
    public final boolean optional;

    public PropertySignature(String name, JSType type, boolean optional) {
      this.name = name;
      this.type = type;
      this.optional = optional;
    }
  }

  /**
   * Stored only; no method here reads these fields.
   */
  public static class IndexSignature implements TypeMember {
    final JSType parameterType;
    final JSType type;

    public IndexSignature(JSType parameterType, JSType type) {
      this.parameterType = parameterType;
      this.type = type;
    }
  }

  public static class CallSignature implements TypeMember {
    final boolean hasNew;
    @NotNull
    final JSFunctionTypeImpl functionType;

    public CallSignature(boolean hasNew, @NotNull JSFunctionTypeImpl functionType) {
      this.hasNew = hasNew;
      this.functionType = functionType;
    }

    public boolean hasNew() {
      return hasNew;
    }

    @NotNull
    public JSFunctionTypeImpl getFunctionType() {
      return functionType;
    }
  }

  public JSRecordTypeImpl(JSTypeSource source) {
    super(source);
  }

  @Override
  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSRecordType(this);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (TypeMember typeMember : myTypeMembers) {
      if (typeMember instanceof PropertySignature) {
        JSType type = ((PropertySignature)typeMember).type;
        if (type != null) type.accept(visitor);
      }
    }
  }
}
