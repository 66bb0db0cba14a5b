package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.StatusBar: the frame's status bar; it keeps the last info text. */
public class StatusBar {
  private String myInfo;

  public void setInfo(String info) {
    myInfo = info;
  }

  public String getInfo() {
    return myInfo;
  }

  private final java.util.Map<String, StatusBarWidget> myWidgets = new java.util.LinkedHashMap<>();
  private javax.swing.JComponent myComponent;

  /** Adds the widget (anchor: where, e.g. "before Position"; it goes when parentDisposable does) and installs it. */
  public void addWidget(StatusBarWidget widget, String anchor, com.intellij.openapi.Disposable parentDisposable) {
    // Ignores anchor and parentDisposable here; the widget stays until removeWidget.
    myWidgets.put(widget.ID(), widget);
    widget.install(this);
  }

  public void removeWidget(String id) {
    StatusBarWidget widget = myWidgets.remove(id);
    if (widget != null) widget.dispose();
  }


  /** The status bar's component. */
  public javax.swing.JComponent getComponent() {
    if (myComponent == null) myComponent = new javax.swing.JPanel();
    return myComponent;
  }
}
