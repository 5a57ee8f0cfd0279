/*
 * Checks under Robolectric that the manifest and the generated R ids match the packaged resources.
 * One test compares the application info against R ids, one reflects over every nested R class to
 * resolve and load each resource, and one expects the id just past ic_menu_refresh to be
 * unassigned.
 */
package com.valdevio.michelle.pistol_simulator;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	
	@Test
	public void startsFromManifest() {
		Context app = RuntimeEnvironment.getApplication();
		ApplicationInfo info = app.getApplicationInfo();
		assertEquals("com.valdevio.michelle.pistol_simulator", app.getPackageName());
		assertEquals("Pistol Simulator", app.getString(R.string.app_name));
		assertEquals(R.string.app_name, info.labelRes);
		assertEquals(R.mipmap.ic_launcher, info.icon);
		assertEquals(R.drawable.banner, info.banner);
		assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
	}
	
	@Test
	public void everyIdNamesItsResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				// Fields of R's nested classes are static ints, so a null receiver is allowed.
				int id = field.getInt(null);
				// Resource names take the form package:type/entry, so each id must map back to its
				// own class and field name.
				assertEquals("com.valdevio.michelle.pistol_simulator:" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(id));
				switch (type.getSimpleName()) {
				case "drawable":
				case "mipmap":
					assertNotNull(res.getDrawable(id, null));
					break;
				case "raw":
					// Opening throws if the raw resource is absent, and closing releases the
					// stream.
					res.openRawResource(id).close();
					break;
				case "xml":
					XmlResourceParser xml = res.getXml(id);
					// Skips the document-start event so that getName reads the root element.
					while (xml.next() != XmlResourceParser.START_TAG) {}
					assertTrue(xml.getName().matches("paths|network-security-config"));
				}
			}
		}
	}
	
	@Test(expected = Resources.NotFoundException.class)
	public void idPastLastDrawableIsMissing() {
		RuntimeEnvironment.getApplication().getResources().getResourceName(R.drawable.ic_menu_refresh + 1);
	}
}
