/*
 * Creates stubs for Ruby global variables that store a name and a kind: plain global, back
 * reference or nth reference. typeCodes gives each kind a fixed integer, so serialize writes the
 * kind as a varint and deserialize turns it back with a reverse lookup. createElement works out
 * the kind from the node's first token. Stubs are made only for declarations, and indexing adds a
 * '$' prefix to the stored name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RGlobalVariableImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.RGlobalVariableStubImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RGlobalVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;

public class RGlobalVariableStubElementType extends RubyStubElementType<RGlobalVariableStub, RGlobalVariable> {
    /**
     * The map is bidirectional so serialize can look up a code from a type and deserialize a type
     * from a code. These codes end up in stored stubs, so renumbering them would change how
     * existing data is read.
     */
    private final static BidirectionalMap<RGlobalVariable.Type, Integer> typeCodes =
            new BidirectionalMap<RGlobalVariable.Type, Integer>();

    static {
        typeCodes.put(RGlobalVariable.Type.GLOBAL_VARIABLE, 0);
        typeCodes.put(RGlobalVariable.Type.BACK_REFERENCE, 1);
        typeCodes.put(RGlobalVariable.Type.NTH_REFERENCE, 2);
    }

    public RGlobalVariableStubElementType(@NonNls String debugName) {
        super(debugName);
    }

    public PsiElement createElement(final ASTNode node) {
        final RGlobalVariable.Type type;
        // Only the first child token is checked, and anything that is neither tGVAR nor tBACK_REF
        // is treated as an nth reference.
        final IElementType firstChildType = node.getFirstChildNode().getElementType();
        if (firstChildType == RubyTokenTypes.tGVAR) {
            type = RGlobalVariable.Type.GLOBAL_VARIABLE;
        } else if (firstChildType == RubyTokenTypes.tBACK_REF) {
            type = RGlobalVariable.Type.BACK_REFERENCE;
        } else {
            type = RGlobalVariable.Type.NTH_REFERENCE;
        }
        return new RGlobalVariableImpl(node, type);
    }

    public RGlobalVariable createPsi(@NotNull final RGlobalVariableStub rGlobalVariableStub) {
        // A stub-backed element takes its kind from the stub, not from tokens, because no tree is
        // available.
        return new RGlobalVariableImpl(rGlobalVariableStub, rGlobalVariableStub.getType());
    }

    public RGlobalVariableStub createStub(@NotNull final RGlobalVariable globalVariable,
                                          final StubElement parentStub) {
        return new RGlobalVariableStubImpl(parentStub, StringRef.fromString(globalVariable.getName()),
                globalVariable.getGlobalVariableType());
    }

    public void serialize(final RGlobalVariableStub stub, final StubOutputStream stubOutputStream) throws IOException {
        stubOutputStream.writeName(stub.getName());
        // For example, a back reference is written as 1.
        stubOutputStream.writeVarInt(typeCodes.get(stub.getType()));
    }

    public RGlobalVariableStub deserialize(final StubInputStream stubInputStream,
                                           final StubElement parentStub) throws IOException {
        final StringRef ref = stubInputStream.readName();
        // The reverse lookup returns a list; each code maps to exactly one type in the static
        // block, so reading 2 yields NTH_REFERENCE.
        final RGlobalVariable.Type type = typeCodes.getKeysByValue(stubInputStream.readVarInt()).get(0);
        return new RGlobalVariableStubImpl(parentStub, ref, type);
    }

    public boolean shouldCreateStub(final ASTNode node) {
        // Only declaring occurrences get stubs, so other uses of a global variable are neither
        // stored nor indexed.
        return RubyPsiUtil.isDeclaration(node);
    }

    public void indexStub(RGlobalVariableStub stub, IndexSink sink) {
        final String name = stub.getName();
        // Adding the char to the String produces a String key, so a stored name "foo" is indexed
        // as "$foo".
        final String symbolName = '$' + name;
        sink.occurrence(RubySymbolNameIndex.KEY, symbolName);
        // The prefixed name always goes straight into the top-level index, with no sinkIfNecessary
        // check as the other stub types use.
        sink.occurrence(RubyTopLevelIndex.KEY, symbolName);
    }
}
