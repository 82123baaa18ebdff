/*
 * Stand-in for the NC platform's CodeGeneratorFactory: generators that write one plain source file
 * per type into the destination folder, by its full class name (an empty class, or for XSD an
 * empty schema naming the type). An operation interface carries no class name here, so its
 * generator writes nothing.
 */
package nc.md.gen.generator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nc.md.gen.CodeGenException;
import nc.md.model.IBean;
import nc.md.model.IOpInterface;
import nc.md.model.type.IType;

public class CodeGeneratorFactory {

	private static final CodeGeneratorFactory instance = new CodeGeneratorFactory();

	public static CodeGeneratorFactory getInstance() {
		return instance;
	}

	public ICodeGenerator getCodeGenerator(IType type, String destFolder) {
		return () -> write(type, destFolder, false);
	}

	public ICodeGenerator getCodeGeneratorStd(IType type, String destFolder) {
		return () -> write(type, destFolder, false);
	}

	public ICodeGenerator getOpItfCodeGenerator(IOpInterface opItf, String destFolder) {
		return () -> {
		};
	}

	public ICodeGenerator getXSDCodeGenerator(IBean bean, String destFolder) {
		return () -> write(bean, destFolder, true);
	}

	private static void write(IType type, String destFolder, boolean xsd) throws CodeGenException {
		String fullName = type == null ? null : type.getFullClassName();
		if (fullName == null || fullName.isEmpty())
			throw new CodeGenException("No class name to generate code for: " + type);
		int dot = fullName.lastIndexOf('.');
		String name = fullName.substring(dot + 1);
		String text = xsd
				? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\n"
						+ "\t<xs:element name=\"" + name + "\"/>\n</xs:schema>\n"
				: (dot < 0 ? "" : "package " + fullName.substring(0, dot) + ";\n\n") + "public class " + name + " {\n}\n";
		File file = new File(destFolder, fullName.replace('.', File.separatorChar) + (xsd ? ".xsd" : ".java"));
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new CodeGenException("Cannot write " + file + ": " + e.getMessage());
		}
	}
}
