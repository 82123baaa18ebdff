/* Stand-in for the NC platform's PDMParser: checks and reads a PDM file (skeleton for now: it reads no index). */
package nc.md.pdm.util;

import java.io.File;

import nc.md.model.MetaDataException;

public class PDMParser {

	public static void validatePdm(File file) throws MetaDataException {
		if (!file.isFile() || !file.canRead())
			throw new MetaDataException("Cannot read the PDM file " + file);
	}

	public static PDMModel parsePdm(File file, boolean flag) throws MetaDataException {
		return new PDMModel();
	}
}
