/*
 * Wraps the members of a JavaScript class (fields, methods, and the interfaces it implements or
 * extends) as selectable entries for member-moving refactorings. extractClassMembers walks a class
 * and builds entries through a caller-supplied filter, and extractStaticMembers and
 * extractSameMembers layer their own filters on top of it. A getter and setter with the same name
 * are treated as one unit: the setter gets no entry of its own when a getter exists, the getter is
 * checked when its setter is selected, and getSelected appends the setter next to a checked
 * getter. Result lists can be sorted so that interface entries come first, ordered by name,
 * followed by members in source order.
 */
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.classMembers.MemberInfoBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class JSMemberInfo extends MemberInfoBase<JSAttributeListOwner> {
  /**
   * True only for an interface entry taken from an interface's extends list. It is false for
   * fields, for methods, and for entries taken from a class's implements list.
   */
  private final boolean myExtendsList;

  private JSMemberInfo(JSVariable field) {
    super(field);
    myExtendsList = false;
    // A member with no attribute list counts as non-static.
    isStatic = field.getAttributeList() != null && field.getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC);
    displayName = JSFormatUtil.formatField(field, 7);
    // Fields neither override nor implement anything, so the flag stays unset.
    overrides = null;
  }

  private JSMemberInfo(JSFunction method) {
    super(method);
    myExtendsList = false;
    isStatic = method.getAttributeList() != null && method.getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC);
    displayName = JSFormatUtil.formatMethod(method, 263, 7);
    overrides = determineOverrides(method);
  }

  /**
   * The override check runs first, so a method that both overrides and implements reports true.
   * False means it only implements an interface method, and null means neither applies.
   */
  @Nullable
  private static Boolean determineOverrides(JSFunction method) {
    if (!JSInheritanceUtil.findNearestOverriddenMethods(method).isEmpty()) return true;
    if (!JSInheritanceUtil.findImplementedMethods(method).isEmpty()) return false;
    return null;
  }

  private JSMemberInfo(JSClass aClass, boolean extendsNotImplements) {
    super(aClass);
    // Only interfaces are wrapped this way. The flag chooses between the "extends" and
    // "implements" message keys.
    assert aClass.isInterface();
    myExtendsList = extendsNotImplements;
    //noinspection HardCodedStringLiteral
    displayName = RefactoringBundle.message(extendsNotImplements ? "member.info.extends.0" : "member.info.implements.0", aClass.getName());
    overrides = Boolean.FALSE;
  }

  /**
   * The wrapper rejects interface entries and non-static members before the caller's filter runs,
   * so that filter only ever sees static fields and methods.
   */
  public static void extractStaticMembers(final JSClass clazz, List<JSMemberInfo> result, final Filter<JSAttributeListOwner> filter) {
    extractClassMembers(clazz, result, new Filter<JSAttributeListOwner>() {
      public boolean includeMember(JSAttributeListOwner member) {
        return member instanceof JSVariable || member instanceof JSFunction ?
               member.getAttributeList() != null &&
               member.getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC) && filter.includeMember(member) : false;
      }
    });
  }

  public static void extractClassMembers(JSClass clazz, List<JSMemberInfo> result, Filter<JSAttributeListOwner> filter) {
    // The constructor flag is clazz.isInterface(), so each entry records which of the two lists it
    // came from.
    JSReferenceList interfacesList = clazz.isInterface() ? clazz.getExtendsList() : clazz.getImplementsList();
    if (interfacesList != null) {
      for (JSClass anInterface : interfacesList.getReferencedClasses()) {
        if (filter.includeMember(anInterface)) {
          result.add(new JSMemberInfo(anInterface, clazz.isInterface()));
        }
      }
    }
    for (JSFunction method : clazz.getFunctions()) {
      if (method.getKind() != JSFunction.FunctionKind.CONSTRUCTOR) {
        // Skips a setter whose getter exists, so a property yields one entry. getSelected and
        // setChecked restore the pairing.
        if (!method.isSetProperty() || clazz.findFunctionByNameAndKind(method.getName(), JSFunction.FunctionKind.GETTER) == null) {
          // A method from a file other than the class's own is kept only when that file has a
          // non-null context.
          if (method.getContainingFile().getContext() != null || method.getContainingFile().equals(clazz.getContainingFile())) {
            if (filter.includeMember(method)) {
              result.add(new JSMemberInfo(method));
            }
          }
        }
      }
    }
    // Fields are added after methods, so the result holds interfaces, then methods, then fields.
    for (JSVariable field : clazz.getFields()) {
      if (filter.includeMember(field)) {
        result.add(new JSMemberInfo(field));
      }
    }
  }

  public boolean isExtendsNotImplements() {
    return myExtendsList;
  }

  /**
   * Marks the entry checked when its member is in the selection. A getter is also checked when the
   * same-named setter of its containing class is selected, because the setter has no entry of its
   * own.
   */
  public void setChecked(Collection<JSElement> selected) {
    final JSAttributeListOwner member = getMember();
    setChecked(selected.contains(member) || ((member instanceof JSFunction) && ((JSFunction)member).isGetProperty() &&
                            selected.contains(JSUtils.getMemberContainingClass(member).findFunctionByNameAndKind(member.getName(), JSFunction.FunctionKind.SETTER))));
  }

  public static JSMemberInfo[] getSelected(JSMemberInfo[] memberInfos, JSClass clazz, Condition<JSMemberInfo> filter) {
    return getSelected(Arrays.asList(memberInfos), clazz, filter);
  }

  /**
   * Keeps entries that pass the filter and are checked. After each checked getter it appends a
   * fresh, checked entry for clazz's setter of the same name. For example, a checked getter "x"
   * with a setter "x" yields [getter x, setter x].
   */
  public static JSMemberInfo[] getSelected(Collection<JSMemberInfo> memberInfos, JSClass clazz, Condition<JSMemberInfo> filter) {
    ArrayList<JSMemberInfo> result = new ArrayList<JSMemberInfo>();
    for (JSMemberInfo memberInfo : memberInfos) {
      if (filter.value(memberInfo) && memberInfo.isChecked()) {
        result.add(memberInfo);
        final JSAttributeListOwner member = memberInfo.getMember();
        if ((member instanceof JSFunction) && ((JSFunction)member).isGetProperty()) {
          final JSFunction setter = clazz.findFunctionByNameAndKind(member.getName(), JSFunction.FunctionKind.SETTER);
          if (setter != null) {
            final JSMemberInfo setterInfo = new JSMemberInfo(setter);
            setterInfo.setChecked(true);
            result.add(setterInfo);
          }
        }
      }
    }
    return result.toArray(new JSMemberInfo[result.size()]);
  }

  /**
   * Returns members in the input order, filtered by the isStatic flag stored on each entry.
   */
  public static Collection<JSAttributeListOwner> getStatics(JSMemberInfo[] members) {
    final Collection<JSAttributeListOwner> staticMembers = new ArrayList<JSAttributeListOwner>();
    for (JSMemberInfo memberInfo : members) {
      if (memberInfo.isStatic()) {
        staticMembers.add(memberInfo.getMember());
      }
    }
    return staticMembers;
  }

  public static void sortByOffset(final JSMemberInfo[] memberInfos) {
    Arrays.sort(memberInfos, BY_OFFSET_COMPARATOR);
  }

  public static void sortByOffset(final List<JSMemberInfo> memberInfos) {
    Collections.sort(memberInfos, BY_OFFSET_COMPARATOR);
  }

  /**
   * Interface entries sort ahead of every field and method and compare among themselves by name.
   * Other members compare by text offset, so offsets 120 and 40 give 80 and the member at 40 comes
   * first.
   */
  private static final Comparator<JSMemberInfo> BY_OFFSET_COMPARATOR = new Comparator<JSMemberInfo>() {
    public int compare(final JSMemberInfo o1, final JSMemberInfo o2) {
      final JSAttributeListOwner member1 = o1.getMember();
      final JSAttributeListOwner member2 = o2.getMember();
      if (member1 instanceof JSClass && member2 instanceof JSClass) {
        return Comparing.compare(member1.getName(), member2.getName());
      }
      if (member1 instanceof JSClass) {
        return -1;
      }
      if (member2 instanceof JSClass) {
        return 1;
      }
      return member1.getTextOffset() - member2.getTextOffset();
    }
  };

  /**
   * Collects entries of `from` whose counterparts in originalClass were selected. A function is
   * looked up in originalClass by name and kind, and a field by name. The member found there must
   * be one of the selected members.
   */
  public static void extractSameMembers(final JSClass from,
                                        final JSClass originalClass,
                                        final JSMemberInfo[] originalClassSelectedMembers,
                                        final List<JSMemberInfo> result) {
    final HashSet<JSAttributeListOwner> selectedMembers = new HashSet<JSAttributeListOwner>();
    for (JSMemberInfo originalMember : originalClassSelectedMembers) {
      selectedMembers.add(originalMember.getMember());
    }
    extractClassMembers(from, result, new Filter<JSAttributeListOwner>() {
      public boolean includeMember(final JSAttributeListOwner member) {
        if (member instanceof JSFunction) {
          return selectedMembers.contains(originalClass.findFunctionByNameAndKind(member.getName(), ((JSFunction)member).getKind()));
        }
        else if (member instanceof JSVariable) {
          return selectedMembers.contains(originalClass.findFieldByName(member.getName()));
        }
        else if (member instanceof JSClass) {
          // Interfaces are matched by equivalence rather than by the same object.
          return JSPsiImplUtils.containsEquivalent(selectedMembers, member);
        }
        // Any other member type is logged as an error and left out.
        LOG.error(member);
        return false;
      }
    });
  }
}
