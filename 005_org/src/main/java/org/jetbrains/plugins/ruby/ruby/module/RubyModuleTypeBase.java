package org.jetbrains.plugins.ruby.ruby.module;

import com.intellij.openapi.module.ModuleType;

/** The module types of Ruby modules: a module of such a type has Ruby support. */
public class RubyModuleTypeBase extends ModuleType {
}
