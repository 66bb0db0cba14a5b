package com.intellij.ide.actions;

/** Stand-in for com.intellij.ide.actions.CreateFileFromTemplateDialog: only what this project calls, see stubs/README.md. */
public class CreateFileFromTemplateDialog {
  /** Collects the dialog's title and the kinds of file it offers (name, icon, template). */
  public static class Builder {
    private String myTitle;
    private final java.util.List<String[]> myKinds = new java.util.ArrayList<String[]>();

    public Builder setTitle(String title) {
      myTitle = title;
      return this;
    }

    /**
     * Drops the icon, which the platform's dialog shows beside the kind.
     */
    public Builder addKind(String kind, javax.swing.Icon icon, String templateName) {
      myKinds.add(new String[]{kind, templateName});
      return this;
    }

    public String getTitle() { return myTitle; }

  }
}
