// Stand-in for the host's com.intellij.ide.util.MemberChooser: only what this project calls, see stubs/README.md.
package com.intellij.ide.util;

import com.intellij.codeInsight.generation.ClassMember;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A dialog listing members to choose from; without a screen every member counts as chosen. */
public class MemberChooser<T extends ClassMember> extends DialogWrapper {
  private final List<T> myElements;
  private List<T> mySelectedElements;
  private boolean myCopyJavadocVisible = true;

  public MemberChooser(T[] elements, boolean allowEmptySelection, boolean allowMultiSelection, Project project) {
    super(project, true);
    myElements = elements == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(elements));
    mySelectedElements = new ArrayList<T>(myElements);
  }

  public void setCopyJavadocVisible(boolean visible) { myCopyJavadocVisible = visible; }



  public List<T> getSelectedElements() { return mySelectedElements; }
}
