package org.jetbrains.plugins.ruby.ruby.lang.psi.visitors;

/**
 * Ruby visitor for code that also looks at calls of Ruby's system methods (raise, loop, exit...) as
 * control structures: control flow building and inspections.
 */
public class RubySystemCallVisitor extends RubyElementVisitor {
}
