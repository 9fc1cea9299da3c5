/*
 * Checks that toArgs turns a comma-separated list of type and name pairs into parameter classes,
 * including primitives such as int. An empty string gives an empty array, and an unknown type
 * throws ClassNotFoundException.
 */
package com.ai.bmg.engine.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ExtensionMethodUtilTest {

    @Test
    void toArgsParsesPrimitiveAndClassTypes() throws Exception {
        assertArrayEquals(new Class[] {int.class, String.class}, ExtensionMethodUtil.toArgs("int count,java.lang.String name"));
        assertArrayEquals(new Class[0], ExtensionMethodUtil.toArgs(""));
        assertThrows(ClassNotFoundException.class, () -> ExtensionMethodUtil.toArgs("no.such.Type value"));
    }
}
