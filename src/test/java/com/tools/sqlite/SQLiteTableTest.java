/*
 * Creates the UserInfo table in the shared SQLiteManager from the annotated bean. It then inserts
 * two beans whose accounts differ only in case and reads back one row. The account is expected to
 * be stored in lower case. The second bean adds no row and leaves the first one's fields as they
 * were. The unset state reads back as null.
 */
package com.tools.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravodex.check.sqlite.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.bravodex.check.AppHost;

/** The UserInfo table made, filled, read and dropped from its annotated bean through the app's SQLiteManager. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteTableTest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	@Test
	public void userInfoTableFromAnnotatedBean() {
		SQLiteManager db = SQLiteSingle.getInstance();
		db.createTable(UserInfo.class);
		UserInfo user = new UserInfo();
		user.setAccount("Admin");
		user.setPassword("123456");
		user.setAutoLogin(true);
		user.setComId(7);
		user.setVersion("1.0");
		UserInfo sameKey = new UserInfo();
		sameKey.setAccount("ADMIN");
		db.insert(new UserInfo[] { user, sameKey });

		UserInfo read = db.queryFirst(UserInfo.class);
		assertEquals("admin", read.getAccount());
		assertEquals("123456", read.getPassword());
		assertTrue(read.isAutoLogin());
		assertEquals(7, read.getComId());
		assertEquals("1.0", read.getVersion());
		assertNull(read.getState());
		assertEquals("1", db.queryRowString("UserInfo", "count(*)"));

		db.dropTable(UserInfo.class);
		// After dropTable, both queries are expected to return null rather than throw.
		assertNull(db.queryFirst(UserInfo.class));
		assertNull(db.queryRowString("UserInfo", "account"));
	}
}
