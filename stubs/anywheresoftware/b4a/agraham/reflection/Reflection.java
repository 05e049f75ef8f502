// Stand-in for the reflection library: calls methods on Target, or static methods, by name, with
// parameter types given by class name ("java.lang.String", "[B", a primitive such as "int"); a
// String argument for an enum type names the constant.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return run(Target.getClass(), Target, method, new Object[] {arg}, new String[] {type});
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		return run(Target.getClass(), Target, method, new Object[] {arg1, arg2}, new String[] {type1, type2});
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		return run(Class.forName(className), null, method, args, types);
	}

	private static Object run(Class<?> cls, Object target, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		Object[] values = new Object[args.length];
		for (int i = 0; i < types.length; i++) {
			classes[i] = classFor(types[i]);
			values[i] = classes[i].isEnum() && args[i] instanceof String ? Enum.valueOf((Class) classes[i], (String) args[i]) : args[i];
		}
		Method m = cls.getMethod(method, classes);
		return m.invoke(target, values);
	}

	private static Class<?> classFor(String name) throws ClassNotFoundException {
		switch (name) {
			case "int": return int.class;
			case "long": return long.class;
			case "float": return float.class;
			case "double": return double.class;
			case "boolean": return boolean.class;
			default: return Class.forName(name);
		}
	}
}
