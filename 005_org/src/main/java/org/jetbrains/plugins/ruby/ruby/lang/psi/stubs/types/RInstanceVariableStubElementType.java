/*
 * Ties Ruby instance-variable elements to the stub tree. PSI is built either from a parsed AST
 * node or from a stub. A stub keeps only the variable's name, and that name is the whole
 * serialized form and the only key it is indexed under. Because shouldCreateStub defers to
 * RubyPsiUtil.isDeclaration, only the nodes that check accepts get stubs; other occurrences never
 * reach the indexes.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.fields.RInstanceVariableImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.RInstanceVariableStubImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RInstanceVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

public class RInstanceVariableStubElementType extends RubyStubElementType<RInstanceVariableStub, RInstanceVariable> {

    public RInstanceVariableStubElementType(@NonNls String s) {
        super(s);
    }

    public PsiElement createElement(ASTNode astNode) {
        return new RInstanceVariableImpl(astNode);
    }

    /**
     * Builds the PSI wrapper over a stub read from storage, so the element can be used without
     * parsing the file.
     */
    public RInstanceVariable createPsi(@NotNull final RInstanceVariableStub classStub) {
        return new RInstanceVariableImpl(classStub);
    }

    /**
     * The stub holds only the name, wrapped in a StringRef; anything else about the variable has
     * to come from the AST.
     */
    public RInstanceVariableStub createStub(@NotNull final RInstanceVariable instanceVariable, final StubElement stubElement) {
        return new RInstanceVariableStubImpl(stubElement, StringRef.fromString(instanceVariable.getName()));
    }

    public void serialize(final RInstanceVariableStub instanceVariableStub,
                          final StubOutputStream stubOutputStream) throws IOException {
        // The name is the single stored field, so deserialize reads exactly one name back. A new
        // field must be written and read at the same position in both methods.
        stubOutputStream.writeName(instanceVariableStub.getName());
    }

    public RInstanceVariableStub deserialize(final StubInputStream stubInputStream,
                                             final StubElement stubElement) throws IOException {
        return new RInstanceVariableStubImpl(stubElement, stubInputStream.readName());
    }

    public boolean shouldCreateStub(final ASTNode node) {
        return RubyPsiUtil.isDeclaration(node);
    }

    public void indexStub(final RInstanceVariableStub instanceVariableStub,
                          final IndexSink indexSink) {
        final String name = instanceVariableStub.getName();
        indexSink.occurrence(RubySymbolNameIndex.KEY, name);
        // Each stubbed variable is recorded in the symbol-name index.
        // RubyTopLevelIndex.sinkIfNecessary decides on its own whether the stub also goes into the
        // top-level index.
        RubyTopLevelIndex.sinkIfNecessary(instanceVariableStub, name, indexSink);
    }
}
