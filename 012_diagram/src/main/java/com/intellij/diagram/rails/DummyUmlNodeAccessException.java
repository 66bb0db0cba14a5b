/*
 * Signals that an operation is refused because the diagram node is a dummy.
 */
package com.intellij.diagram.rails;

import com.intellij.util.IncorrectOperationException;

class DummyUmlNodeAccessException extends IncorrectOperationException {

  DummyUmlNodeAccessException() { super("This method of a Dummy node is can't be accessed");}

}
