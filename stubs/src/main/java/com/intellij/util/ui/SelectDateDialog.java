package com.intellij.util.ui;

import java.awt.Component;
import java.util.Date;

/** Stand-in for com.intellij.util.ui.SelectDateDialog: a dialog to pick a date; the stand-in host shows no dialogs, so it is never OK. */
public class SelectDateDialog {
  private Date myDate = new Date();
  private boolean myOK;

  public SelectDateDialog(Component parent) {
  }

  public void setDate(Date date) { myDate = date; }

  public Date getDate() { return myDate; }

  public void show() { }

  public boolean isOK() { return myOK; }
}
