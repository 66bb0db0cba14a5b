/*
 * Completion item that keeps its display parts from construction and copies them into the
 * presentation each time it is rendered. Insertion is handed to an optional handler that receives
 * this element, so a handler can read the stored fields. The item carries no PSI element.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Ruby completion variant: its text, an optional tail and type text, bold or not, an icon, and
 * an optional icon next to the type text. The insert handler, when given, runs after insertion.
 */
public class RubyLookupElement extends LookupElement {
  /**
   * Serves as both the shown text and the string the prefix matcher compares against.
   */
  protected final String myLookupString;
  protected final String myTailText;
  protected final String myTypeText;
  protected final boolean isBold;
  protected final Icon myIcon;
  protected final Icon myTypeIcon;
  private final InsertHandler<RubyLookupElement> myInsertHandler;

  /**
   * All fields are final, so an item cannot change after construction; a null handler turns
   * insertion into a no-op.
   */
  public RubyLookupElement(@NotNull String lookupString, @Nullable String tailText, @Nullable String typeText, boolean bold,
                           @Nullable Icon icon, @Nullable Icon typeIcon, @Nullable InsertHandler<RubyLookupElement> insertHandler) {
    myLookupString = lookupString;
    myTailText = tailText;
    myTypeText = typeText;
    isBold = bold;
    myIcon = icon;
    myTypeIcon = typeIcon;
    myInsertHandler = insertHandler;
  }

  public RubyLookupElement(@NotNull String lookupString, @Nullable String tailText, @Nullable String typeText, boolean bold,
                           @Nullable Icon icon, @Nullable Icon typeIcon) {
    // Convenience form with no insert handler.
    this(lookupString, tailText, typeText, bold, icon, typeIcon, null);
  }

  @NotNull
  public String getLookupString() {
    return myLookupString;
  }

  /**
   * Sets text, boldness, tail, type text and icon on each call; nulls for the optional parts are
   * passed through as given.
   */
  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(myLookupString);
    presentation.setItemTextBold(isBold);
    // The true flag shows the tail text grayed.
    presentation.setTailText(myTailText, true);
    presentation.setTypeText(myTypeText);
    presentation.setIcon(myIcon);
  }

  public void handleInsert(InsertionContext context) {
    // With no handler, nothing is done beyond the text the framework itself inserts.
    if (myInsertHandler != null) {
      myInsertHandler.handleInsert(context, this);
    }
  }

  /**
   * Always null, so the item offers no PSI element to the framework.
   */
  public PsiElement getPsiElement() {
    return null;
  }
}
