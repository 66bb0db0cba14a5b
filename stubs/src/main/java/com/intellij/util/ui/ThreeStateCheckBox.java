// Stand-in for the host's com.intellij.util.ui.ThreeStateCheckBox: a check box with a third, "don't care" state.
package com.intellij.util.ui;

import javax.swing.JCheckBox;

public class ThreeStateCheckBox extends JCheckBox {
  public enum State { SELECTED, NOT_SELECTED, DONT_CARE }

  private State myState = State.NOT_SELECTED;
  private boolean myThirdStateEnabled = true;

  public ThreeStateCheckBox() { }
  public ThreeStateCheckBox(String text) { super(text); }

  /**
   * Only setState changes this here; in the platform, clicks change it too.
   */
  public State getState() { return myState; }
  public void setState(State state) {
    myState = state;
    setSelected(state == State.SELECTED);
  }
  public void setThirdStateEnabled(boolean enabled) { myThirdStateEnabled = enabled; }
}
