package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.refactoring.classMembers.MemberInfoBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The member infos of a class and of the classes above it, made once per class: what a pull up of members from the
 * class into one of its superclasses lists and checks.
 */
public class JSMemberInfoStorage {
  private final JSClass myClass;
  private final MemberInfoBase.Filter<JSAttributeListOwner> myFilter;
  private final Map<JSClass, List<JSMemberInfo>> myClassToMemberInfos = new HashMap<JSClass, List<JSMemberInfo>>();

  public JSMemberInfoStorage(JSClass aClass, MemberInfoBase.Filter<JSAttributeListOwner> filter) {
    myClass = aClass;
    myFilter = filter;
  }

  /** The infos of the class's own members (and of the interfaces it names) that the filter lets through. */
  public List<JSMemberInfo> getClassMemberInfos(JSClass aClass) {
    List<JSMemberInfo> infos = myClassToMemberInfos.get(aClass);
    if (infos == null) {
      infos = new ArrayList<JSMemberInfo>();
      JSMemberInfo.extractClassMembers(aClass, infos, myFilter);
      myClassToMemberInfos.put(aClass, infos);
    }
    return infos;
  }

  /** The infos of the members of the class and of each superclass below baseClass (baseClass's own not included). */
  public List<JSMemberInfo> getIntermediateMemberInfosList(JSClass baseClass) {
    final List<JSMemberInfo> result = new ArrayList<JSMemberInfo>();
    final Set<JSClass> visited = new HashSet<JSClass>();
    for (JSClass aClass = myClass; aClass != null && aClass != baseClass && visited.add(aClass); aClass = firstSuperClass(aClass)) {
      result.addAll(getClassMemberInfos(aClass));
    }
    return result;
  }

  /** The infos of the members below baseClass that baseClass already has a member of the same name for. */
  public Set<JSMemberInfo> getDuplicatedMemberInfos(JSClass baseClass) {
    final Set<String> names = new HashSet<String>();
    for (JSMemberInfo info : getClassMemberInfos(baseClass)) {
      if (info.getMember().getName() != null) names.add(info.getMember().getName());
    }
    final Set<JSMemberInfo> result = new LinkedHashSet<JSMemberInfo>();
    for (JSMemberInfo info : getIntermediateMemberInfosList(baseClass)) {
      if (names.contains(info.getMember().getName())) result.add(info);
    }
    return result;
  }

  /** The classes and interfaces that baseClass already extends or implements. */
  public Set<JSAttributeListOwner> getExtending(JSClass baseClass) {
    final JSClass[] supers = baseClass.getSupers();
    return supers == null ? Collections.<JSAttributeListOwner>emptySet() : new HashSet<JSAttributeListOwner>(Arrays.asList(supers));
  }

  private static JSClass firstSuperClass(JSClass aClass) {
    final JSClass[] superClasses = aClass.getSuperClasses();
    return superClasses == null || superClasses.length == 0 ? null : superClasses[0];
  }
}
