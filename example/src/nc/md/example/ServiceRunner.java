package nc.md.example;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import com.galnovex.studio.upmparse.CommonCrackFactory;

import nc.bs.framework.common.NCLocator;

/**
 * The start: does the host's part and no more. Run with NC home as working directory, it parses
 * every module's .upm files, looks up the service named by the first argument through NCLocator,
 * calls its public method named by the second argument whose parameters fit the remaining
 * arguments, and prints the result.
 * <p>
 * Arguments become String, int or Integer, boolean, String[] and List&lt;String&gt; (from
 * comma-separated text) or byte[] (the bytes of the file they name).
 */
public class ServiceRunner {

	public static void main(String[] args) throws Exception {
		File[] modules = new File("modules").listFiles(File::isDirectory);
		for (File module : modules == null ? new File[0] : modules)
			CommonCrackFactory.getComCrackSerInStance().parseUpmFile(module.getName());
		Object service = NCLocator.getInstance().lookup(args[0]);
		String[] values = Arrays.copyOfRange(args, 2, args.length);
		for (Method method : service.getClass().getMethods()) {
			Object[] params = method.getName().equals(args[1]) ? convert(method.getParameterTypes(), values) : null;
			if (params != null) {
				Object result = method.invoke(service, params);
				System.out.println(result instanceof Object[] ? Arrays.deepToString((Object[]) result) : result);
				return;
			}
		}
		throw new NoSuchMethodException(args[1] + " taking " + values.length + " arguments");
	}

	/** The arguments as the parameter types, or null when they don't fit. */
	private static Object[] convert(Class<?>[] types, String[] values) throws Exception {
		if (types.length != values.length)
			return null;
		Object[] params = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] == String.class)
				params[i] = values[i];
			else if ((types[i] == int.class || types[i] == Integer.class) && values[i].matches("-?\\d+"))
				params[i] = Integer.valueOf(values[i]);
			else if (types[i] == boolean.class)
				params[i] = Boolean.valueOf(values[i]);
			else if (types[i] == String[].class)
				params[i] = values[i].split(",");
			else if (types[i] == java.util.List.class)
				params[i] = Arrays.asList(values[i].split(","));
			else if (types[i] == byte[].class)
				params[i] = Files.readAllBytes(Paths.get(values[i]));
			else
				return null;
		}
		return params;
	}
}
