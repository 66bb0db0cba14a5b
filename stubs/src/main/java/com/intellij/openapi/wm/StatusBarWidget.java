// Stand-in for the host's com.intellij.openapi.wm.StatusBarWidget.
package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.StatusBarWidget: a widget of the status bar, known by its ID. */
public interface StatusBarWidget extends com.intellij.openapi.Disposable {
  String ID();

  WidgetPresentation getPresentation(PlatformType type);

  void install(StatusBar statusBar);

  interface WidgetPresentation {
  }

  enum PlatformType {
    DEFAULT, MAC
  }

  /** The border the host's widgets share. */
  class WidgetBorder extends javax.swing.border.EmptyBorder {
    public static final WidgetBorder INSTANCE = new WidgetBorder();

    public WidgetBorder() {
      super(0, 2, 0, 2);
    }
  }
}
