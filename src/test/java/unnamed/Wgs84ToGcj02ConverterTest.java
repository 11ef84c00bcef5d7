/*
 * Names the native library, converts one Beijing point with Wgs84ToGcj02Converter, and expects the
 * GCJ-02 result within 1e-5 of a precomputed value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.bravodex.check.AppHost;

@RunWith(RobolectricTestRunner.class)
public class Wgs84ToGcj02ConverterTest {

	@Before
	public void keepApplication() {
		AppHost.keepApplication();
	}

	/**
	 * Tian'anmen, WGS-84 (116.397, 39.909). The expected GCJ-02 point was worked out once, apart
	 * from the app, with the published WGS-84 to GCJ-02 offset formula (Krasovsky ellipsoid).
	 */
	@Test
	public void convertsPointInBeijing() {
		Wgs84ToGcj02Converter.setLibraryName("locSDK4d");

		double[] lngLat = Wgs84ToGcj02Converter.fromWgs84ToGcj02(116.397, 39.909);

		assertNotNull(lngLat);
		// Index 0 is longitude and index 1 latitude. The expected shift is about +0.006244 in
		// longitude and +0.001403 in latitude.
		assertEquals(116.403244, lngLat[0], 1e-5);
		assertEquals(39.910403, lngLat[1], 1e-5);
	}
}
