/*
 * Makes Ruby code insight treat Rails class-body calls such as attr_internal, has_many, delegate,
 * alias_attribute or accepts_nested_attributes_for as declarations of methods, fields or aliases.
 * Each call type is a shared static object built from a base call-type class. Some override a
 * method that turns the call's evaluated arguments into symbols and hands each one to a Processor.
 * A false result from the processor ends the walk. registerCallTypes passes the constants to the
 * registry and then builds three module-attribute call types from a name prefix. The icon set with
 * withIcon controls how the declared members are shown.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import icons.RubyIcons;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.AliasSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyAliasCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyAttrCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyEvalCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubySymbolDefiningCallType;
import org.jetbrains.plugins.ruby.ruby.presentation.RFieldAttrPresentationUtil;

/**
 * Only static call-type constants and registration live here; the provider keeps no per-instance
 * state.
 */
public class RailsCallTypeProvider implements RubyCallTypeProvider {
  /**
   * Rails method names used by the call types below; package-private, so the rest of this package
   * can reuse them.
   */
  @NonNls static final String ATTR_INTERNAL = "attr_internal";
  @NonNls static final String HELPER = "helper";
  @NonNls static final String HIDE_ACTIONS = "hide_action";
  @NonNls static final String HELPER_METHOD = "helper_method";
  @NonNls static final String DELEGATE = "delegate";
  @NonNls static final String CATTR_ACCESSOR = "cattr_accessor";
  @NonNls static final String ATTR_ACCESSOR_WITH_DEFAULTS = "attr_accessor_with_default";
  @NonNls static final String ADV_ATTR_ACCESSOR = "adv_attr_accessor";
  @NonNls static final String CLASS_ATTRIBUTE = "class_attribute";
  @NonNls static final String SET_TABLE_NAME = "set_table_name";
  @NonNls static final String HAS_SECURE_PASSWORD = "has_secure_password";
  @NonNls static final String NESTED_ATTRIBUTES = "accepts_nested_attributes_for";

  /**
   * The two boolean flags follow the pattern in registerMattrCallTypes, where the reader passes
   * true,false, the writer false,true and the accessor true,true.
   */
  public static RubyCallType ATTR_INTERNAL_CALL = new RubyAttrCallType(ATTR_INTERNAL, true, false) {
    // Backing-field name for attr_internal: a declared name "foo" maps to the field "_foo".
    public String getFieldName(String name) {
      return "_" + name;
    }
  }.withIcon(RFieldAttrPresentationUtil.ATTR_ACCESSOR_ICON);

  /**
   * For each argument name, e.g. :comments, this declares a reader comments_attributes and a
   * writer comments_attributes=, both anchored at the call element and owned by the given scope.
   */
  public static RubyCallType NESTED_ATTRIBUTES_CALL = new RubyEvalCallType(NESTED_ATTRIBUTES, true, false) {
    protected boolean processArgument(final Symbol scope, final RCall call, Processor<Symbol> processor, final String name) {
      final PsiElement callElement = call.getCallElement();
      // Returns false as soon as the processor rejects a symbol, so the writer is not offered once
      // the reader has ended the walk.
      if (!processor.process(new PsiElementSymbol<PsiElement>(callElement, name + "_attributes", Type.FIELD_READER, scope))) return false;
      if (!processor.process(new PsiElementSymbol<PsiElement>(callElement, name + "_attributes=", Type.FIELD_WRITER, scope))) return false;
      return true;
    }
  }.withIcon(RFieldAttrPresentationUtil.ATTR_ACCESSOR_ICON);

  /**
   * attr_readonly uses the reader icon, unlike the accessor-style types around it.
   */
  public static RubyCallType ATTR_READONLY_CALL = new RubyAttrCallType("attr_readonly", true, false)
    .withIcon(RFieldAttrPresentationUtil.ATTR_READER_ICON);
  /**
   * cattr_accessor declares class-level reader and writer symbol types in place of the default
   * ones.
   */
  public static RubyCallType CATTR_ACCESSOR_CALL = new RubyAttrCallType(CATTR_ACCESSOR, true, true)
    .withReadAccessor(Type.CLASS_FIELD_READER)
    .withWriteAccessor(Type.CLASS_FIELD_WRITER)
    .withIcon(RFieldAttrPresentationUtil.ATTR_ACCESSOR_ICON);
  public static RubyCallType ATTR_ACCESSOR_WITH_DEFAULTS_CALL =
    new RubyAttrCallType(ATTR_ACCESSOR_WITH_DEFAULTS, true, true).withIcon(RFieldAttrPresentationUtil.ATTR_ACCESSOR_ICON);
  /**
   * Registered without an icon, unlike the other attribute call types here.
   */
  public static RubyCallType ADV_ATTR_ACCESSOR_CALL = new RubyAttrCallType(ADV_ATTR_ACCESSOR, true, true);

  /**
   * delegate is handled by its own call-type class.
   */
  public static RubyCallType DELEGATE_CALL = new DelegateCallType(DELEGATE);
  /**
   * The four association macros share one call-type class and one column icon, so they differ only
   * in the Rails method name they match.
   */
  public static RubyCallType HAS_MANY_CALL = new AssociationCallType("has_many").withIcon(RubyIcons.Rails.ProjectView.AssocColumn);
  public static RubyCallType HAS_AND_BELONGS_TO_MANY_CALL = new AssociationCallType("has_and_belongs_to_many").withIcon(RubyIcons.Rails.ProjectView.AssocColumn);
  public static RubyCallType HAS_ONE_CALL = new AssociationCallType("has_one").withIcon(RubyIcons.Rails.ProjectView.AssocColumn);
  public static RubyCallType BELONGS_TO_CALL = new AssociationCallType("belongs_to").withIcon(RubyIcons.Rails.ProjectView.AssocColumn);

  /**
   * fixtures declares symbols from its arguments, with hash arguments skipped.
   */
  public static RubyCallType FIXTURES_CALL = new RubySymbolDefiningCallType("fixtures")
    .withSkipHashArguments();

  /**
   * helper and hide_action are matched by name with no symbol processing defined here.
   */
  public static RubyCallType HELPER_CALL = new RubyCallType(HELPER, true);
  /**
   * Each argument name of helper_method becomes a symbol of the Rails helper-method type, owned by
   * the current scope.
   */
  public static RubyCallType HELPER_METHOD_CALL = new RubyEvalCallType(HELPER_METHOD, true) {
    protected boolean processArgument(final Symbol scope, RCall call, final Processor<Symbol> processor, final String name) {
      if (!processor.process(new PsiElementSymbol<PsiElement>(call.getCallElement(), name, RailsSymbolTypes.HELPER_METHOD_SYMBOL, scope)))
        return false;
      return true;
    }
  };
  public static RubyCallType HIDE_ACTION_CALL = new RubyCallType("hide_action", true);
  public static RubyCallType NAMED_SCOPE_CALL = new RailsScopeCallType("named_scope");
  public static RubyCallType NAMED_SCOPE3_CALL = new RailsScopeCallType("scope");

  public static RubyCallType SET_TABLE_NAME_CALL = new RubyEvalCallType(SET_TABLE_NAME, true);
  /**
   * Only the first argument is declared, and only when at least two arguments evaluate: "attribute
   * :price, :decimal" declares "price", while "attribute :price" alone declares nothing.
   */
  public static RubyCallType ATTRIBUTE_CALL = new RubyAttrCallType("attribute", true, true) {
    @Override
    public boolean process(Processor<Symbol> processor, Symbol scope, RCall call) {
      List<String> arguments = call.getEvaluatedCallArguments();
      if (arguments.size() > 1) {
        processArgument(scope, call, processor, arguments.get(0));
      }
      // The result of processArgument is ignored, so this always reports that processing should
      // continue.
      return true;
    }
  };
  /**
   * Column-style calls string, integer and float treat their arguments like attribute
   * declarations.
   */
  public static RubyCallType STRING_CALL = new RubyAttrCallType("string", true, true);
  public static RubyCallType INTEGER_CALL = new RubyAttrCallType("integer", true, true);
  public static RubyCallType FLOAT_CALL = new RubyAttrCallType("float", true, true);
  /**
   * has_secure_password always declares a single field reader named "password", whatever its
   * arguments are; no scope is passed to that symbol, unlike the other types.
   */
  public static RubyCallType HAS_SECURE_PASSWORD_CALL = new RubyCallType(HAS_SECURE_PASSWORD, true) {
    public boolean process(Processor<Symbol> processor, Symbol symbol, RCall call) {
      return processor.process(new PsiElementSymbol<PsiElement>(call.getCallElement(), "password", Type.FIELD_READER));
    }
  };


  public static RubyCallType ALIAS_ATTRIBUTE_CALL = new RubyAliasCallType("alias_attribute") {
    @Override
    public boolean process(Processor<Symbol> processor, Symbol scope, RCall call) {
      List<String> arguments = call.getEvaluatedCallArguments();
      // Only the two-argument form is handled: "alias_attribute :title, :name" yields the aliases
      // title→name and title=→name=. Any other argument count declares nothing.
      if (arguments.size() == 2) {
        if (!processor.process(new AliasSymbol(call.getCallElement(), arguments.get(0), arguments.get(1), Type.ALIAS, scope))) return false;
        if (!processor.process(new AliasSymbol(call.getCallElement(), arguments.get(0) + "=", arguments.get(1) + "=", Type.ALIAS, scope))) return false;
      }
      return true;
    }
  };

  public static RubyCallType CLASS_ATTRIBUTE_CALL = new ClassAttributeCallType("class_attribute");

  /**
   * Every call type declared above is registered here. The
   * module-attribute readers, writers and accessors are added separately.
   */
  public void registerCallTypes(RubyCallTypeRegistry registry) {
    registry.registerCallTypes(
        ATTR_INTERNAL_CALL, HELPER_CALL, HELPER_METHOD_CALL, HIDE_ACTION_CALL, DELEGATE_CALL,
        CATTR_ACCESSOR_CALL, ATTR_ACCESSOR_WITH_DEFAULTS_CALL, ATTR_READONLY_CALL,
        HAS_MANY_CALL, HAS_AND_BELONGS_TO_MANY_CALL, HAS_ONE_CALL, BELONGS_TO_CALL,
        FIXTURES_CALL, ADV_ATTR_ACCESSOR_CALL, NAMED_SCOPE_CALL, NAMED_SCOPE3_CALL,
        SET_TABLE_NAME_CALL, ATTRIBUTE_CALL, STRING_CALL, INTEGER_CALL, FLOAT_CALL, ALIAS_ATTRIBUTE_CALL,
        CLASS_ATTRIBUTE_CALL, HAS_SECURE_PASSWORD_CALL,
        NESTED_ATTRIBUTES_CALL
    );

    // Adds mattr_reader, mattr_writer and mattr_accessor, built from the "mattr" prefix.
    registerMattrCallTypes(registry, "mattr");
  }

  /**
   * The reader gets only a class-field read accessor and the writer only a write accessor; the
   * accessor gets both. Each type is built new on every call, so calling this twice registers
   * fresh objects.
   */
  private static void registerMattrCallTypes(final RubyCallTypeRegistry registry, @NonNls final String prefix) {
    final RubyCallType mattrReader = new RubyAttrCallType(prefix + "_reader", true, false)
        .withReadAccessor(Type.CLASS_FIELD_READER)
        .withIcon(RFieldAttrPresentationUtil.ATTR_READER_ICON);

    final RubyCallType mattrWriter = new RubyAttrCallType(prefix + "_writer", false, true)
        .withWriteAccessor(Type.CLASS_FIELD_WRITER)
        .withIcon(RFieldAttrPresentationUtil.ATTR_WRITER_ICON);

    final RubyCallType mattrAccessor = new RubyAttrCallType(prefix + "_accessor", true, true)
        .withReadAccessor(Type.CLASS_FIELD_READER)
        .withWriteAccessor(Type.CLASS_FIELD_WRITER)
        .withIcon(RFieldAttrPresentationUtil.ATTR_ACCESSOR_ICON);

    registry.registerCallTypes(mattrReader, mattrWriter, mattrAccessor);
  }

}
