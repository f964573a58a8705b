package com.teltavex.wbem.apps.mofcompiler;

import com.teltavex.cim.mof.compiler.CIMMutableClass;
import com.teltavex.cim.mof.compiler.CIMMutableInstance;
import com.teltavex.cim.mof.compiler.CIMMutablePragma;
import com.teltavex.cim.mof.compiler.CIMMutableProperty;
import com.teltavex.cim.mof.compiler.CIMMutableQualifierType;
import com.teltavex.cim.mof.compiler.MOFParserHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMDataType;

/**
 * The parseMOF callback of the tests: keeps what it is handed, in order.
 */
class RecordingHandler implements MOFParserHandler
{
    /** The qualifier types that the tests' classes use. */
    static final String QUALIFIERS =
        "qualifier Association : boolean = false, scope(association), flavor(DisableOverride, ToSubclass);\n"
        + "qualifier Key : boolean = false, scope(property, reference), flavor(DisableOverride, ToSubclass);\n"
        + "qualifier Description : string = null, scope(any), flavor(EnableOverride, ToSubclass, Translatable);\n"
        + "qualifier ValueMap : string[], scope(property, method, parameter);\n"
        + "qualifier In : boolean = true, scope(parameter), flavor(DisableOverride, ToSubclass);\n"
        + "qualifier MaxLen : uint32 = null, scope(property, method, parameter);\n";

    final List<CIMMutableQualifierType> qualifierTypes = new ArrayList<>();
    final List<CIMMutableClass> classes = new ArrayList<>();
    final List<CIMMutableInstance> instances = new ArrayList<>();

    public boolean processPragma(CIMMutablePragma pragma) { return true; }
    public void processQualifierType(CIMMutableQualifierType qt) { qualifierTypes.add(qt); }
    public void processClass(CIMMutableClass c) { classes.add(c); }
    public void processInstance(CIMMutableInstance i) { instances.add(i); }
    public CIMDataType getQualifierTypeDataType(String name) { return null; }
    public void fixInstanceProperty(String className, CIMMutableProperty property) { }
    public String getNamespace(String alias) { return null; }

    CIMMutableClass mofClass(String name)
    {
        // Matches the name exactly, case included, and returns the first match. A name that no
        // recorded class has throws NoSuchElementException from orElseThrow, so a test fails at
        // once instead of working on null.
        return classes.stream().filter(c -> c.getName().equals(name)).findFirst().orElseThrow();
    }

    /** Writes a MOF file into dir and returns its path. */
    static String write(Path dir, String name, String mof) throws IOException
    {
        Path p = dir.resolve(name);
        // Files.writeString does not create folders, so a name with subfolders such as "sub/a.mof"
        // needs its parent folders made first.
        Files.createDirectories(p.getParent());
        Files.writeString(p, mof);
        return p.toString();
    }

    /** Compiles a file through parseMOF, as a program does, into the namespace given. */
    static RecordingHandler compile(String namespace, String file) throws Exception
    {
        RecordingHandler cb = new RecordingHandler();
        // The array is read as a command line: "-n" with the namespace comes before the file name.
        // Results are read from cb afterwards, not from the call itself.
        MOFCompiler.parseMOF(new String[] { "-n", namespace, file }, true, 0, null, cb);
        return cb;
    }
}
