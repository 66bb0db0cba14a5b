/*
 * Wraps one Ruby class member for the member-selection refactorings. When it is made, it fixes
 * whether the member is static, the name shown for it and a copy of its source text. The table and
 * storage classes read these infos, and the checked state lives in the inherited base.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.refactoring.classMembers.MemberInfoBase;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;

/**
 * A member of a Ruby class or module offered by the class refactorings: a method, a constant or a
 * variable. Singleton (class-level) methods count as static members.
 */
public class RubyMemberInfo extends MemberInfoBase<RPsiElement> {
  private final String myText;

  public RubyMemberInfo(final RPsiElement member) {
    this(member, member instanceof RSingletonMethod);
  }

  public RubyMemberInfo(final RPsiElement member, final boolean isStatic) {
    super(member);
    this.isStatic = isStatic;
    final String name = member.getName();
    // A singleton method foo with isStatic true shows as "self.foo". The same method passed with
    // isStatic false, or any other member, shows as its bare name.
    this.displayName = isStatic && member instanceof RSingletonMethod ? "self." + name : name;
    this.overrides = null;
    myText = member.getText();
  }

  /** The member's source text as it was when the info was made (it stays after the member is removed). */
  public String getText() {
    return myText;
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
