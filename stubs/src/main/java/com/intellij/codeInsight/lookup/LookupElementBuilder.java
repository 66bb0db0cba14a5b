/*
 * Each builder here equals only itself, unlike the platform's, whose equals compares the builders'
 * fields.
 */
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.psi.PsiNamedElement;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.swing.Icon;

/**
 * Stand-in for com.intellij.codeInsight.lookup.LookupElementBuilder: an immutable lookup element; each with...
 * method returns a changed copy.
 */
public final class LookupElementBuilder extends LookupElement {
  private final String myLookupString;
  private final Object myObject;
  private Set<String> myAllLookupStrings;
  private InsertHandler<LookupElement> myInsertHandler;
  private String myPresentableText;
  private String myTypeText;
  private boolean myTypeGrayed;
  private String myTailText;
  private boolean myTailGrayed;
  private Icon myIcon;
  private boolean myBold;
  private boolean myStrikeout;
  private boolean myCaseSensitive = true;

  private LookupElementBuilder(String lookupString, Object object) {
    myLookupString = lookupString;
    myObject = object;
    myAllLookupStrings = Collections.singleton(lookupString);
    myPresentableText = lookupString;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString, lookupString);
  }

  public static LookupElementBuilder create(Object object, String lookupString) {
    return new LookupElementBuilder(lookupString, object);
  }

  /**
   * A null name stays null here, while the platform turns it into an empty string.
   */
  public static LookupElementBuilder create(PsiNamedElement element) {
    return new LookupElementBuilder(element.getName(), element);
  }

  private LookupElementBuilder copy() {
    LookupElementBuilder copy = new LookupElementBuilder(myLookupString, myObject);
    copy.myAllLookupStrings = myAllLookupStrings;
    copy.myInsertHandler = myInsertHandler;
    copy.myPresentableText = myPresentableText;
    copy.myTypeText = myTypeText;
    copy.myTypeGrayed = myTypeGrayed;
    copy.myTailText = myTailText;
    copy.myTailGrayed = myTailGrayed;
    copy.myIcon = myIcon;
    copy.myBold = myBold;
    copy.myStrikeout = myStrikeout;
    copy.myCaseSensitive = myCaseSensitive;
    return copy;
  }

  @SuppressWarnings("unchecked")
  public LookupElementBuilder withInsertHandler(InsertHandler<? super LookupElement> insertHandler) {
    LookupElementBuilder copy = copy();
    copy.myInsertHandler = (InsertHandler<LookupElement>)insertHandler;
    return copy;
  }

  public LookupElementBuilder withTypeText(String typeText) {
    return withTypeText(typeText, false);
  }

  public LookupElementBuilder withTypeText(String typeText, boolean grayed) {
    LookupElementBuilder copy = copy();
    copy.myTypeText = typeText;
    copy.myTypeGrayed = grayed;
    return copy;
  }

  public LookupElementBuilder withTailText(String tailText) {
    return withTailText(tailText, false);
  }

  public LookupElementBuilder withTailText(String tailText, boolean grayed) {
    LookupElementBuilder copy = copy();
    copy.myTailText = tailText;
    copy.myTailGrayed = grayed;
    return copy;
  }

  public LookupElementBuilder withPresentableText(String presentableText) {
    LookupElementBuilder copy = copy();
    copy.myPresentableText = presentableText;
    return copy;
  }

  public LookupElementBuilder withIcon(Icon icon) {
    LookupElementBuilder copy = copy();
    copy.myIcon = icon;
    return copy;
  }

  public LookupElementBuilder bold() {
    return withBoldness(true);
  }

  public LookupElementBuilder withBoldness(boolean bold) {
    LookupElementBuilder copy = copy();
    copy.myBold = bold;
    return copy;
  }

  public LookupElementBuilder strikeout() {
    return withStrikeoutness(true);
  }

  public LookupElementBuilder withStrikeoutness(boolean strikeout) {
    LookupElementBuilder copy = copy();
    copy.myStrikeout = strikeout;
    return copy;
  }

  public LookupElementBuilder withCaseSensitivity(boolean caseSensitive) {
    LookupElementBuilder copy = copy();
    copy.myCaseSensitive = caseSensitive;
    return copy;
  }

  /** Another string the element is also found by. */
  public LookupElementBuilder withLookupString(String another) {
    LookupElementBuilder copy = copy();
    Set<String> all = new LinkedHashSet<String>(myAllLookupStrings);
    all.add(another);
    copy.myAllLookupStrings = Collections.unmodifiableSet(all);
    return copy;
  }

  @Override
  public String getLookupString() {
    return myLookupString;
  }

  @Override
  public Set<String> getAllLookupStrings() {
    return myAllLookupStrings;
  }

  @Override
  public Object getObject() {
    return myObject;
  }

  @Override
  public boolean isCaseSensitive() {
    return myCaseSensitive;
  }

  public InsertHandler<LookupElement> getInsertHandler() {
    return myInsertHandler;
  }

  public String getTypeText() {
    return myTypeText;
  }

  public String getTailText() {
    return myTailText;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public boolean isBold() {
    return myBold;
  }

  @Override
  public void handleInsert(InsertionContext context) {
    if (myInsertHandler != null) myInsertHandler.handleInsert(context, this);
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(myPresentableText);
    presentation.setIcon(myIcon);
    presentation.setItemTextBold(myBold);
    presentation.setStrikeout(myStrikeout);
    presentation.setTailText(myTailText, myTailGrayed);
    // The grayed flag from withTypeText(text, true) is never passed on here, so type text is never
    // grayed, unlike the platform.
    presentation.setTypeText(myTypeText);
  }
}
