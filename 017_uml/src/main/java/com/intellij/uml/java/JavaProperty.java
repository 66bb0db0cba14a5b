/*
 * Models a JavaBean-style property read from a class's getter and setter methods, for display in a
 * diagram. A property is built from the getter or setter that PropertyUtil reports for its name.
 * Its icon shows whether it can be read, written, or both, and whether it is static. Equality uses
 * only name and type, so getAllProperties returns one entry per property even when a class has
 * both a getter and a setter.
 */
package com.intellij.uml.java;

import com.intellij.ide.structureView.impl.java.PropertyGroup;
import com.intellij.openapi.util.Iconable;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.PropertyUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaProperty implements Iconable {
  private String myName;
  private PsiType myType;
  private Icon myIcon;
  private boolean myDeprecated;
  private boolean myPhysical;
  private final PsiMethod myMethod;

  private JavaProperty(@NotNull PsiMethod method) {
    myMethod = method;
    myName = PropertyUtil.getPropertyName(method);
    myType = PropertyUtil.getPropertyType(method);
    final PsiModifierList modifierList = method.getModifierList();
    final boolean isStatic = modifierList.hasExplicitModifier(PsiModifier.STATIC);
    // Read and write access are checked against the containing class independently of which
    // accessor this object was built from, so a getter-only class gives isRead true and isWrite
    // false.
    boolean isRead = PropertyUtil.findPropertyGetter(method.getContainingClass(), myName, isStatic, false) != null;
    boolean isWrite = PropertyUtil.findPropertySetter(method.getContainingClass(), myName, isStatic, false) != null;

    myIcon = getIcon(isRead, isWrite, isStatic);
    myDeprecated = method.isDeprecated();
    myPhysical = method.isPhysical();
  }

  public PsiMethod getPropertyMethod() {
    return myMethod;
  }

  public boolean isDeprecated() {
    return myDeprecated;
  }

  public boolean isPhysical() {
    return myPhysical;
  }

  @Nullable
  private static Icon getIcon(final boolean isRead, final boolean isWrite, final boolean isStatic) {
    // Example: both getFoo and setFoo exist, non-static, so isRead and isWrite are true and this
    // returns PROPERTY_READ_WRITE_ICON; with neither it returns null.
    if (isRead) {
      if (isWrite) {
        return isStatic ? PropertyGroup.PROPERTY_READ_WRITE_STATIC_ICON : PropertyGroup.PROPERTY_READ_WRITE_ICON;
      } else {
        return isStatic ? PropertyGroup.PROPERTY_READ_STATIC_ICON : PropertyGroup.PROPERTY_READ_ICON;
      }
    } else if (isWrite) {
      return isStatic ? PropertyGroup.PROPERTY_WRITE_STATIC_ICON : PropertyGroup.PROPERTY_WRITE_ICON;
    } else {
      return null;
    }
  }

  public String getName() {
    return myName;
  }

  public PsiType getType() {
    return myType;
  }

  /**
   * The flags are ignored; the icon was fixed at construction.
   */
  public Icon getIcon(int flags) {
    return myIcon;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final JavaProperty property = (JavaProperty) o;

    // Name alone plus type decides equality; the method, icon and flags are not compared.
    if (!myName.equals(property.myName)) return false;
    if (myType != null ? !myType.equals(property.myType) : property.myType != null) return false;

    return true;
  }

  public int hashCode() {
    int result = myName.hashCode();
    result = 31 * result + (myType != null ? myType.hashCode() : 0);
    return result;
  }

  @Nullable
  public static JavaProperty create(final PsiMethod method) {
    final PsiClass containingClass = method.getContainingClass();
    if (containingClass != null) {
      final Map<String, PsiMethod> allProperties = PropertyUtil.getAllProperties(containingClass, true, true, false);
      final String name = PropertyUtil.getPropertyName(method);
      // The property is built from the method PropertyUtil maps to this name, which can differ
      // from the method passed in.
      if (name != null && allProperties.containsKey(name)) {
        return new JavaProperty(allProperties.get(name));
      }
    }
    return null;
  }

  @Nullable
  public static JavaProperty create(@NotNull final PsiField field) {
    final PsiClass cls = field.getContainingClass();
    final PsiModifierList modifierList = field.getModifierList();
    if (modifierList == null || cls == null) return null;

    final boolean isStatic = modifierList.hasModifierProperty(PsiModifier.STATIC);
    // Static fields never produce a property.
    if (isStatic) return null;

    final Map<String, PsiMethod> allProperties = PropertyUtil.getAllProperties(cls, true, true, false);
    for (PsiMethod method : allProperties.values()) {
      // Returns the property of the first accessor whose backing field is this exact field;
      // returns null when none is found.
      if (PropertyUtil.findPropertyFieldByMember(method) == field) return create(method);
    }

    return null;
  }

  public static Collection<JavaProperty> getAllProperties(@NotNull final PsiClass psiClass) {
    // Set semantics collapse a getter and setter for the same name and type into one property;
    // iteration order is unspecified.
    final Set<JavaProperty> properties = new HashSet<JavaProperty>();
    for (PsiMethod method : psiClass.getMethods()) {
      JavaProperty property = JavaProperty.create(method);
      if (property != null) {
        properties.add(property);  
      }
    }
    return properties;
  }
}
