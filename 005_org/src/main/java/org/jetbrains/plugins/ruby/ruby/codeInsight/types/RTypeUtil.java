/*
 * Helper routines for Ruby type inference. They combine symbols and types by union and
 * intersection, dig the underlying symbol or symbol type out of composite types, build type
 * computables, and guess result types from call names. The RType union and intersect check cases
 * in a fixed order: equality and empty types first, then NilClass removal, then the private
 * isSubsumedBy test, then merging of duck-type member sets through the name-keyed collection
 * union, and finally a binary union or intersection node. The class keeps no mutable state. Its
 * loops call ProgressManager.checkCanceled so a cancelled IDE operation can abort them.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Conditions;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.CallableSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.MultiSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilterFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.TypedSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RPsiBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RSymbolBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RDelegatedType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RDuckTypeImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RDynamicType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RIntersectionTypeImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RUnionTypeImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.AssignAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

public class RTypeUtil {
    /**
     * Used only by the two receiver computables, to report an expression that is not a reference.
     */
    private static final Logger LOGGER = Logger.getInstance(RTypeUtil.class.getName());

    private RTypeUtil() {
    }

    /**
     * Only an assignment whose right-hand value is an RExpression yields that value's inferred
     * type. Every other access, including an assignment with a non-expression value, yields
     * REmptyType.INSTANCE rather than null.
     */
    public static RType getUsageType(Access usage) {
        if (usage instanceof AssignAccess) {
            final RPsiElement value = ((AssignAccess) usage).getValue();
            if (value instanceof RExpression) {
                return TypeInferenceHelper.getExpressionType((RExpression) value);
            }
        }
        return REmptyType.INSTANCE;
    }

    /**
     * Works by identity, not equals: a null on either side gives null, the same instance is
     * returned as is, and two distinct instances are wrapped in a MultiSymbol even if they are
     * equal.
     */
    @Nullable
    public static Symbol intersection(Symbol symbol1, Symbol symbol2) {
        if (symbol1 == null || symbol2 == null)
            return null;
        if (symbol1 == symbol2)
            return symbol1;
        return new MultiSymbol(symbol1, symbol2);
    }

    /**
     * Symbols are matched by name. An empty collection on either side means no constraint, so the
     * other collection itself is returned uncopied. Otherwise unnamed symbols are dropped, and
     * when one side holds several symbols with the same name only the last one iterated survives,
     * because put replaces. Example: {a, b} and {b2, c}, where b2 is named b but differs, gives
     * [MultiSymbol(b, b2)]. The result order follows HashMap iteration, not input order.
     */
    public static Collection<Symbol> intersection(
            @NotNull final Collection<Symbol> symbols1,
            @NotNull final Collection<Symbol> symbols2) {
        if (symbols1.isEmpty())
            return symbols2;
        else if (symbols2.isEmpty())
            return symbols1;
        else {
            final Map<String, Symbol> set1 = new HashMap<String, Symbol>();
            for (Symbol symbol : symbols1) {
                // checkCanceled throws ProcessCanceledException when the surrounding operation is
                // cancelled, so long member lists do not block the IDE.
                ProgressManager.checkCanceled();
                final String name = symbol.getName();
                if (name != null) {
                    set1.put(name, symbol);
                }
            }
            final Map<String, Symbol> set2 = new HashMap<String, Symbol>();
            for (Symbol symbol : symbols2) {
                ProgressManager.checkCanceled();
                final String name = symbol.getName();
                if (name != null) {
                    set2.put(name, symbol);
                }
            }
            final List<Symbol> result = new ArrayList<Symbol>();
            final Set<String> keys1 = set1.keySet();
            final Set<String> keys2 = set2.keySet();
            for (String key : keys1) {
                ProgressManager.checkCanceled();
                // Only names present on both sides reach the result; equal symbols collapse to the
                // first side's instance.
                if (keys2.contains(key)) {
                    final Symbol symbol1 = set1.get(key);
                    final Symbol symbol2 = set2.get(key);
                    if (Comparing.equal(symbol1, symbol2)) {
                        result.add(symbol1);
                    } else {
                        result.add(new MultiSymbol(symbol1, symbol2));
                    }
                }
            }
            return result;
        }
    }

    /**
     * Here null means unknown and yields to the other side. Only two nulls give null; equal
     * symbols collapse to the first, and different ones become a MultiSymbol.
     */
    @Nullable
    public static Symbol union(@Nullable Symbol symbol1, @Nullable Symbol symbol2) {
        if (symbol1 == null && symbol2 == null) {
            return null;
        }
        if (symbol1 != null && symbol2 == null) { // BEWARE: this is important case! Unknows cannot
            // destroy union
            return symbol1;
        }
        if (symbol1 == null) {
            return symbol2;
        }
        if (Comparing.equal(symbol1, symbol2)) {
            return symbol1;
        }
        return new MultiSymbol(symbol1, symbol2);
    }

    /**
     * Builds the same name-keyed maps as the collection intersection but keeps every name from
     * either side. A name found on one side contributes that side's symbol, and a name on both
     * sides collapses or becomes a MultiSymbol. Example: {a, b} and {b, c} with equal b gives a,
     * b, c in hash order. An empty side returns the other collection unchanged, unnamed symbols
     * included.
     */
    public static Collection<Symbol> union(
            @NotNull Collection<Symbol> symbols1,
            @NotNull Collection<Symbol> symbols2) {
        if (symbols1.isEmpty()) {
            return symbols2;
        } else if (symbols2.isEmpty()) {
            return symbols1;
        } else {
            final Map<String, Symbol> set1 = new HashMap<String, Symbol>();
            for (Symbol symbol : symbols1) {
                ProgressManager.checkCanceled();
                final String name = symbol.getName();
                if (name != null) {
                    set1.put(name, symbol);
                }
            }
            final Map<String, Symbol> set2 = new HashMap<String, Symbol>();
            for (Symbol symbol : symbols2) {
                ProgressManager.checkCanceled();
                final String name = symbol.getName();
                if (name != null) {
                    set2.put(name, symbol);
                }
            }
            final HashSet<String> keys = new HashSet<String>();
            keys.addAll(set1.keySet());
            keys.addAll(set2.keySet());
            // The capacity equals the number of distinct names, which is exactly how many elements
            // the loop adds.
            final ArrayList<Symbol> result = new ArrayList<Symbol>(keys.size());
            for (String key : keys) {
                ProgressManager.checkCanceled();
                final Symbol symbol1 = set1.get(key);
                final Symbol symbol2 = set2.get(key);
                if (symbol1 == null) {
                    result.add(symbol2);
                } else if (symbol2 == null) {
                    result.add(symbol1);
                } else {
                    if (Comparing.equal(symbol1, symbol2)) {
                        result.add(symbol1);
                    } else {
                        result.add(new MultiSymbol(symbol1, symbol2));
                    }
                }
            }
            return result;
        }
    }

    /**
     * Example: nil and String, both typed, give String because the NilClass side is dropped.
     * NilClass is removed only when both types report isTyped, so an untyped partner keeps it in
     * the union.
     */
    public static RType union(@NotNull final RType type1, @NotNull final RType type2) {
        if (type1.equals(type2)) {
            return type1;
        } else if (type1 instanceof REmptyType) {
            return type2;
        } else if (type2 instanceof REmptyType) {
            return type1;
        } else if (type1.isTyped() && type2.isTyped()) {
            if (isNilClassType(type1)) {
                return type2;
            } else if (isNilClassType(type2)) {
                return type1;
            }
        }

        // When one type is already covered by the other, the covering one is returned.
        if (isSubsumedBy(type1, type2)) {
            return type2;
        } else if (isSubsumedBy(type2, type1)) {
            return type1;
        } else if (type1 instanceof RDuckType && type2 instanceof RDuckType) {
            // EMPTY_FILTER with a null context asks each duck type for all its members; merging
            // them by name yields one duck type that answers every method either side had.
            final Collection<Symbol> union =
                    union(type1.getMembers(SymbolFilterFactory.EMPTY_FILTER, null),
                            type2.getMembers(SymbolFilterFactory.EMPTY_FILTER, null));
            return new RDuckTypeImpl(union);
        } else {
            // No rule applied, so the two types are kept side by side in a binary union node.
            return RUnionTypeImpl.createUnionType(type1, type2);
        }
    }

    /**
     * Starts like union, then handles union shapes. If either type is a union whose first
     * component equals the other type, that union is returned. Two unions with equal first
     * components and duck-type second components become one union of that first component and a
     * duck type holding both member sets. An intersection whose second part is a duck type absorbs
     * another duck type by merging the two member sets into that part.
     */
    public static RType intersect(@NotNull final RType type1, @NotNull final RType type2) {
        if (type1.equals(type2)) {
            return type1;
        } else if (type1 instanceof REmptyType) {
            return type2;
        } else if (type2 instanceof REmptyType) {
            return type1;
        } else if (type2 instanceof RUnionTypeImpl && type1.equals(((RUnionTypeImpl) type2).myType1)) {
            return type2;
        } else if (type1 instanceof RUnionTypeImpl && type2.equals(((RUnionTypeImpl) type1).myType1)) {
            return type1;
        } else if (type1 instanceof RUnionTypeImpl && type2 instanceof RUnionTypeImpl &&
                ((RUnionTypeImpl) type1).myType1.equals(((RUnionTypeImpl) type2).myType1)) {
            RUnionTypeImpl union1 = ((RUnionTypeImpl) type1);
            RUnionTypeImpl union2 = ((RUnionTypeImpl) type2);
            // If the second components are not both duck types, nothing is returned here and the
            // later checks decide.
            if (union1.myType2 instanceof RDuckType && union2.myType2 instanceof RDuckType) {
                final Collection<Symbol> members1 = union1.myType2.getMembers(SymbolFilterFactory.EMPTY_FILTER, null);
                final Collection<Symbol> members2 = union2.myType2.getMembers(SymbolFilterFactory.EMPTY_FILTER, null);
                return RUnionTypeImpl.createUnionType(union1.myType1, new RDuckTypeImpl(RTypeUtil.union(members1, members2)));
            }
        } else if (type1 instanceof RIntersectionType && type2 instanceof RDuckType)  {
            RType type = ((RIntersectionTypeImpl) type1).myType2;
            // When the intersection's second part is not a duck type, control also falls through
            // to the general checks below.
            if (type instanceof RDuckType)
                return RIntersectionTypeImpl.createIntersectionType(((RIntersectionTypeImpl) type1).myType1, union(type, type2)); 
        }

        // As in union, NilClass disappears only when both sides are typed.
        if (type1.isTyped() && type2.isTyped()) {
            if (isNilClassType(type1)) {
                return type2;
            } else if (isNilClassType(type2)) {
                return type1;
            }
        }

        // As in union, the wider type is returned.
        if (isSubsumedBy(type1, type2)) {
            return type2;
        } else if (isSubsumedBy(type2, type1)) {
            return type1;
        } else if (type1 instanceof RDuckType && type2 instanceof RDuckType) {
            final Collection<Symbol> union =
                    union(type1.getMembers(SymbolFilterFactory.EMPTY_FILTER, null),
                            type2.getMembers(SymbolFilterFactory.EMPTY_FILTER, null));
            return new RDuckTypeImpl(union);
        } else {
            // Neither type covers the other and they are not both duck types, so an intersection
            // node holding both is built.
            return RIntersectionTypeImpl.createIntersectionType(type1, type2);
        }
    }

    /**
     * True only for a symbol type whose symbol is a class with the unqualified name exactly
     * "NilClass".
     */
    private static boolean isNilClassType(final RType type) {
        if (type instanceof RSymbolType) {
            final Symbol symbol = ((RSymbolType) type).getSymbol();
            return symbol.getType() == Type.CLASS && "NilClass".equals(symbol.getName());
        }
        return false;
    }

    /**
     * Checks whether type2 is a union that holds type1 (directly or part by part),
     * whether duck type type2 has every member of duck type type1,
     * or whether intersection type1 contains type2.
     */
    private static boolean isSubsumedBy(final RType type1, final RType type2) {
        // For a union type2, type1 is covered if it equals a top-level component of type2, or,
        // when type1 is also a union, if one component of each union is equal and the remaining
        // pair passes this test recursively.
        if (type2 instanceof RUnionTypeImpl) {
            RUnionTypeImpl union2 = (RUnionTypeImpl) type2;
            if (type1 instanceof RUnionTypeImpl) {
                RUnionTypeImpl union1 = (RUnionTypeImpl)type1;
                // Example: type1 = A|B, type2 = A|(B|C). The fourth pairing matches A with A, and
                // the recursive call finds B as a direct component of B|C, so the result is true.
                if (union1.myType1.equals(union2.myType2) && isSubsumedBy(union1.myType2, union2.myType1)) {
                    return true;    
                } else if (union1.myType2.equals(union2.myType1) && isSubsumedBy(union1.myType1, union2.myType2)) {
                    return true;    
                } else if (union1.myType2.equals(union2.myType2) && isSubsumedBy(union1.myType1, union2.myType1)) {
                    return true;
                } else if (union1.myType1.equals(union2.myType1) && isSubsumedBy(union1.myType2, union2.myType2)) {
                    return true;
                }
            }
            // Only the two top-level components are compared here; deeper nesting is reached only
            // through the recursion above.
            if (union2.myType1.equals(type1) || union2.myType2.equals(type1)) {
                return true;
            }
        }
        // The size comparison is a shortcut; afterwards each member of type1 must be found by name
        // in type2. Example: {foo} against {foo, bar} is true, and {foo, baz} against {foo, bar}
        // fails at baz.
        if (type1 instanceof RDuckTypeImpl && type2 instanceof RDuckTypeImpl) {
            final Collection<Symbol> members1 = type1.getMembers(SymbolFilterFactory.EMPTY_FILTER, null);
            final Collection<Symbol> members2 = type2.getMembers(SymbolFilterFactory.EMPTY_FILTER, null);
            if (members1.size() > members2.size()) {
                return false;
            } else {
                for (Symbol symbol : members1) {
                    ProgressManager.checkCanceled();
                    if (type2.getMemberForName(symbol.getName(), SymbolFilterFactory.EMPTY_FILTER, null) == null) {
                        return false;
                    }
                }
                return true;
            }
        } else if (type1 instanceof RIntersectionTypeImpl && (((RIntersectionTypeImpl) type1).containsType(type2))) {
            return true;    
        }
        return false;
    }

    /**
     * Follows the original type of a delegated type and the first component of an intersection or
     * union until it reaches a symbol type. For union(A, B) this gives A's symbol, so the order in
     * which composite types were built decides the result. Any other type gives null.
     */
    @Nullable
    public static Symbol getBirthTypeSymbol(RType type) {
        if (type instanceof RDelegatedType) {
            return getBirthTypeSymbol(((RDelegatedType) type).getOriginalType());
        } else if (type instanceof RIntersectionType) {
            return getBirthTypeSymbol(((RIntersectionType) type).getType1());
        } else if (type instanceof RUnionType) {
            return getBirthTypeSymbol(((RUnionType) type).getType1());
        } else if (type instanceof RSymbolType) {
            return ((RSymbolType) type).getSymbol();
        }
        return null;
    }

    /**
     * The name is resolved again on every getType call, using the symbol's project. A lookup by
     * full name is tried first. If that gives the empty type and the name has no ':', a primitive
     * type is tried. A null from the primitive lookup becomes REmptyType.INSTANCE.
     */
    @NotNull
    public static RSymbolBasedTypeComputable createTypeByNameComputable(final String typeBirthClassQualifiedName) {
        final RSymbolBasedTypeComputable computable = new RSymbolBasedTypeComputable() {
            @Override
            public @NotNull RType getType(@NotNull Symbol symbol, @Nullable Context context) {
                RType result = RTypeFactory.createTypeByFQN(symbol.getProject(), typeBirthClassQualifiedName);
                if (result != REmptyType.INSTANCE) {
                    return result;
                }
                // qualified names are never primitive types
                if (typeBirthClassQualifiedName.indexOf(':') > -1 ||
                        (result = RTypeFactory.createTypeForPrimitiveTypes(symbol.getProject(), typeBirthClassQualifiedName)) == null) {
                    result = REmptyType.INSTANCE;
                }
                return result;
            }
        };
        return computable;
    }

    /**
     * addDynamicMembers is called with a condition that accepts every name.
     */
    public static RDynamicType createDynamicType(final Symbol symbol, final @Nullable Context context) {
        final RDynamicType type = new RDynamicType(symbol, context);
        type.addDynamicMembers(Conditions.<String>alwaysTrue());
        return type;
    }

    /**
     * The symbol and the context are both ignored; the result is always the shared empty type.
     */
    public static RSymbolBasedTypeComputable createEmptyTypeComputable() {
        return new RSymbolBasedTypeComputable() {
            @Override
            public RType getType(@NotNull Symbol symbol, @Nullable Context context) {
                return REmptyType.INSTANCE;
            }
        };
    }

    /**
     * Each call builds a fresh RDynamicType for the given symbol and context, and hands it the
     * supplied computable to use for its members' return types; nothing is cached here.
     */
    public static RSymbolBasedTypeComputable createDynamicTypeComputable(@NotNull final RSymbolBasedTypeComputable membersReturnTypeComputable) {
        return new RSymbolBasedTypeComputable() {
            @Override
            public @NotNull RType getType(@NotNull Symbol symbol, Context context) {
                final RDynamicType type = createDynamicType(symbol, context);
                type.setMembersReturnTypeComputable(membersReturnTypeComputable);
                return type;
            }
        };
    }

    /**
     * Both cases, no covering expression and an empty inferred type, return null, so callers test
     * for null rather than for REmptyType.
     */
    @Nullable
    public static RType getExpressionType(PsiElement element) {
        final RExpression expr = RubyPsiUtil.getCoveringExpression(element);
        if (expr != null) {
            final RType result = expr.getType();
            if (result != REmptyType.INSTANCE) {
                return result;
            }
        }
        return null;
    }

    /**
     * A callable symbol used in a call gets its call-specific type first. A null there falls
     * through to the typed-symbol case, where class or module symbols are typed in CLASS context
     * and all others in INSTANCE. A symbol of neither kind gives null.
     */
    @Nullable
    public static RType getTypeFromTypedSymbol(PsiElement element, Symbol symbol) {
        if (symbol instanceof CallableSymbol && element instanceof RCall) {
            final RType result = ((CallableSymbol) symbol).getCallType((RCall) element);
            if (result != null)
                return result;
        }
        if (symbol instanceof TypedSymbol) {
            final Context context;
            if (SymbolUtil.isClassOrModuleSymbol(symbol.getType())) {
                context = Context.CLASS;
            } else {
                context = Context.INSTANCE;
            }
            return ((TypedSymbol) symbol).getType(context);
        }
        return null;
    }

    /**
     * Extracts an RSymbolType from an RType. That is, if the RType is an RSymbolType
     * it is returned directly, if it's an RDelegatedType then its original type
     * is examined.
     *
     * @param type RType
     * @return an RSymbolType extracted from an RType
     */
    @Nullable
    public static RSymbolType extractSymbolType(RType type) {
        if (type instanceof RSymbolType) {
            return (RSymbolType) type;
        } else if (type instanceof RDelegatedType) {
            return extractSymbolType(((RDelegatedType) type).getOriginalType());
        } else if (type instanceof RUnionType) {
            RUnionType unionType = (RUnionType) type;
            RSymbolType symbolType = extractSymbolType(unionType.getType1());
            if (symbolType != null) {
                return symbolType;
            } else {
                return extractSymbolType(unionType.getType2());

            }
        } else {
            return null;
        }
    }

    /**
     * Each getType call returns the type of the reference's receiver; a non-reference expression
     * is written to the log before the cast.
     */
    @NotNull
    public static RPsiBasedTypeComputable createReceiverTypeComputable() {
        final RPsiBasedTypeComputable computable = new RPsiBasedTypeComputable() {
            @Override
            public RType getType(@NotNull Symbol symbol, @NotNull RExpression expression) {
                if (!(expression instanceof RReference)) {
                    LOGGER.error("Reference expected for symbol [" + SymbolUtil.getSymbolFullQualifiedName(symbol) + "] and expression: " + expression.getText());
                }
                return createTypeSameAsReceiver((RReference) expression);
            }
        };
        return computable;
    }

    /**
     * Like the receiver computable, but the result is built from the receiver's symbol through
     * createTypeSameAsReceiverInstance.
     */
    @NotNull
    public static RPsiBasedTypeComputable createReceiverInstanceTypeComputable() {
        final RPsiBasedTypeComputable computable = new RPsiBasedTypeComputable() {
            @Override
            public RType getType(@NotNull Symbol symbol, @NotNull RExpression expression) {
                if (!(expression instanceof RReference)) {
                    LOGGER.error("Reference expected for symbol [" + SymbolUtil.getSymbolFullQualifiedName(symbol) + "] and expression: " + expression.getText());
                }
                return createTypeSameAsReceiverInstance((RReference) expression);
            }
        };
        return computable;
    }

    /**
     * A reference without a receiver, or a receiver with no covering expression, yields
     * REmptyType.INSTANCE.
     */
    public static RType createTypeSameAsReceiver(@NotNull final RReference reference) {
        final RPsiElement receiver = reference.getReceiver();
        if (receiver != null) {
            final RExpression expr = RubyPsiUtil.getCoveringExpression(receiver);
            if (expr != null) {
                return expr.getType();
            }
        }
        return REmptyType.INSTANCE;
    }

    /**
     * A receiver that resolves to a class or module symbol is turned into a type by RTypeFactory
     * from that symbol and the receiver expression. Otherwise the receiver's inferred type is used
     * when it is a symbol type, and any other shape, such as a union, yields the empty type.
     */
    public static RType createTypeSameAsReceiverInstance(@NotNull final RReference reference) {
        final RPsiElement receiver = reference.getReceiver();
        if (receiver != null) {
            final RExpression expr = RubyPsiUtil.getCoveringExpression(receiver);
            if (expr != null) {
                final Symbol symbol = ResolveUtil.resolveToSymbolWithCaching(receiver.getReference());
                if (symbol != null && SymbolUtil.isClassOrModuleSymbol(symbol.getType())) {
                    return RTypeFactory.createTypeBySymbol(symbol, expr);
                } else {
                    final RType receiverType = expr.getType();
                    if (receiverType instanceof RSymbolType) {
                        return RTypeFactory.createTypeBySymbol(((RSymbolType) receiverType).getSymbol(), expr);
                    }
                }
            }
        }
        return REmptyType.INSTANCE;
    }

    /**
     * "<=>" is checked first and gives a Fixnum instance. Names ending in '?' such as "empty?", or
     * equal to a comparison operator, give the boolean type; "to_a" gives Array and "to_s" gives
     * String. Anything else gives null. callName must not be null, since endsWith is called on it.
     */
    @Nullable
    public static RType extractExplicitTypeFromCallName(Project project, String callName) {
        if ("<=>".equals(callName)) {
            return RTypeFactory.createTypeClassName(project, "Fixnum", Context.INSTANCE);
        } else if (callName.endsWith("?") || COMPARISON_OPERATOR_PATTERN.matcher(callName).matches()) {
            return RTypeFactory.createBoolType(project);
        } else if ("to_a".equals(callName)) {
            return RTypeFactory.createTypeByFQN(project, "Array");
        } else if ("to_s".equals(callName)) {
            return RTypeFactory.createTypeByFQN(project, "String");
        } else {
            return null;
        }
    }

    /**
     * The pattern is applied with matches(), so the whole name must equal one operator; "<<" does
     * not match and yields no explicit type.
     */
    private static final Pattern COMPARISON_OPERATOR_PATTERN = Pattern.compile("<|<=|>|>=|!=|==|===");

}
