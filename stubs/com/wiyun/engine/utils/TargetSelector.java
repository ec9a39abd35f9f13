/* Stand-in for the WiEngine engine (not to be had here): calls a method named by its written
 * signature, e.g. "showMouse(float,float,float,int,boolean)", with the given arguments. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object mTarget;
	private final String mSignature;
	private final Object[] mArgs;
	private Method mMethod;

	public TargetSelector(Object target, String signature, Object[] args) {
		mTarget = target;
		mSignature = signature.replace(" ", "");
		mArgs = args;
	}

	public void invoke() {
		try {
			if (mMethod == null) {
				mMethod = find();
			}
			mMethod.invoke(mTarget, mArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(mSignature, e);
		}
	}

	private Method find() throws ReflectiveOperationException {
		int open = mSignature.indexOf('(');
		String name = mSignature.substring(0, open);
		String list = mSignature.substring(open + 1, mSignature.length() - 1);
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			types[i] = type(names[i]);
		}
		for (Class<?> c = mTarget.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(mTarget.getClass().getName() + "." + mSignature);
	}

	private Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "float":
			return float.class;
		case "int":
			return int.class;
		case "boolean":
			return boolean.class;
		default:
			return Class.forName(name, false, mTarget.getClass().getClassLoader());
		}
	}
}
