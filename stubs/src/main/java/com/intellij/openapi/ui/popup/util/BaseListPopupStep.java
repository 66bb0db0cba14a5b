// Stand-in for the host's com.intellij.openapi.ui.popup.util.BaseListPopupStep: a list popup step over given values.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.ListSeparator;
import com.intellij.openapi.ui.popup.PopupStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.swing.Icon;

public class BaseListPopupStep<T> implements ListPopupStep<T> {
  private String myTitle;
  private List<T> myValues;
  private List<Icon> myIcons;
  private int myDefaultOptionIndex = -1;

  public BaseListPopupStep() { this(null, Collections.<T>emptyList()); }
  public BaseListPopupStep(String title, T[] values) { this(title, Arrays.asList(values)); }
  public BaseListPopupStep(String title, List<? extends T> values) { this(title, values, Collections.<Icon>emptyList()); }
  public BaseListPopupStep(String title, T[] values, Icon[] icons) { this(title, Arrays.asList(values), Arrays.asList(icons)); }
  public BaseListPopupStep(String title, List<? extends T> values, List<Icon> icons) { init(title, values, icons); }

  protected final void init(String title, List<? extends T> values, List<Icon> icons) {
    myTitle = title;
    myValues = new ArrayList<T>(values);
    myIcons = icons;
  }

  public String getTitle() { return myTitle; }
  public List<T> getValues() { return myValues; }
  public PopupStep onChosen(T selectedValue, boolean finalChoice) { return FINAL_CHOICE; }
  public Icon getIconFor(T value) {
    int index = myValues.indexOf(value);
    return myIcons != null && index >= 0 && index < myIcons.size() ? myIcons.get(index) : null;
  }
  public String getTextFor(T value) { return String.valueOf(value); }
  public ListSeparator getSeparatorAbove(T value) { return null; }
  public boolean isSelectable(T value) { return true; }
  public boolean hasSubstep(T selectedValue) { return false; }
  public boolean isSpeedSearchEnabled() { return false; }
  public int getDefaultOptionIndex() { return myDefaultOptionIndex; }
  public void setDefaultOptionIndex(int index) { myDefaultOptionIndex = index; }
  /**
   * Runs the runnable at once; the host keeps it and runs it only after the popup closes.
   */
  public PopupStep doFinalStep(Runnable runnable) { if (runnable != null) runnable.run(); return FINAL_CHOICE; }
  public void canceled() { }
}
