/*
 * Checks that parsing a module's upm files yields its interface-to-implementation map, and that
 * this is the very map UPMParseService keeps. Parsing a module without META-INF leaves that map as
 * it was.
 */
package nc.md.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.galnovex.studio.upmparse.CommonCrackFactory;
import com.galnovex.studio.upmparse.impl.UPMParseService;

public class UpmParseTest {

	@Test
	public void parsesEveryUpmFileOfTheModule() throws Exception {
		Map<String, String> map = CommonCrackFactory.getComCrackSerInStance().parseUpmFile("demo");
		assertEquals("demo.FirstNew", map.get("demo.IFirst"));
		assertEquals("demo.SecondImpl", map.get("demo.ISecond"));
		// An interface declared without an implementation is still a key, with a null value.
		assertTrue(map.containsKey("demo.INoImpl"));
		// MDNCLoactor can't take a null implementation, so the entry goes before any look-up
		assertNull(map.remove("demo.INoImpl"));
		// An interface marked private gets no entry.
		assertFalse(map.containsKey("demo.IPrivate"));
		assertTrue(UPMParseService.getItfImplMap() == map);
	}

	@Test
	public void moduleWithoutMetaInfAddsNothing() throws Exception {
		// Copied first, because the parse returns the shared map itself.
		Map<String, String> before = new HashMap<String, String>(UPMParseService.getItfImplMap());
		assertEquals(before, CommonCrackFactory.getComCrackSerInStance().parseUpmFile("nosuchmodule"));
	}
}
