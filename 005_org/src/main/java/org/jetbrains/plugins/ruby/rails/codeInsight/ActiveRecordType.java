/*
 * Extends the dynamic Ruby type of an ActiveRecord model class so that name lookup, prefix
 * completion and completion grouping know about the model's database columns and the Rails dynamic
 * finders. Column data comes from getFields, which reads the migration fields of the model's
 * RClass through its module. Both getMemberForName and getMembersForPrefix synthesize symbols for
 * names such as find_by_name or name_changed? that no real declaration supplies, and
 * FindByCompletionPrefix splits finder names into a prefix and _and_-separated column parts for
 * both. Completion groups are cached per name in groupsByName, which the member lookups clear and
 * getGroupForMember rebuilds lazily.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.ModelSymbol;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.RTypedSyntheticSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections.RArrayType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RDynamicType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class ActiveRecordType extends RDynamicType
{
    /**
     * Known migration column type names; createTypeByDataType maps each one to a Ruby type.
     */
    public static final String[] COLUMN_TYPES = {"string", "text", "integer", "float", "decimal", "datetime", "timestamp", "time", "date", "binary", "boolean"};

    public static final Set<String> COLUMN_TYPES_SET;

    static {
        // Sorts the public array in place during class initialization, so any reader of
        // COLUMN_TYPES sees alphabetical order rather than the order written above.
        Arrays.sort(COLUMN_TYPES);

        final Set<String> set = new HashSet<String>(Arrays.asList(COLUMN_TYPES));
        // Read-only set view used for constant-time membership checks in createTypeByDataType.
        COLUMN_TYPES_SET = Collections.unmodifiableSet(set);
    }

    /**
     * Cache from member name to its completion group and required symbol type; emptied by
     * getMembers and getMemberForName, and refilled by populateGroups on the next
     * getGroupForMember call that finds it empty.
     */
    private Map<String, GroupBySymbolType> groupsByName = new HashMap<String, GroupBySymbolType>();

    /**
     * Private, so instances come only from createActiveRecordType, which ensures the wrapped
     * symbol is a ModelSymbol.
     */
    private ActiveRecordType(@NotNull Symbol symbol, Context context) {
        super(symbol, context);
    }

    @NotNull
    public Collection<Symbol> getMembers(@NotNull SymbolFilter filter, PsiElement elementTitle) {
        // Clearing here makes the next grouping request rebuild its groups from the current
        // migration fields.
        groupsByName.clear();
        final Collection<Symbol> members = super.getMembers(filter, elementTitle);
        assert members != null;
        return members;
    }

    /**
     * Kept as its own constant because a find_all_by_ name changes the synthesized return type to
     * an array.
     */
    private static final String findAllByPrefix = "find_all_by_";

    /**
     * Base dynamic finder prefixes; getFinderPrefixes may append two more, depending on which
     * ActiveRecord classes the project defines.
     */
    @NonNls
    private static final List<String> finderPrefixes = Arrays.asList("find_by_", findAllByPrefix, "find_or_initialize_by_", "find_or_create_by_");

    /**
     * Attribute dirty-tracking suffixes, as in name_was or name_changed?, recognised only when the
     * stem is a migration column.
     */
    @NonNls
    private static final List<String> dynamicSuffixes = Arrays.asList("_changed?", "_change", "_will_change!", "_was");

    @Nullable
    public Symbol getMemberForName(@NotNull String name, @NotNull SymbolFilter filter, PsiElement elementTitle) {
        groupsByName.clear();

        // A lookup of save resolves to save_with_validation when the superclass can find it;
        // otherwise save continues as an ordinary name.
        if (name.equals("save")) {
            Symbol save = super.getMemberForName("save_with_validation", filter, elementTitle);
            if (save != null)
                return save;
        }

        // Real declarations win: the dynamic prefix and suffix handling below runs only when no
        // inherited or declared member matches.
        Symbol superMember = super.getMemberForName(name, filter, elementTitle);
        if (superMember != null) {
            return superMember;
        }

        final Project project = getSymbol().getProject();

        String dynamicPrefix = getDynamicPrefix(project, name);
        // Finders are class methods, so they are synthesized only when the context's access
        // accepts class members.
        if (dynamicPrefix != null && myContext.getAccess().acceptClass()) {
            final ActiveRecordType arType = createActiveRecordType(getSymbol(), Context.INSTANCE);
            final RType returnType;
            // For example find_all_by_name returns an array of the model type, while find_by_name
            // or find_or_create_by_name returns a single model.
            if (name.startsWith(findAllByPrefix))
                returnType = new RArrayType(project, arType);
            else
                returnType = arType;

            // Parsed without fields, so only the column parts are split: for
            // find_by_name_and_email the column count is 2, and 2 and 3 are passed to the
            // synthetic symbol.
            final FindByCompletionPrefix parse = new FindByCompletionPrefix(project);
            parse.parsePrefix(name, null);

            final RTypedSyntheticSymbol found = new RTypedSyntheticSymbol(project, name, Type.CLASS_METHOD, getSymbol(),
                    returnType, parse.getColumnCount(), parse.getColumnCount() + 1);

            // Points navigation for the synthetic finder at ActiveRecord::Base's method_missing
            // when that is found, since the finder has no declaration of its own.
            final Symbol methodMissing = SymbolUtil.getMethodMissing(project, "ActiveRecord::Base", Context.CLASS_PRIVATE);
            if (methodMissing != null) {
                found.setLastDeclaration(methodMissing.getPsiElement());
            }

            // The synthetic symbol must still pass the caller's filter; a rejected one yields null
            // without trying the suffix path.
            return filter.accept(found) ? found : null;
        }

        // For name_changed? the suffix is _changed? and the stem is name; a symbol is made only if
        // a migration field called name exists, otherwise the lookup ends with null.
        final String dynamicSuffix = getDynamicSuffix(name);
        if (dynamicSuffix != null) {
            final String field = name.substring(0, name.length() - dynamicSuffix.length());

            final Collection<MigrationField> fields = getFields();
            if (fields != null) {
                for (MigrationField aField : fields) {
                    if (field.equals(aField.getName())) {
                        // Dirty-tracking methods are instance methods with no known return type,
                        // hence REmptyType.
                        final RTypedSyntheticSymbol found = new RTypedSyntheticSymbol(project, name, Type.INSTANCE_METHOD, getSymbol(),
                                REmptyType.INSTANCE, 0);

                        final Symbol methodMissing = SymbolUtil.getMethodMissing(getSymbol(), myContext);
                        if (methodMissing != null) {
                            found.setLastDeclaration(methodMissing.getPsiElement());
                        }

                        return filter.accept(found) ? found : null;
                    }
                }
            }
        }

        // superMember is always null here, since a non-null result was returned earlier.
        return superMember;
    }

    @Nullable
    private static String getDynamicSuffix(String name) {
        // Returns the first matching suffix in list order, or null when none matches.
        for (String suffix : dynamicSuffixes) {
            if (name.endsWith(suffix))
                return suffix;
        }
        return null;
    }

    @Nullable
    private static String getDynamicPrefix(Project project, String name) {
        // The first matching prefix wins; no prefix in the list starts with another, so the order
        // does not change the result.
        for (String prefix : getFinderPrefixes(project)) {
            if (name.startsWith(prefix))
                return prefix;
        }
        return null;
    }

    private static List<String> getFinderPrefixes(Project project) {
        // Copies the shared constant list so the conditional additions never alter it; each extra
        // prefix is offered only when its ActiveRecord class is found as a symbol in the project.
        final List<String> prefixes = new ArrayList<String>(finderPrefixes);
        if (SymbolUtil.findSymbol(project, Type.CLASS, "ActiveRecord::DynamicFinderMatch", null) != null)
            prefixes.add("find_last_by_");
        if (SymbolUtil.findSymbol(project, Type.CLASS, "ActiveRecord::DynamicScopeMatch", null) != null)
            prefixes.add("scoped_by_");
        return prefixes;
    }

    @NotNull
    public Collection<Symbol> getMembersForPrefix(@NotNull String prefix, @NotNull final SymbolFilter filter, @Nullable PsiElement elementTitle) {
        // This list's add drops symbols the filter rejects but still reports success, so the
        // synthetic completions added below need no separate filter check.
        List<Symbol> symbols = new ArrayList<Symbol>() {
            public boolean add(Symbol symbol) {
                return !filter.accept(symbol) || super.add(symbol);
            }
        };

        // Real members come first; synthetic finder names are appended after them.
        symbols.addAll(getMembers(filter, elementTitle));

        final Collection<MigrationField> fields = getFields();
        // Without a model class, module or column list, only the real members are returned.
        if (fields == null)
            return symbols;

        final Project project = getSymbol().getProject();
        final FindByCompletionPrefix fbcf = new FindByCompletionPrefix(project);
        // For example, typed prefix find_by_name_and_em with columns name and email splits into
        // parts name and em; name is a column and em is not, so the complete prefix becomes
        // find_by_name and the only field prefix is find_by_name_and_.
        fbcf.parsePrefix(prefix, fields);

        for (MigrationField field : fields) {
            final String fieldName = field.getName();
            // The primary key column is never offered, nor is a column with no name.
            if (fieldName == null || fieldName.equals("id"))
                continue;

            // Columns already named in the typed prefix are skipped, so in the example name is not
            // offered again, while email yields find_by_name_and_email.
            if (fbcf.contains(fieldName))
                continue;

            // When no finder prefix was recognised, every finder prefix is combined with every
            // column, giving find_by_email, find_all_by_email and so on.
            for (String methodPrefix : fbcf.getPrefixesForField()) {
                final String completionString = methodPrefix + fieldName;
                symbols.add(new SymbolImpl(project, completionString, Type.CLASS_METHOD, getSymbol()));
            }
        }

        // Also offers the finder built from the fully matched columns alone, e.g. find_by_name;
        // when only a bare find_by_ was typed, this is find_by_ itself.
        final String fullMatch = fbcf.getPrefixOfCompleteColumns();
        if (fullMatch != null && fullMatch.length() > 0)
            symbols.add(new SymbolImpl(project, fullMatch, Type.CLASS_METHOD, getSymbol()));

        return symbols;
    }

    @Nullable
    private Collection<MigrationField> getFields() {
        // Columns are available only when the symbol's PSI element is an RClass inside a module;
        // otherwise null, which callers treat as having no column information.
        final PsiElement symbolPsiElement = getSymbol().getPsiElement();
        if (symbolPsiElement instanceof RClass) {
            final Module module = ModuleUtil.findModuleForPsiElement(symbolPsiElement);
            if (module != null)
                return ActiveRecordModel.getFields(module, (RClass)symbolPsiElement);
        }
        return null;
    }

    public RubyCompletionGrouping getGroupForMember(Symbol member) {
        // Rebuilds the cache after a member lookup has cleared it.
        if (groupsByName.isEmpty()) {
            populateGroups();
        }

        final String name = member.getName();
        if (name != null) {
            final GroupBySymbolType grouping = groupsByName.get(name);
            // A cached entry applies only when the member's symbol type matches, so a name
            // registered as a FIELD_WRITER does not group a method of the same name.
            RubyCompletionGrouping group = grouping == null ? null : grouping.getGroup(member);
            if (group != null)
                return group;

            // An unmatched save and any dynamic finder name still land in the important-methods
            // group.
            if (name.equals("save") || getDynamicPrefix(member.getProject(), name) != null) {
                return RubyCompletionGrouping.RAILS_IMPORTANT_METHOD;
            }
        }

        return super.getGroupForMember(member);
    }

    /**
     * Registers each column's readers and writer as database fields, then the ActiveRecord finder
     * names as important methods; finders are put last, so they replace any column entry with the
     * same name.
     */
    private void populateGroups() {
        final Collection<MigrationField> fields = getFields();
        if (fields != null) {
            for (MigrationField field : fields) {
                for (String readerName : getDBFieldReaderNames(field)) {
                    groupsByName.put(readerName,
                            new GroupBySymbolType(RubyCompletionGrouping.RAILS_DB_FIELD_OR_ASSOCIATION, Type.FIELD_READER));
                }

                groupsByName.put(getDBFieldWriterName(field), new GroupBySymbolType(RubyCompletionGrouping.RAILS_DB_FIELD_OR_ASSOCIATION,
                        Type.FIELD_WRITER));
            }
        }

        final Module module = getSymbol().getModule();
        // The symbol type finders are expected to have depends on the Rails version: field readers
        // from 3.2, class field readers from 3.0, instance methods before that.
        Type finderType = RailsUtil.isRails32OrHigher(module)
                ? Type.FIELD_READER
                : (RailsUtil.isRails30OrHigher(module) ? Type.CLASS_FIELD_READER : Type.INSTANCE_METHOD);
        for (String activeRecordFinder : RailsTypeProvider.ACTIVE_RECORD_FINDERS) {
            groupsByName.put(activeRecordFinder, new GroupBySymbolType(RubyCompletionGrouping.RAILS_IMPORTANT_METHOD, finderType));
        }
    }

    /**
     * Writer name of a column, e.g. email becomes email=.
     */
    public static String getDBFieldWriterName(MigrationField field) {
        return field.getName() + "=";
    }

    public static String[] getDBFieldReaderNames(MigrationField field) {
        // Boolean columns also get a predicate reader: active yields active? and active.
        if ("boolean".equals(field.getDataType()))
            return new String[] {field.getName() + "?", field.getName()};

        return new String[] {field.getName()};
    }

    @Nullable
    public static ActiveRecordType createActiveRecordType(Symbol symbol, Context context) {
        if (ActiveRecordModel.isActiveRecordClass(symbol)) {
            ClassModuleSymbol cmSymbol = (ClassModuleSymbol) symbol;
            if (!(cmSymbol instanceof ModelSymbol)) {
                final RClass clazz = (RClass) cmSymbol.getPsiElement();
                final RailsApp railsApp = RailsApp.fromPsiElement(clazz);
                if (railsApp == null)
                    return null;

                cmSymbol = new ModelSymbol(railsApp, clazz);
            }

            return new ActiveRecordType(cmSymbol, context);
        }

        return null;
    }

    /**
     * Splits a dynamic finder name such as find_by_name_and_email into its prefix and column parts
     * and, when given fields, the longest leading run of parts that are real columns. Instances
     * are single-use, since parsePrefix appends to parts and matchedCount.
     */
    private static class FindByCompletionPrefix {
        private final List<String> parts = new ArrayList<String>();
        /**
         * Number of leading parts that matched columns; decides whether the next column needs the
         * _and_ separator.
         */
        private int matchedCount = 0;
        /**
         * Stays null unless parsePrefix recognised a prefix and received a non-null field list.
         */
        private String completePrefix = null;
        private String prefix;
        @NonNls private static final String separator = "_and_";
        private final Project project;

        private FindByCompletionPrefix(Project project) {
            this.project = project;
        }

        public void parsePrefix(String completionPrefix, @Nullable Collection<MigrationField> fields) {
            // With no recognised finder prefix, parts stay empty and completePrefix stays null.
            prefix = getDynamicPrefix(project, completionPrefix);
            if (prefix == null)
                return;

            String tail = completionPrefix.substring(prefix.length());
            // An empty tail, as in a bare find_by_, adds no part, so the column count is 0.
            if (tail.length() > 0) {
                int firstAnd;
                while ((firstAnd = tail.indexOf(separator)) >= 0) {
                    parts.add(tail.substring(0, firstAnd));
                    // Skips past the five characters of the separator; a trailing separator leaves
                    // an empty last part, so name_and_ gives parts name and an empty string.
                    tail = tail.substring(firstAnd + 5);
                }

                parts.add(tail);
            }
            if (fields != null)
                computeCompletePrefix(fields);
        }

        public String getPrefixOfCompleteColumns() {
            return completePrefix;
        }

        public List<String> getPrefixesForField() {
            // If no column matched, completePrefix is the bare finder prefix and is returned as
            // is; after one or more matched columns the separator is appended so the next column
            // can follow it.
            if (completePrefix != null) {
                if (matchedCount > 0)
                    return Collections.singletonList(completePrefix + separator);
                else
                    return Collections.singletonList(completePrefix);
            }

            // With no recognised prefix, every finder prefix is offered.
            return getFinderPrefixes(project);
        }

        private void computeCompletePrefix(Collection<MigrationField> fields) {
            // Stops at the first part that is not a column, so later parts never count even when
            // they are columns: for parts em and name, nothing matches.
            completePrefix = prefix;
            for (String part : parts) {
                if (hasField(fields, part)) {
                    if (matchedCount > 0)
                        completePrefix += separator;
                    completePrefix += part;
                    matchedCount++;
                } else {
                    break;
                }
            }
        }

        private static boolean hasField(Collection<MigrationField> fields, String fieldName) {
            for (MigrationField field : fields) {
                if (field.getName().equals(fieldName))
                    return true;
            }

            return false;
        }

        public boolean contains(String name) {
            return parts.contains(name);
        }

        public int getColumnCount() {
            return parts.size();
        }
    }

    /**
     * Maps a column type to the Ruby type of its value: string and text give String, integer and
     * decimal give Fixnum, float gives Float, datetime, timestamp, time and date give Time, and
     * binary and boolean give the boolean type; null or any other name gives REmptyType.
     */
    public static RType createTypeByDataType(Project project, @NonNls @Nullable String dataType) {
        if (dataType != null && COLUMN_TYPES_SET.contains(dataType)) {
            if ("string".equals(dataType) || "text".equals(dataType))
                return RTypeFactory.createTypeByFQN(project, "String");

            if ("integer".equals(dataType) || "decimal".equals(dataType))
                return RTypeFactory.createTypeByFQN(project, "Fixnum");

            if ("float".equals(dataType))
                return RTypeFactory.createTypeByFQN(project, "Float");

            if ("datetime".equals(dataType) || "timestamp".equals(dataType) || "time".equals(dataType) || "date".equals(dataType))
                return RTypeFactory.createTypeByFQN(project, "Time");

            if ("binary".equals(dataType) || "boolean".equals(dataType))
                return RTypeFactory.createBoolType(project);
        }
        return REmptyType.INSTANCE;
    }

    /**
     * Pairs a completion group with the symbol type it applies to, so a name is grouped only for
     * the matching kind of symbol.
     */
    private static class GroupBySymbolType {
        private RubyCompletionGrouping group;
        private Type symbolType;

        public GroupBySymbolType(RubyCompletionGrouping group, Type symbolType) {
            this.group = group;
            this.symbolType = symbolType;
        }

        @Nullable
        public RubyCompletionGrouping getGroup(Symbol symbol) {
            return symbol.getType() == symbolType ? group : null;
        }
    }

}
