/*
 * Runs introduce-parameter inside the editor instead of a dialog. It starts from the handler's
 * initial settings and offers an "Optional parameter" checkbox; toggling it updates both the local
 * and the shared static flag and restarts the inplace template, so the parameter is inserted again
 * in the new mode. The settings built for each name reuse the initial value and target function
 * taken from the initial settings. Before the base class restores the original expression, the
 * tagged optional-parameter initializer is removed from the target function so it does not stay
 * behind.
 */
package com.intellij.lang.javascript.refactoring.introduceParameter;

import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseInplaceIntroducer;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceDialog;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceHandler;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceHandler.BaseIntroduceContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class JSParameterInplaceIntroducer extends JSBaseInplaceIntroducer<JSIntroduceParameterSettings> {
  /**
   * Taken from the shared flag at construction; after that only the checkbox changes it.
   */
  private boolean myIsOptional = JSIntroduceParameterHandler.ourLastOptionalParam;
  /**
   * Read once, after the base constructor has set myInitialSettings, so the value stays fixed
   * across template restarts.
   */
  private final String myInitialInitialValue = myInitialSettings.getInitialValue();

  public JSParameterInplaceIntroducer(Editor editor,
                                      Project project,
                                      JSExpression[] occurrences,
                                      JSBaseIntroduceHandler<JSElement, JSIntroduceParameterSettings, ? extends JSBaseIntroduceDialog> handler,
                                      BaseIntroduceContext<JSIntroduceParameterSettings> context) {
    // Occurrences must not be empty; the first one is passed as the primary expression.
    super(project, editor, occurrences[0], occurrences, JavaScriptFileType.INSTANCE, handler, context);
  }

  @Override
  protected JSIntroduceParameterSettings getInplaceIntroduceSettings(final String name) {
    // Built fresh for each name; only the name and the optional flag can differ between calls.
    return new JSIntroduceParameterSettings() {
      @Override
      public boolean addOptionalParameter() {
        return myIsOptional;
      }

      @Override
      public String getInitialValue() {
        return myInitialInitialValue;
      }

      @Override
      public JSFunction functionForIntroduceParameter() {
        return myInitialSettings.functionForIntroduceParameter();
      }

      @Override
      public boolean isReplaceAllOccurrences() {
        // Follows the introducer's current replace-all choice, not the initial one.
        return JSParameterInplaceIntroducer.this.isReplaceAllOccurrences();
      }

      @Override
      public String getVariableName() {
        return name;
      }

      @Override
      public String getVariableType() {
        return myInitialSettings.getVariableType();
      }
    };
  }

  protected JComponent getComponent() {
    JPanel panel = new JPanel();

    panel.setBorder(null);
    JCheckBox optional = new JCheckBox("Optional parameter");
    optional.setMnemonic('o');
    // Not focusable, so clicking it does not take focus from the editor.
    optional.setFocusable(false);
    optional.setSelected(JSIntroduceParameterHandler.ourLastOptionalParam);
    optional.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The chained assignment keeps this introducer and later introductions in step with the
        // checkbox.
        myIsOptional =  JSIntroduceParameterHandler.ourLastOptionalParam =((JCheckBox) e.getSource()).isSelected();
        // Restarts the template so the parameter is inserted again with the new optional mode.
        restartInplaceIntroduceTemplate();
      }
    });

    panel.add(optional);
    return panel;
  }

  /**
   * The tagged initializer is deleted from the target function first, so restoring the expression
   * does not leave a stray "x=x||default" statement in the body.
   */
  @Override
  public JSElement restoreExpression(PsiFile containingFile, JSVariable variable, RangeMarker marker, String exprText) {
    ((JSIntroduceParameterHandler)myIntroduceHandler).removeOptionalParameterInitializer(
    myInitialSettings.functionForIntroduceParameter());
    return super.restoreExpression(containingFile, variable, marker, exprText);
  }
}
