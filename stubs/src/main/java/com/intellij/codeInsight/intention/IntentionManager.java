package com.intellij.codeInsight.intention;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.intention.IntentionManager: the intentions registered at run time. */
public class IntentionManager {
  private static final IntentionManager ourInstance = new IntentionManager();
  private final List<IntentionAction> myActions = new ArrayList<IntentionAction>();

  public static IntentionManager getInstance() {
    return ourInstance;
  }

  public synchronized void addAction(IntentionAction action) {
    myActions.add(action);
  }

  public synchronized void unregisterIntention(IntentionAction action) {
    myActions.remove(action);
  }

  public synchronized IntentionAction[] getIntentionActions() {
    return myActions.toArray(new IntentionAction[0]);
  }
}
