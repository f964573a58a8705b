package com.teltavex.wbem.apps.mofcompiler;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

import org.brileria.wbem.cimom.ProviderClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Compiling from a program through MOFCompiler.parseMOF, and the parser modes 1 and 2.
 */
class ProgramTest
{
    @TempDir
    Path dir;

    /**
     * Used by the helpers below to query the CIMOM, and in the first test as the target that the
     * proxy forwards to.
     */
    private final ProviderClient cimom = new ProviderClient();

    private void compile(int mode, WBEMClient client, String namespace, String mof) throws Exception
    {
        String file = RecordingHandler.write(dir, "program.mof", mof);
        // The file name is fixed, so each call in a test reuses the same path.
        MOFCompiler.parseMOF(new String[] { "-n", namespace, file }, true, mode, client);
    }

    private boolean hasClass(String namespace, String name) throws WBEMException
    {
        try
        {
            // All four flags are true and no property list is given; only whether the call throws
            // matters.
            cimom.getClass(new CIMObjectPath(name, namespace), true, true, true, null);
            return true;
        }
        catch (WBEMException e)
        {
            // Any error other than NOT_FOUND fails the test rather than reading as absent.
            assertEquals(WBEMException.CIM_ERR_NOT_FOUND, e.getID());
            return false;
        }
    }

    private List<String> names(String className, String namespace) throws WBEMException
    {
        List<String> names = new ArrayList<>();
        // Assumes that every instance of the class has a string key named Name.
        for (Iterator<CIMObjectPath> it = cimom.enumerateInstanceNames(new CIMObjectPath(className, namespace)); it.hasNext(); )
            names.add((String)it.next().getKey("Name").getValue());
        return names;
    }

    @Test
    void sendsEveryElementThroughTheCallersClientSilently() throws Exception
    {
        List<String> calls = new ArrayList<>();
        // Each call is recorded by name and forwarded to cimom by reflection.
        WBEMClient client = (WBEMClient)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WBEMClient.class },
            (proxy, method, args) -> {
                calls.add(method.getName());
                try
                {
                    return method.invoke(cimom, args);
                }
                catch (InvocationTargetException e)
                {
                    // Unwrapping rethrows the CIMOM's own exception, such as a WBEMException; an
                    // InvocationTargetException thrown as-is would reach the caller wrapped in
                    // UndeclaredThrowableException.
                    throw e.getCause();
                }
            });
        String file = RecordingHandler.write(dir, "program.mof", RecordingHandler.QUALIFIERS
            + "class G_Item { [Key] string Name; };\n"
            + "instance of G_Item { Name = \"one\"; };\n");
        RecordingHandler cb = new RecordingHandler();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a failure cannot leave it
        // redirected.
        System.setOut(new PrintStream(printed));
        try
        {
            MOFCompiler.parseMOF(new String[] { "-n", "root/program", file }, true, 0, client, cb);
        }
        finally
        {
            System.setOut(out);
        }

        assertEquals("", printed.toString());
        // One createInstance comes before the qualifier types, matching the CIM_Namespace instance
        // checked below; then six setQualifierType calls for QUALIFIERS, then createClass,
        // getClass and createInstance for G_Item.
        assertEquals(List.of("createInstance", "setQualifierType", "setQualifierType", "setQualifierType",
            "setQualifierType", "setQualifierType", "setQualifierType", "createClass", "getClass", "createInstance"), calls);
        // The callback still receives every element although the client did the sending.
        assertEquals(6, cb.qualifierTypes.size());
        assertEquals("G_Item", cb.classes.get(0).getName());
        assertEquals("one", cb.instances.get(0).getKeys()[0].getValue());
        assertTrue(names("CIM_Namespace", "interop").contains("root/program"));
        assertEquals(List.of("one"), names("G_Item", "root/program"));
    }

    @Test
    void aNullClientMeansTheInProcessCimomAndErrorsAreThrown() throws Exception
    {
        compile(0, null, "root/inprocess", "class G_Local { };\n");
        assertTrue(hasClass("root/inprocess", "G_Local"));

        // The repeated G_Local does not end the run, since the error thrown is the missing
        // superclass of G_Orphan.
        WBEMException e = assertThrows(WBEMException.class, () -> compile(0, null, "root/inprocess", "class G_Local { };\n"
            + "class G_Orphan : G_Missing { };\n"));
        assertEquals(WBEMException.CIM_ERR_INVALID_SUPERCLASS, e.getID());
        // Without a MOF file the call throws NOT_FOUND, where the command line prints a message
        // and exits with 1.
        e = assertThrows(WBEMException.class, () -> MOFCompiler.parseMOF(new String[] { "-n", "root/inprocess" }, true, 0, null));
        assertEquals(WBEMException.CIM_ERR_NOT_FOUND, e.getID());
        // An unknown option arrives as a thrown WBEMException, as WSICommandLine.parse raises it,
        // instead of being printed.
        assertThrows(WBEMException.class, () -> MOFCompiler.parseMOF(new String[] { "-y" }, true, 0, null));
    }

    @Test
    void modeOneCreatesModifiesAndDeletesAsThePragmasSay() throws Exception
    {
        compile(1, null, "root/mode1", RecordingHandler.QUALIFIERS
            + "class G_One { [Key] string Name; uint8 Size; };\n"
            + "instance of G_One { Name = \"a\"; Size = 1; };\n"
            + "instance of G_One { Name = \"b\"; Size = 1; };\n"
            + "#pragma namespace(\"__modify\")\n"
            + "class G_One { [Key] string Name; uint8 Size; string Extra; };\n"
            + "instance of G_One { Name = \"a\"; Size = 2; };\n"
            + "#pragma namespace(\"__delete\")\n"
            + "instance of G_One { Name = \"b\"; };\n"
            + "#pragma namespace(\"__create\")\n"
            + "instance of G_One { Name = \"c\"; Size = 3; };\n");
        assertNotNull(cimom.getClass(new CIMObjectPath("G_One", "root/mode1"), true, true, true, null).getProperty("Extra"));
        // The names are sorted because enumeration order is not fixed; a and c remain, and b is
        // gone.
        assertEquals(List.of("a", "c"), names("G_One", "root/mode1").stream().sorted().toList());

        WBEMException e = assertThrows(WBEMException.class, () -> compile(1, null, "root/mode1",
            "#pragma namespace(\"__delete\")\nclass G_One { };\n"));
        // Deleting a class is refused in mode 1, and the class survives.
        assertEquals(WBEMException.CIM_ERR_INVALID_PARAMETER, e.getID());
        assertTrue(hasClass("root/mode1", "G_One"));

        // In delete mode, switching to a namespace deletes its CIM_Namespace instance.
        compile(0, null, "root/gone", "");
        // A mode 0 run of an empty file is enough to create the namespace's CIM_Namespace
        // instance.
        assertTrue(names("CIM_Namespace", "interop").contains("root/gone"));
        // Delete mode followed by a switch to root/gone removes its CIM_Namespace entry, though no
        // element is listed.
        compile(1, null, "root/mode1", "#pragma namespace(\"__delete\")\n#pragma namespace(\"root/gone\")\n");
        assertFalse(names("CIM_Namespace", "interop").contains("root/gone"));
    }

    @Test
    void modeTwoCreatesNoNamespaceAndDeletesClasses() throws Exception
    {
        compile(2, null, "root/mode2", "class G_Two { };\n");
        assertTrue(hasClass("root/mode2", "G_Two"));
        // Mode 2 creates the class without registering root/mode2 in interop.
        assertFalse(names("CIM_Namespace", "interop").contains("root/mode2"));

        compile(2, null, "root/mode2", "#pragma namespace(\"__delete\")\nclass G_Two { };\n");
        // Unlike mode 1, mode 2 deletes the class.
        assertFalse(hasClass("root/mode2", "G_Two"));
    }
}
