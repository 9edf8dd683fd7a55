/*
 * Calls every private static method of two Native classes by reflection, the way the engine calls
 * them, with a recording proxy as the listener. The proxy records each call as its name plus its
 * argument list and answers 7. So each callback must call the listener method of the same name
 * with the same arguments and return its answer. With no listener, nothing may be recorded and int
 * callbacks must return -1. The counts fix how many private callbacks each class has.
 */
package com.pelnonex.icarus.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The engine calls each private static callback by JNI; each reaches the listener. */
public class NativeBridgeTest {
	/**
	 * Shared by listen and fireAll within one test. JUnit makes a new test object per test, so
	 * every test starts with this list empty.
	 */
	private final List<String> calls = new ArrayList<>();

	private void listen(Class<?> bridge, boolean on) throws Exception {
		// The listener type is the class's nested EventListener, found by its binary name.
		Class<?> type = Class.forName(bridge.getName() + "$EventListener");
		Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			calls.add(method.getName() + Arrays.toString(args));
			// Every listener method answers 7. The answer is ignored for void methods.
			return 7;
		});
		// setListener is static, so the receiver is null. Passing null as the argument removes the
		// listener.
		bridge.getMethod("setListener", type).invoke(null, on ? listener : null);
	}

	private int fireAll(Class<?> bridge) throws Exception {
		int fired = 0;
		for (Method callback : bridge.getDeclaredMethods()) {
			// Only private methods count as callbacks, so public ones such as setListener are
			// skipped.
			if (!Modifier.isPrivate(callback.getModifiers())) continue;
			Object[] args = new Object[callback.getParameterCount()];
			for (int i = 0; i < args.length; i++)
				args[i] = callback.getParameterTypes()[i] == String.class ? "text" + i : Integer.valueOf(i + 3);
			callback.setAccessible(true);
			Object answer = callback.invoke(null, args);
			if (!calls.isEmpty()) {
				// The newest record must be this call, so each callback must reach the listener
				// with exactly its own arguments.
				assertEquals(callback.getName() + Arrays.toString(args), calls.get(calls.size() - 1));
			}
			if (callback.getReturnType() == int.class) assertEquals(calls.isEmpty() ? -1 : 7, answer);
			fired++;
		}
		return fired;
	}

	@Test
	public void marketBridgeForwardsEveryCallback() throws Exception {
		Class<?> bridge = com.pelnonex.icarus.free.market.Native.class;
		// The first pass runs without a listener. Each callback must then complete without
		// recording anything.
		listen(bridge, false);
		fireAll(bridge);
		assertTrue(calls.isEmpty());
		listen(bridge, true);
		// 29 private callbacks here, and each one must add one record.
		assertEquals(29, fireAll(bridge));
		assertEquals(29, calls.size());
	}

	@Test
	public void otherVersionBridgeForwardsEveryCallback() throws Exception {
		listen(Native.class, true);
		// The class com.pelnonex.icarus.free.Native has 28 private callbacks, each forwarded once.
		assertEquals(28, fireAll(Native.class));
		assertEquals(28, calls.size());
	}
}
