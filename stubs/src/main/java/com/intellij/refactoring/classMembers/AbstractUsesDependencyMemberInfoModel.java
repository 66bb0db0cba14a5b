package com.intellij.refactoring.classMembers;

/**
 * Stand-in for com.intellij.refactoring.classMembers.AbstractUsesDependencyMemberInfoModel: only what this project
 * calls, see stubs/README.md. Dependencies between members are not analysed here: every member is OK unless a
 * subclass's doCheck says otherwise.
 */
public abstract class AbstractUsesDependencyMemberInfoModel<T0, T1, T2> extends DependencyMemberInfoModel<T0, T2> {
  public static final int OK = 0;
  public static final int WARNING = 1;
  public static final int ERROR = 2;

  protected final T1 myClass;
  protected T1 mySuperClass;
  private final boolean myRecursive;

  public AbstractUsesDependencyMemberInfoModel(T1 aClass, T1 superClass, boolean recursive) {
    myClass = aClass;
    mySuperClass = superClass;
    myRecursive = recursive;
  }

  public void setSuperClass(T1 superClass) { mySuperClass = superClass; }


  @Override
  public int checkForProblems(T2 member) { return doCheck(member, OK); }

  protected abstract int doCheck(T2 member, int problem);
}
