/*
 * Runs a background evaluation and shows its outcome in a label. setHanlders must be called before
 * run, because run does nothing without an evaluator. run calls the before-hook and the evaluator
 * on a pooled thread. It then posts the result handler to the event thread, and the text the
 * handler returns replaces the label's text.
 */
package org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.Function;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label that shows a loading text while a value is evaluated on a pooled thread; the result handler then runs on the
 * event thread, and the text it returns (if any) replaces the loading text.
 */
public class EvaluatingComponent<T> extends JPanel {
  private final JLabel myLabel;
  private Runnable myBeforeEvaluation;
  private Function<? super String, ? extends T> myEvaluator;
  private Function<? super T, ?> myResultHandler;
  /**
   * Volatile because it is set on the calling thread and cleared on the pooled thread.
   */
  private volatile boolean myRunning;

  public EvaluatingComponent(JLabel label) {
    super(new BorderLayout());
    myLabel = label;
    add(label, BorderLayout.CENTER);
  }

  public void setHanlders(Runnable beforeEvaluation, Function<? super String, ? extends T> evaluator,
                          Function<? super T, ?> resultHandler, String loadingText) {
    myBeforeEvaluation = beforeEvaluation;
    myEvaluator = evaluator;
    myResultHandler = resultHandler;
    setLoadingText(loadingText);
  }

  public void setLoadingText(String text) {
    myLabel.setText(text);
  }

  public boolean isRunning() {
    return myRunning;
  }

  public void run() {
    // Without an evaluator nothing starts and isRunning stays false.
    if (myEvaluator == null) return;
    myRunning = true;
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        try {
          if (myBeforeEvaluation != null) myBeforeEvaluation.run();
          // The evaluator is always given null as its argument.
          final T value = myEvaluator.fun(null);
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              Object text = myResultHandler != null ? myResultHandler.fun(value) : null;
              // A null handler or a null handler result empties the label rather than keeping the
              // loading text.
              myLabel.setText(text != null ? text.toString() : "");
            }
          });
        }
        finally {
          // Cleared when the pooled task ends, even if the evaluator throws; at that moment the
          // posted handler may still be waiting to run.
          myRunning = false;
        }
      }
    });
  }
}
