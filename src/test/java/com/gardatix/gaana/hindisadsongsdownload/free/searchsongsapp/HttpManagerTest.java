/*
 * Tests HttpManager against the server that StandInServer.startOnce starts and whose base URL it
 * returns. It covers plain GET text, GET wrapped in an HTTPMessenger with its status, form and
 * multipart POSTs echoed back by /echo, bitmap fetches, and the stream-to-text helper.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
	HttpManager http = new HttpManager();

	@Test
	public void getsReplyTextOrFailsOnNon200() throws Exception {
		// Each test calls startOnce itself, so any test can run on its own.
		String base = StandInServer.startOnce();
		assertEquals("2026-12-01\n", http.retrieveFeeds(base + "/update.txt"));
		// A reply that is not 200 makes retrieveFeeds return null.
		assertNull(http.retrieveFeeds(base + "/missing.txt"));
		HTTPMessenger ok = http.retrieveFeedsViaGet(base + "/index.php?type=search&subtype=search_album&key=way");
		assertTrue(ok.getSuccessStatus());
		assertEquals(200, ok.getHttpStatusCode());
		assertTrue(ok.getResponseString().contains("\"title\":\"Highway\""));
		// This overload takes a timeout of 5000. On a 404 it reports failure and keeps the status
		// code, and it has no body.
		HTTPMessenger missing = http.retrieveFeedsViaGet(base + "/missing.txt", 5000);
		assertFalse(missing.getSuccessStatus());
		assertEquals(404, missing.getHttpStatusCode());
		assertNull(missing.getResponseString());
	}

	@Test
	public void postsFormsAndFiles() throws Exception {
		String base = StandInServer.startOnce();
		// Form fields are URL-encoded, with the space as '+', and joined with '&' in the given
		// order. The echo adds a trailing newline.
		assertEquals("name=Rain+Song&page=2\n", http.retrieveFeedsViaPost(base + "/echo", Arrays.<NameValuePair>asList(
				new BasicNameValuePair("name", "Rain Song"), new BasicNameValuePair("page", "2"))));
		File file = File.createTempFile("upload", ".txt");
		Files.write(file.toPath(), "file body".getBytes());
		String echoed = http.uploadFileViaPost(base + "/echo", file);
		// The file goes up as a multipart part named "file" that carries the file's own name.
		assertTrue(echoed.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
		assertTrue(echoed.contains("\nfile body\n"));
		// An empty form posted to a missing path gives null.
		assertNull(http.retrieveFeedsViaPost(base + "/missing", Arrays.<NameValuePair>asList()));
	}

	@Test
	public void retrievesBitmapsOverHttpOnly() throws Exception {
		String base = StandInServer.startOnce();
		Bitmap bitmap = http.retrieveBitmap(base + "/img/song.png");
		assertEquals(64, bitmap.getWidth());
		assertNull(http.retrieveBitmap(base + "/img/none.png"));
		// A URL whose scheme is not HTTP is expected to give null as well.
		assertNull(http.retrieveBitmap("ftp://127.0.0.1/img/song.png"));
	}

	@Test
	public void generateStringEndsEachLineWithNewline() {
		// Lines are read one at a time and each gets "\n" back, including the last one. So
		// "a\r\nb" becomes "a\nb\n".
		assertEquals("a\nb\n", http.generateString(new ByteArrayInputStream("a\r\nb".getBytes())));
	}
}
