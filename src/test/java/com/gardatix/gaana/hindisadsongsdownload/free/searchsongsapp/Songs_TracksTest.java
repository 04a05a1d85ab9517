/*
 * Checks the rules that Songs_Tracks and its Track apply to fields parsed by Gson, using one
 * filled-in track and one that has only artwork.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Calendar;

import org.junit.Test;

public class Songs_TracksTest {

	@Test
	public void parsesTracksWithTheirRules() {
		// The second track has no title, artist or popularity. modified_on holds text that is not
		// a date.
		Songs_Tracks tracks = new Gson().fromJson("{\"tracks\":[{\"track_title\":\"A\",\"artist\":[{\"name\":\"X\"},{\"name\":\"Y\"}],"
				+ "\"artwork\":\"small\",\"is_most_popular\":\"1\",\"mobile\":null},{\"artwork\":\"s\",\"artwork_large\":\"large\"}],"
				+ "\"created_on\":\"2014-05-06 07:08:09\",\"modified_on\":\"bad\"}", Songs_Tracks.class);
		Songs_Tracks.Track first = tracks.getTrakList().get(0);
		Songs_Tracks.Track second = tracks.getTrakList().get(1);
		assertEquals("A", first.getTrackTitle());
		// Artist names are joined with ", ", and a track without artists gives "".
		assertEquals("X, Y", first.getArtistNames());
		assertEquals("", second.getArtistNames());
		// getArtworkLarge falls back to artwork when artwork_large is absent.
		assertEquals("small", first.getArtworkLarge());
		assertEquals("large", second.getArtworkLarge());
		assertTrue(first.isMostPopular());
		assertFalse(second.isMostPopular());
		// A null mobile field and an absent location field both read as "1".
		assertEquals("1", first.getDeviceAvailability());
		assertEquals("1", second.getLocationAvailability());
		Calendar created = Calendar.getInstance();
		created.setTime(tracks.getCreatedOn());
		assertEquals(2014, created.get(Calendar.YEAR));
		// An unparsable date gives null rather than an exception.
		assertNull(tracks.getModifiedOn());
	}
}
