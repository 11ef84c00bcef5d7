/*
 * Checks that BeanTool.toURLEncoder writes UpdatePwd1Bean as a form string in the order account,
 * password, newPassword, with an unset field as an empty value.
 */
package com.tools.bean;

import static org.junit.Assert.assertEquals;

import com.bravodex.check.http.bean.UpdatePwd1Bean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.bravodex.check.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BeanToolTest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	@Test
	public void requestBeanFieldsAreUrlEncodedInOrder() {
		UpdatePwd1Bean bean = new UpdatePwd1Bean();
		bean.setAccount("admin");
		bean.setPassword("旧 密&码=1");

		// The password shows the escaping: the space becomes +, & becomes %26 and = becomes %3D,
		// so the value cannot split into extra pairs.
		assertEquals("account=admin&password=%E6%97%A7+%E5%AF%86%26%E7%A0%81%3D1&newPassword=",
				BeanTool.toURLEncoder(bean, "UTF-8"));
	}
}
