/*
 * Builds Ruby type information for Rails constructs: results of ActiveRecord finders, relations
 * and calculations, StringInquirer and ActionMailer types, the application class, and a type
 * picked by the Rails version of the project's modules. Each static method takes a symbol or PSI
 * node and looks up classes by qualified name through SymbolUtil or RTypeFactory. Most return null
 * when a needed class, call or application cannot be found. The methods share no state and need no
 * call order.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.MailerSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.ModelSymbol;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsMailer;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections.RArrayType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RSymbolBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RailsTypeUtil {

  private RailsTypeUtil() {
    //util
  }

  /**
   * Chooses between one model instance and an array of instances from the finder name and its
   * positional arguments.
   */
  public static RType getActiveRecordFinderReturnType(Symbol symbol, String finderName, List<RPsiElement> arguments) {

    RType type = RTypeFactory.createTypeBySymbol(symbol, Context.INSTANCE);

    boolean singleObject = false;
    boolean multipleObjects = false;
    // Counts non-symbol arguments before the first hash pair; exactly one such argument, as in
    // find(5), means one record, while find(1, 2) counts 2 and gives an array.
    int arrayArgIndex = 0;

    // Only finder names known to RailsTypeProvider are expected; with assertions off, any other
    // name falls to the single-record branch.
    assert RailsTypeProvider.ACTIVE_RECORD_FINDERS.contains(finderName);

    if (finderName.equals("find")) {
      if (arguments != null) {
        for (RPsiElement argument : arguments) {
          // A hash pair ends the positional arguments, so nothing after it is counted.
          if (argument instanceof RAssoc) break;
          if (argument instanceof RSymbol) {
            String name = argument.getText();
            if (name.equals(":all")) {
              multipleObjects = true;
            } else if (name.equals(":first") || name.equals(":last")) {
              singleObject = true;
            }
          } else {
            arrayArgIndex++;
          }
        }
      } else {
        // With no argument list the call form is unknown, so the plain instance type is returned.
        return type;
      }
    } else if (finderName.equals("all")) {
      multipleObjects = true;
      if (arguments != null) arrayArgIndex = arguments.size();
    } else {
      // Every finder other than find and all is treated as returning one record.
      singleObject = true;
      if (arguments != null) arrayArgIndex = arguments.size();
    }
    // Traces: find(:first) gives the instance type; find(:all) sets multipleObjects, which
    // overrides the other flags and gives an array; find(3) counts one argument and gives one
    // record; find() with an empty list counts zero and gives an array.
    if ((singleObject || arrayArgIndex == 1) && !multipleObjects) return type;
    else {
      return new RArrayType(symbol.getProject(), type);
    }
  }

  @Nullable
  public static RType createStringInquirerType(Symbol symbol, Context context){
    if (symbol == null) return null;

    String classFqn = SymbolUtil.getSymbolFullQualifiedName(symbol);

    return "ActiveSupport::StringInquirer".equals(classFqn)
           ? new StringInquirerType(symbol, context)
           : null;
  }

  @Nullable
  public static RType createActionMailerType(Symbol contextSymbol, Context context) {
    // For an ActionMailer class, returns its type, replacing a plain class symbol with a
    // MailerSymbol bound to the Rails application that contains the class.
    if (RailsMailer.isActionMailerClass(contextSymbol)){
      ClassModuleSymbol symbol = (ClassModuleSymbol)contextSymbol;
      // A ModelSymbol is used as it is; any other symbol must wrap an RClass element for the cast
      // to hold.
      if (!(symbol instanceof ModelSymbol)){
        RClass clazz = (RClass)symbol.getPsiElement();
        RailsApp application = RailsApp.fromPsiElement(clazz);
        // Without an enclosing Rails application no MailerSymbol can be built, so no type is
        // given.
        if (application != null)
          symbol = new MailerSymbol(application, clazz);
        else{
          return null;
        }
      }
      return new RSymbolTypeImpl(symbol, context);
    }
    return null;
  }

  @Nullable
  public static RSymbolBasedTypeComputable createActiveRecordTypeComputable() {
    // The computable defers to ActiveRecordType for each context symbol, so the type is worked out
    // at each use rather than once.
    return new RSymbolBasedTypeComputable() {
      @Override
      public RType getType(@NotNull Symbol contextSymbol, @Nullable Context context) {
        return ActiveRecordType.createActiveRecordType(contextSymbol, context);
      }
    };

  }

  @Nullable
  static RType createApplicationType(Project project, @Nullable String moduleName, @Nullable String memberName) {
    // Applies only when the member name equals the module name joined by the tCOLON2 token text to
    // Application; a null on either side gives null.
    if (moduleName != null && memberName != null && memberName.equals(moduleName + RubyTokenTypes.tCOLON2.toString() + "Application")) {
      Symbol moduleSymbol = SymbolUtil.findClassOrModule(project, memberName);
      if (moduleSymbol == null) return null;
      RType appType = new RSymbolTypeImpl(moduleSymbol, Context.MIXED);

      Symbol symbol = SymbolUtil.findClassOrModule(project, "Rails::Application::Configurable");
      RType type = symbol != null ? new RSymbolTypeImpl(symbol, Context.MIXED) : null;

      // The application type is merged with Rails::Application::Configurable when that module
      // exists, so members of both are offered; otherwise the class type alone is returned.
      return type != null ? RTypeUtil.union(appType, type) : appType;

    }
    return null;
  }

  @Nullable
  public static RType getActiveRelationReturnType(Symbol symbol) {
    // Without ActiveRecord::Relation in the project there is no relation type, so null is
    // returned.
    Symbol activeRelationSymbol = SymbolUtil.findSymbol(symbol.getProject(), Type.CLASS, "ActiveRecord::Relation", null);
    if (activeRelationSymbol != null){
       RType arrayType = new RSymbolTypeImpl(activeRelationSymbol, Context.INSTANCE);
       RType valType = ActiveRecordType.createActiveRecordType(symbol, Context.MIXED);

       // Combines the model's ActiveRecord type in mixed context with the Relation instance type;
       // if the model has no ActiveRecord type, only the Relation type is returned.
       return valType != null ? RTypeUtil.union(valType, arrayType) : arrayType;

    }
    return null;
  }

  @Nullable
  public static RType getActiveCalculationType(String calcMethodFqName, RIdentifier id, Symbol parentSymbol) {
    // The arguments come from the call enclosing the identifier; an identifier outside any call
    // gives null.
    RCall rCall = RubyPsiUtil.getCoveringRCall(id);
    if (rCall == null) return null;
    List<? extends PsiElement> realArgs = rCall.getArguments();

    boolean twoArgCalc = "calculate".equals(calcMethodFqName);
    // calculate needs an operation and a field, e.g. calculate(:count, :id); other calculation
    // methods need at least the field; fewer arguments give null.
    if (realArgs.size() == 0 || (twoArgCalc && realArgs.size() < 2)) {
      return null;
    }

    String calcVal, fieldName;

    if (twoArgCalc) {
      calcVal = RubyPsiUtil.getElementText(realArgs.get(0));
      fieldName = RubyPsiUtil.getElementText(realArgs.get(1));
    } else {
      // For calculation methods other than calculate, the method name itself serves as the
      // operation.
      calcVal = calcMethodFqName;
      fieldName = RubyPsiUtil.getElementText(realArgs.get(0));
    }
    Project p = parentSymbol.getProject();

    RType type;
    // count is typed as the integer data type and average as BigDecimal; any other operation takes
    // the type of the model's field reader named by the field argument, or null if no reader
    // matches.
    if ("count".equals(calcVal)) {
      type = ActiveRecordType.createTypeByDataType(p, "integer");
    } else if ("average".equals(calcVal)) {
      type = RTypeFactory.createTypeByFQN(p, "BigDecimal");
    } else {
      Symbol fieldSymbol = parentSymbol.getChildren(id).getSymbolByNameAndType(fieldName, Type.FIELD_READER);
      type = fieldSymbol != null ? RTypeFactory.createTypeBySymbol(fieldSymbol, Context.INSTANCE) : null;
    }

    return type;
  }

  static RType getActiveResourceSchemaType(Project searchScope, RubyCallType callType){
    // Gives the same string data type for any call type.
    RType type = ActiveRecordType.createTypeByDataType(searchScope, "string");
    return type;
  }

  //depends on rails 2.3, 3.0, 3.1
  public static class RailsVersionDependentTypeComputable implements RSymbolBasedTypeComputable{

    /**
     * Fully qualified type names for Rails below 2.3, for 2.3, for 3.0 and for 3.1 or later; a
     * null name makes the module be skipped.
     */
    private final String defaultTypeFqn, rails23TypeFqn, rails30TypeFqn, rails31TypeFqn;

    public RailsVersionDependentTypeComputable(String defaultTypeFqn, String rails23TypeFqn, String rails30TypeFqn, String rails31TypeFqn) {
      this.defaultTypeFqn = defaultTypeFqn;
      this.rails23TypeFqn = rails23TypeFqn;
      this.rails30TypeFqn = rails30TypeFqn;
      this.rails31TypeFqn = rails31TypeFqn;
    }

    @Override
    @NotNull
    public RType getType(@NotNull Symbol contextSymbol, @Nullable Context context) {
      // Uses the first module with Rails support whose selected name is not null; versions are
      // checked newest first, so the newest matching version wins.
      for (Module module : ModuleManager.getInstance(contextSymbol.getProject()).getModules()){
        if (RailsFacetUtil.hasRailsSupport(module)){
          String typeFqn = RailsUtil.isRails31OrHigher(module) ? rails31TypeFqn : RailsUtil.isAttachedRails_3_0_OrHigher(module) ? rails30TypeFqn : RailsUtil.isAttachedRails_2_3_OrHigher(module) ? rails23TypeFqn : defaultTypeFqn;
          if (typeFqn != null){
            RType rType = RTypeFactory.createTypeByFQN(contextSymbol.getProject(), typeFqn);
            return rType;
          }
        }
      }
      // When no module yields a name, the empty type is returned so the result is not null.
      RType empty = REmptyType.INSTANCE;
      if (empty != null){
        return empty;
      }
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/rails/codeInsight/RailsTypeUtil$RailsVersionDependentTypeComputable.getType must not return null");
    }
  }
}
