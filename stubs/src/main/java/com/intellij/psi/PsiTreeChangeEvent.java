package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiTreeChangeEvent: only what this project calls, see stubs/README.md. */
public class PsiTreeChangeEvent extends java.util.EventObject {
  public static final String PROP_FILE_NAME = "fileName";
  public static final String PROP_DIRECTORY_NAME = "directoryName";
  public static final String PROP_WRITABLE = "writable";
  public static final String PROP_ROOTS = "roots";

  protected PsiElement myParent;
  protected PsiElement myOldParent;
  protected PsiElement myNewParent;
  protected PsiElement myChild;
  protected PsiElement myOldChild;
  protected PsiElement myNewChild;
  protected PsiFile myFile;
  protected PsiElement myElement;
  protected String myPropertyName;
  protected Object myOldValue;
  protected Object myNewValue;

  public PsiTreeChangeEvent(PsiManager manager) { super(manager); }

  public PsiElement getParent() { return myParent; }
  public PsiElement getOldParent() { return myOldParent; }
  public PsiElement getNewParent() { return myNewParent; }
  public PsiElement getChild() { return myChild; }
  public PsiElement getNewChild() { return myNewChild; }
  public PsiElement getElement() { return myElement; }
  public String getPropertyName() { return myPropertyName; }
  public Object getOldValue() { return myOldValue; }
  public Object getNewValue() { return myNewValue; }
  public PsiFile getFile() { return myFile; }
}
