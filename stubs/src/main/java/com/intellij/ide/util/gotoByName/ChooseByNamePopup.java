package com.intellij.ide.util.gotoByName;

import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.ide.util.gotoByName.ChooseByNamePopup: only what this project calls, see stubs/README.md. */
public class ChooseByNamePopup extends ChooseByNamePopupComponent {
  private final ChooseByNameModel myModel;
  private boolean mySearchInAnyPlace;

  protected ChooseByNamePopup(ChooseByNameModel model) { myModel = model; }

  public static ChooseByNamePopup createPopup(Project project, ChooseByNameModel model, PsiElement context) {
    return new ChooseByNamePopup(model);
  }

  private String myEnteredText;
  private boolean myShowListForEmptyPattern;

  public static ChooseByNamePopup createPopup(Project project, ChooseByNameModel model, PsiElement context, String predefinedText) {
    final ChooseByNamePopup popup = new ChooseByNamePopup(model);
    popup.myEnteredText = predefinedText;
    return popup;
  }
  public static ChooseByNamePopup createPopup(Project project, ChooseByNameModel model, PsiElement context, String predefinedText,
                                              boolean mayRequestOpenInCurrentWindow, int initialIndex) {
    // mayRequestOpenInCurrentWindow and initialIndex are ignored in this stub; IntelliJ preselects
    // the list entry at initialIndex.
    return createPopup(project, model, context, predefinedText);
  }
  /** The text in the popup's field: the stand-in shows no field, so the text it was opened with. */
  public String getEnteredText() { return myEnteredText; }
  public void setShowListForEmptyPattern(boolean showListForEmptyPattern) { myShowListForEmptyPattern = showListForEmptyPattern; }

  public ChooseByNameModel getModel() { return myModel; }
  public void setSearchInAnyPlace(boolean searchInAnyPlace) { mySearchInAnyPlace = searchInAnyPlace; }

  /** Shows the popup: the stand-in host shows none, so nothing is chosen and it closes at once. */
  public void invoke(Callback callback, ModalityState modalityState, boolean allowMultipleSelection) {
    callback.onClose();
  }
}
