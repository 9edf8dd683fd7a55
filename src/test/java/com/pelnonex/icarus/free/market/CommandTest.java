/*
 * Checks that Command.getEnum and getInt are inverses for codes 1 to 30, with 0 giving CMD_NONE.
 * getInt is an instance method, called here on CMD_NONE with the constant to convert as its
 * argument.
 */
package com.pelnonex.icarus.free.market;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The engine's command codes map to the constants both ways. */
public class CommandTest {
	@Test
	public void codesAndConstantsMatchBothWays() {
		assertEquals(Command.CMD_NONE, Command.getEnum(0));
		for (int code = 1; code <= 30; code++) {
			assertEquals(code, Command.CMD_NONE.getInt(Command.getEnum(code)));
		}
		assertEquals(Command.CMD_ADMOB_SHOW, Command.getEnum(28));
		assertEquals(18, Command.CMD_NONE.getInt(Command.CMD_CONFIRMFULLVERSION));
	}
}
