package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.AnActionEvent: only what this project calls, see stubs/README.md. */
public class AnActionEvent {
  private final java.awt.event.InputEvent myInputEvent;
  private final DataContext myDataContext;
  private final String myPlace;
  private final Presentation myPresentation;

  public AnActionEvent() { this(null, null, "", new Presentation()); }
  public AnActionEvent(java.awt.event.InputEvent inputEvent, DataContext dataContext, String place, Presentation presentation) {
    myInputEvent = inputEvent;
    myDataContext = dataContext;
    myPlace = place;
    myPresentation = presentation;
  }
  public AnActionEvent(java.awt.event.InputEvent inputEvent, DataContext dataContext, String place, Presentation presentation,
                       ActionManager actionManager, int modifiers) {
    this(inputEvent, dataContext, place, presentation);
    myModifiers = modifiers;
  }
  private int myModifiers;
  /**
   * Always the singleton: the constructor's actionManager argument is dropped.
   */
  public ActionManager getActionManager() { return ActionManager.getInstance(); }
  public int getModifiers() { return myModifiers; }
  public DataContext getDataContext() { return myDataContext; }
  public <T> T getData(DataKey<T> key) { return key.getData(getDataContext()); }
  public Presentation getPresentation() { return myPresentation; }
  public String getPlace() { return myPlace; }
  public java.awt.event.InputEvent getInputEvent() { return myInputEvent; }
  public com.intellij.openapi.project.Project getProject() { return myDataContext == null ? null : PlatformDataKeys.PROJECT.getData(myDataContext); }
}
