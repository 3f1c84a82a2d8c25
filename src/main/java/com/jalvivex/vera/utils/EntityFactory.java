package com.jalvivex.vera.utils;

/** Creates row objects by class name through their public no-argument constructor. */
public final class EntityFactory {
	private EntityFactory() {
	}

	public static Object create(String className) throws Exception {
		return Class.forName(className).getConstructor().newInstance();
	}
}
