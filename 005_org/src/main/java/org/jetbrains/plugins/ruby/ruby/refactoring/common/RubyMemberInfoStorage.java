/*
 * Holds the member infos of one source container and, per target container, the list the dialog
 * offers when that target is chosen. Callers fill the instance and static target sets through the
 * live sets the getters return, and register per-target lists with setIntermediateMemberInfos. The
 * lookups then fall back either to the source infos or to nothing, depending on the method.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;

/**
 * The member infos a class refactoring works with: those of the source container, and for each
 * container the members may move to, the infos offered when that container is the target.
 */
public class RubyMemberInfoStorage {
  private final RContainer myClass;
  private final List<RubyMemberInfo> myClassMemberInfos;
  /**
   * Insertion-ordered and free of duplicates, so targets keep the order they were added in; the
   * getters hand out these very sets for filling.
   */
  private final Set<RContainer> myInstanceClasses = new LinkedHashSet<RContainer>();
  private final Set<RContainer> myStaticClasses = new LinkedHashSet<RContainer>();
  private final Map<RContainer, List<RubyMemberInfo>> myIntermediateMemberInfos = new HashMap<RContainer, List<RubyMemberInfo>>();

  public RubyMemberInfoStorage(final RContainer aClass, final List<RubyMemberInfo> classMemberInfos) {
    myClass = aClass;
    myClassMemberInfos = classMemberInfos;
  }

  /** The infos of the source container; for any other container the infos registered for it, else none. */
  public List<RubyMemberInfo> getClassMemberInfos(final RContainer aClass) {
    // Identity comparison, not equals: only the exact container object given to the constructor
    // counts as the source.
    if (aClass == myClass) {
      return myClassMemberInfos;
    }
    final List<RubyMemberInfo> infos = myIntermediateMemberInfos.get(aClass);
    // For an unregistered target T this returns an empty list, while
    // getIntermediateMemberInfosList(T) returns the source infos.
    return infos != null ? infos : Collections.<RubyMemberInfo>emptyList();
  }

  /**
   * The infos offered when members move to the given target: registered ones for that target, else
   * those of the source container.
   */
  public List<RubyMemberInfo> getIntermediateMemberInfosList(final RContainer target) {
    final List<RubyMemberInfo> infos = myIntermediateMemberInfos.get(target);
    return infos != null ? infos : myClassMemberInfos;
  }

  public void setIntermediateMemberInfos(final RContainer target, final List<RubyMemberInfo> infos) {
    // The list is copied, so later changes to the caller's list are not seen; a second call for
    // the same target replaces the first.
    myIntermediateMemberInfos.put(target, new ArrayList<RubyMemberInfo>(infos));
  }

  /** Containers that receive instance members (superclasses and included modules). */
  public Set<RContainer> getInstanceClasses() {
    return myInstanceClasses;
  }

  /** Containers that receive class-level members (extended modules). */
  public Set<RContainer> getStaticClasses() {
    return myStaticClasses;
  }

  /**
   * The infos of the source container whose member the target already has: a method of the same
   * name (and kind) among the target's own methods.
   */
  public List<RubyMemberInfo> getDuplicatedMemberInfos(final RContainer target) {
    final List<RubyMemberInfo> duplicated = new ArrayList<RubyMemberInfo>();
    // A null target yields an empty list rather than an error.
    if (target == null) {
      return duplicated;
    }
    for (RubyMemberInfo info : myClassMemberInfos) {
      // Only methods can be reported; constants and variables of the source are never counted as
      // duplicates.
      if (info.getMember() instanceof RMethod
          && RubyRefactoringUtil.findMethodBySignature(target, (RMethod)info.getMember(), false) != null) {
        duplicated.add(info);
      }
    }
    return duplicated;
  }

  public RContainer getSourceClass() {
    return myClass;
  }
}
