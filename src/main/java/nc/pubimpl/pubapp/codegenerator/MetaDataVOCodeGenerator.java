/*
 * Generates Java source files for value objects from published metadata and writes them under a
 * base directory. The public entry method looks up the bean by ID and rejects it if it is
 * unpublished or if the stored component version is lower than the given one. It then writes one
 * SuperVO class for the primary bean and one for each composite child, and for an aggregate-head
 * bean it also writes a Meta class and an aggregate class. Each generator builds source text in a
 * StringBuffer with CRLF line breaks and hands it to one writer method, which maps the package to
 * a backslash-separated directory.
 */
package nc.pubimpl.pubapp.codegenerator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;

import nc.bs.logging.Logger;
import nc.md.common.AssociationKind;
import nc.md.innerservice.MDQueryService;
import nc.md.model.IAssociation;
import nc.md.model.IBean;
import nc.md.model.IComponent;
import nc.md.model.MetaDataException;
import nc.md.model.access.javamap.AggVOStyle;
import nc.md.model.access.javamap.BeanStyleEnum;
import nc.pubitf.pubapp.codegenerator.IMetaDataVOCodeGenerator;
import nc.vo.pub.BusinessException;
import nc.vo.pub.IVOMeta;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;
import nc.vo.pubapp.pattern.model.meta.entity.vo.VOMetaFactory;
import nc.vo.pubapp.pattern.tool.generate.VOFieldGenerator;

public class MetaDataVOCodeGenerator implements IMetaDataVOCodeGenerator {

	@Override
	public void generateVOJavaCode(String beanID, String version,
			String voFileBasePath) throws BusinessException {
		try {
			// 检查模型组建是否已经被发布,主要检查版本号一致性
			IBean primaryBean = MDQueryService.lookupManagerQueryService().getBusinessEntitiesByID(beanID);
			if(primaryBean == null){
				throw new MetaDataException("该组件没有发布，无法执行后续操作!");
			}
			IComponent comp = primaryBean.getOwnerComponent();
			// Both versions are parsed as integers, and a non-numeric value throws
			// NumberFormatException, which the BusinessException catch below does not catch. A
			// stored version equal to or above the requested one passes: stored 5 with requested 4
			// proceeds, while stored 3 with requested 4 fails.
			if (Integer.valueOf(comp.getVersion()).intValue() < Integer.valueOf(version).intValue()) {
				Logger.debug("库中版本:" + comp.getVersion());
				throw new MetaDataException(
						"当前编辑的组件已经被修改，最新修改的模型没有被发布，请发布最新模型后执行相关操作!");
			}
			// 开始生成代码，写入指定的目录中
			this.generateSuperVOsCode(primaryBean, voFileBasePath);
			// Runs after the SuperVO files, so the aggregate's parent and child classes are
			// already written; it writes nothing unless the bean style is an aggregate head.
			this.generateAggVOCode(primaryBean, voFileBasePath);
		} catch (BusinessException e) {
			// Only BusinessException, including the MetaDataException thrown above, is handed to
			// ExceptionUtils here; other exceptions propagate out of this method unchanged.
			ExceptionUtils.marsh(e);
		}
	}

	private String convertPackageNameToFilePath(String packageName) {
		// Turns "a.b.c" into "a\b\c", matching the backslash separators the writer method uses.
		return packageName.replace(".", "\\");
	}

	private void generateAggVOCode(IBean primaryBean, String voFileBasePath) {
		if (primaryBean.getBeanStyle().getStyle() == BeanStyleEnum.AGGVO_HEAD) {
			// 创建aggVO
			String aggFullClassName = ((AggVOStyle) primaryBean.getBeanStyle())
					.getAggVOClassName();
			// Splits at the last dot, so "x.y.DemoAggVO" gives package "x.y" and class
			// "DemoAggVO"; a name with no dot makes substring(0, -1) throw.
			int index = aggFullClassName.lastIndexOf(".");
			String packageName = aggFullClassName.substring(0, index);
			String aggClassName = aggFullClassName.substring(index + 1);

			// The Meta class is written into the same package because the generated getMetaData
			// below refers to aggClassName + "Meta.class" without an import.
			this.generateMetaCode(primaryBean, packageName, aggClassName,
					voFileBasePath);

			StringBuffer buffer = new StringBuffer();
			// 包名
			buffer.append("package ");
			buffer.append(packageName);
			buffer.append(";");
			buffer.append("\r\n");
			buffer.append("\r\n");

			// 引入
			buffer.append("import nc.vo.pubapp.pattern.model.entity.bill.AbstractBill;");
			buffer.append("\r\n");
			buffer.append("import nc.vo.pubapp.pattern.model.meta.entity.bill.BillMetaFactory;");
			buffer.append("\r\n");
			buffer.append("import nc.vo.pubapp.pattern.model.meta.entity.bill.IBillMeta;");
			buffer.append("\r\n");
			buffer.append("\r\n");

			// 类定义
			buffer.append("@nc.vo.annotation.AggVoInfo(parentVO = \"");
			buffer.append(primaryBean.getFullClassName());
			buffer.append("\")");
			buffer.append("\r\n");
			buffer.append("public class ");
			buffer.append(aggClassName);
			buffer.append(" extends AbstractBill {");
			buffer.append("\r\n");
			buffer.append("\r\n");

			// 类体
			// getmeta方法
			buffer.append("  @Override");
			buffer.append("\r\n");
			buffer.append("  public IBillMeta getMetaData() {");
			buffer.append("\r\n");
			buffer.append("    IBillMeta billMeta =BillMetaFactory.getInstance().getBillMeta("
					+ aggClassName + "Meta.class" + ");");
			buffer.append("\r\n");
			buffer.append("    return billMeta;");
			buffer.append("\r\n");
			buffer.append("  }");
			buffer.append("\r\n");
			buffer.append("\r\n");

			// getparentVO方法
			buffer.append("  @Override");
			buffer.append("\r\n");
			buffer.append("  public ");
			// Only the simple header class name is emitted, with no import, so the generated code
			// compiles only when the header VO is in the aggregate's package.
			String fullClassName = primaryBean.getFullClassName();
			int headerIndex = fullClassName.lastIndexOf(".");
			String headerClassName = fullClassName.substring(headerIndex + 1);
			buffer.append(headerClassName);
			buffer.append(" getParentVO() {");
			buffer.append("\r\n");
			buffer.append("    return (");
			buffer.append(headerClassName);
			buffer.append(") this.getParent();");
			buffer.append("\r\n");
			buffer.append("  }");
			buffer.append("\r\n");

			// 类尾
			buffer.append("}");

			this.writeSourceCodeToJavaFile(buffer.toString(), voFileBasePath,
					packageName, aggClassName);
		}
	}

	/**
	 * Writes <aggClassName>Meta extending AbstractBillMeta. Its constructor calls init, which
	 * registers the primary bean class as parent and each composite association's end bean as a
	 * child, in the order the metadata returns them.
	 */
	private void generateMetaCode(IBean primaryBean, String packageName,
			String aggClassName, String voFileBasePath) {
		StringBuffer buffer = new StringBuffer();
		// 包名
		buffer.append("package ");
		buffer.append(packageName);
		buffer.append(";");
		buffer.append("\r\n");
		buffer.append("\r\n");

		// 引入
		buffer.append("import nc.vo.pubapp.pattern.model.meta.entity.bill.AbstractBillMeta;");
		buffer.append("\r\n");
		buffer.append("\r\n");

		// 类定义
		buffer.append("public class ");
		buffer.append(aggClassName + "Meta");
		buffer.append(" extends AbstractBillMeta {");
		buffer.append("\r\n");
		// 构造方法
		buffer.append("  public ");
		buffer.append(aggClassName + "Meta() {");
		buffer.append("\r\n");
		buffer.append("    this.init();");
		buffer.append("\r\n");
		buffer.append("  }");
		buffer.append("\r\n");

		// Init方法
		buffer.append("  private void init() {");
		buffer.append("\r\n");
		// 设置聚合VO头
		buffer.append("    this.setParent(");
		buffer.append(primaryBean.getFullClassName());
		buffer.append(".class");
		buffer.append(");");
		buffer.append("\r\n");
		// 取出所有组合关系并设置
		List<IAssociation> associations = primaryBean
				.getAssociationsByKind(AssociationKind.Composite, 0);
		// A null association list yields an init that sets only the parent, i.e. an aggregate with
		// no children.
		if (associations != null) {
			for (IAssociation association : associations) {
				buffer.append("    this.addChildren(");
				buffer.append(association.getEndBean().getFullClassName());
				buffer.append(".class");
				buffer.append(");");
				buffer.append("\r\n");
			}
		}
		buffer.append("  }");
		buffer.append("\r\n");
		// 类尾
		buffer.append("}");

		this.writeSourceCodeToJavaFile(buffer.toString(), voFileBasePath,
				packageName, aggClassName + "Meta");

	}

	/**
	 * Writes one SuperVO subclass named after the bean's simple class name; the field code comes
	 * from VOFieldGenerator, using the VO meta looked up by the bean's full name.
	 */
	private void generateSuperVOCode(IBean bean, String voFileBasePath) {
		String fullClassName = bean.getFullClassName();
		VOFieldGenerator vogenerator = new VOFieldGenerator();
		int index = fullClassName.lastIndexOf(".");
		String className = fullClassName.substring(index + 1);
		String packageName = fullClassName.substring(0, index);
		// The same full name is embedded as a string literal in getMetaData below, so the
		// generated class looks up its metadata at run time with the key used here.
		IVOMeta voMeta = VOMetaFactory.getInstance()
				.getVOMeta(bean.getFullName());
		String voFieldsCode = vogenerator.generate(className, voMeta);

		StringBuffer buffer = new StringBuffer();
		// 包名
		buffer.append("package ");
		buffer.append(packageName);
		buffer.append(";\r\n");
		buffer.append("\r\n");

		// 引入
		buffer.append("import nc.vo.pub.IVOMeta;");
		buffer.append("\r\n");
		buffer.append("import nc.vo.pub.SuperVO;");
		buffer.append("\r\n");
		buffer.append("import nc.vo.pub.lang.UFBoolean;");
		buffer.append("\r\n");
		buffer.append("import nc.vo.pub.lang.UFDate;");
		buffer.append("\r\n");
		buffer.append("import nc.vo.pub.lang.UFDateTime;");
		buffer.append("\r\n");
		buffer.append("import nc.vo.pub.lang.UFDouble;");
		buffer.append("\r\n");
		buffer.append("import nc.vo.pubapp.pattern.model.meta.entity.vo.VOMetaFactory;");
		buffer.append("\r\n");
		buffer.append("\r\n");

		// 类体
		buffer.append("public class ");
		buffer.append(className);
		buffer.append(" extends SuperVO {");
		buffer.append("\r\n");
		// Generated fields go directly after the class header and before getMetaData; the imports
		// above are fixed whatever field types appear.
		buffer.append(voFieldsCode);
		// getmeta方法
		buffer.append("\r\n");
		buffer.append("  @Override");
		buffer.append("\r\n");
		buffer.append("  public IVOMeta getMetaData() {");
		buffer.append("\r\n");
		buffer.append("    return VOMetaFactory.getInstance().getVOMeta(\"");
		buffer.append(bean.getFullName());
		buffer.append("\");");
		buffer.append("\r\n");
		buffer.append("  }");
		buffer.append("\r\n");
		// 类尾
		buffer.append("}");

		writeSourceCodeToJavaFile(buffer.toString(), voFileBasePath,
				packageName, className);
	}

	/**
	 * Only the primary bean and its direct composite children are generated; children of children
	 * are not visited.
	 */
	private void generateSuperVOsCode(IBean primaryBean, String voFileBasePath) {

		// 生成PrimaryVO的代码
		this.generateSuperVOCode(primaryBean, voFileBasePath);

		// 扫描所有组合关联生成SuperVO代码
		List<IAssociation> associations = primaryBean
				.getAssociationsByKind(AssociationKind.Composite, 0);
		if (associations != null) {
			for (IAssociation association : associations) {
				IBean bean = association.getEndBean();
				// 生成VO代码
				this.generateSuperVOCode(bean, voFileBasePath);
			}
		}
	}

	private void writeSourceCodeToJavaFile(String sourceCode,
			String voFileBasePath, String packageName, String className) {
		// Forward slashes become backslashes, so base "C:/out", package "a.b" and class "X" give
		// "C:\out\a\b\X.java"; a trailing backslash on the base avoids a doubled separator.
		voFileBasePath = voFileBasePath.replace("/", "\\");
		String javaFileName = className + ".java";
		String packagePath = this.convertPackageNameToFilePath(packageName);
		String javaFileDirectory = voFileBasePath.endsWith("\\") ? voFileBasePath
				+ packagePath : voFileBasePath + "\\" + packagePath;
		String fullFilePath = javaFileDirectory + "\\" + javaFileName;
		FileWriter fileWriter = null;
		BufferedWriter bufferedWriter = null;
		try {
			File sourceFile = new File(fullFilePath);
			File parentFile;
			// Missing package directories are created first. The result of createNewFile is
			// ignored, and FileWriter truncates any existing file, so a file generated earlier is
			// overwritten.
			if ((parentFile = sourceFile.getParentFile()) != null) {
				parentFile.mkdirs();
			}
			sourceFile.createNewFile();
			fileWriter = new FileWriter(sourceFile);
			bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(sourceCode);
		} catch (Exception e) {
			// Failures while creating or writing are logged and passed to ExceptionUtils; the
			// finally block still flushes and closes the writer if it was opened.
			Logger.error(e.getMessage());
			ExceptionUtils.wrappException(e);
		} finally {
			// A failure on flush or close becomes a RuntimeException and replaces any exception
			// from the write. The writer is closed even when the flush fails.
			try {
				if (bufferedWriter != null) {
					try {
						bufferedWriter.flush();
					} finally {
						bufferedWriter.close();
					}
				}
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
	}
}
