/*
 * A checked exception with no members of its own, carrying no message.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

public class NotApplicableException extends Exception {
}
