/*
 * Stand-in for the NC platform's CodeGeneratorFactory: generators that write one plain source file per
 * type into the destination folder, by its full class name: a class with one field, getter and
 * setter per attribute (the standard one a SuperVO), an interface for a business or operation
 * interface, or for XSD a schema naming the type.
 */
package nc.md.gen.generator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Function;

import nc.md.gen.CodeGenException;
import nc.md.model.IBean;
import nc.md.model.IBizInterface;
import nc.md.model.IOpInterface;
import nc.md.model.type.IType;
import nc.vo.pubapp.pattern.tool.generate.VOFieldGenerator;

public class CodeGeneratorFactory {

	private static final CodeGeneratorFactory instance = new CodeGeneratorFactory();

	public static CodeGeneratorFactory getInstance() {
		return instance;
	}

	public ICodeGenerator getCodeGenerator(IType type, String destFolder) {
		return () -> writeType(type, destFolder, "");
	}

	public ICodeGenerator getCodeGeneratorStd(IType type, String destFolder) {
		return () -> writeType(type, destFolder, " extends nc.vo.pub.SuperVO");
	}

	public ICodeGenerator getOpItfCodeGenerator(IOpInterface opItf, String destFolder) {
		return () -> write(destFolder, opItf.getFullClassName(), ".java", CodeGeneratorFactory::itf);
	}

	public ICodeGenerator getXSDCodeGenerator(IBean bean, String destFolder) {
		return () -> write(destFolder, bean.getFullClassName(), ".xsd", name -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
				+ "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\r\n\t<xs:element name=\"" + name
				+ "\"/>\r\n</xs:schema>\r\n");
	}

	private static void writeType(IType type, String destFolder, String extend) throws CodeGenException {
		if (type instanceof IBizInterface)
			write(destFolder, type.getFullClassName(), ".java", CodeGeneratorFactory::itf);
		else
			write(destFolder, type.getFullClassName(), ".java", name -> "import nc.vo.pub.lang.*;\r\n\r\npublic class " + name
					+ extend + " {\r\n" + (type instanceof IBean ? new VOFieldGenerator().generate(name, ((IBean) type)::getAttributes) : "")
					+ "}\r\n");
	}

	private static String itf(String name) {
		return "public interface " + name + " {\r\n}\r\n";
	}

	/** Writes the text made from the simple name, under its package for a Java source. */
	private static void write(String destFolder, String fullName, String suffix, Function<String, String> source)
			throws CodeGenException {
		if (fullName == null || fullName.isEmpty())
			throw new CodeGenException("No class name to generate code for");
		int dot = fullName.lastIndexOf('.');
		String text = source.apply(fullName.substring(dot + 1));
		if (suffix.equals(".java") && dot > 0)
			text = "package " + fullName.substring(0, dot) + ";\r\n\r\n" + text;
		File file = new File(destFolder, fullName.replace('.', File.separatorChar) + suffix);
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new CodeGenException("Cannot write " + file + ": " + e.getMessage());
		}
	}
}
