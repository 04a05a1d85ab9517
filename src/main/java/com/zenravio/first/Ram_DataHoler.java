package com.zenravio.first;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the slide and round app lists of the feed for the screens after the splash.
 */
public class Ram_DataHoler {
	/** The XML feed; its host comes from the setting updates.url. */
	public static String feedUrl = System.getProperty("updates.url", "https://updates.example") + "/apps.xml";
	/**
	 * Both are null until the setters run. The getters return the stored lists themselves.
	 */
	private static ArrayList<HashMap<String, String>> slide, round;

	public static ArrayList<HashMap<String, String>> getSlide() {
		return slide;
	}

	public static void setSlide(ArrayList<HashMap<String, String>> list) {
		slide = list;
	}

	public static ArrayList<HashMap<String, String>> getRound() {
		return round;
	}

	public static void setRound(ArrayList<HashMap<String, String>> list) {
		round = list;
	}
}
