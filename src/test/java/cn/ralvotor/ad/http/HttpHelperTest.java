/*
 * Tests HttpHelper's two calls against a fresh MakerServer, stopped after each test.
 */
package cn.ralvotor.ad.http;

import static org.junit.Assert.*;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.MakerServer;

/** Answers other than 200 come three times over: each must free its connection (two per server). */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

	private MakerServer _server;
	private String _address;

	@Before
	public void setUp() throws Exception {
		_server = new MakerServer(0);
		_address = _server.getAddress();
	}

	@After
	public void tearDown() {
		_server.stop();
	}

	@Test
	public void postGivesTheAnswerOrFail() {
		HttpHelper http = HttpHelper.getInstance();
		for (int i = 0; i < 3; i++) {
			// An unknown path answers with the string "fail" rather than an exception.
			assertEquals("fail", http.post(_address + "/nothing", "x"));
		}
		assertEquals("ok", http.post(_address + "/track", "event=start\n"));
		// The server keeps each posted body as it came.
		assertEquals("event=start\n", _server.tracks.get(0));
	}

	@Test
	public void getStreamGivesTheBodyOrNull() throws Exception {
		HttpHelper http = HttpHelper.getInstance();
		for (int i = 0; i < 3; i++) {
			assertNull(http.getStream(_address + "/icon/none.png"));
		}
		// try-with-resources closes the stream; the first four bytes are the start of the PNG
		// signature.
		try (InputStream in = http.getStream(_address + "/icon/com.melverio.game.skyjump.png")) {
			assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, in.readNBytes(4));
		}
	}
}
