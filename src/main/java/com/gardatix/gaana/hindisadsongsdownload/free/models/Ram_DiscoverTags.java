package com.gardatix.gaana.hindisadsongsdownload.free.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for API 'entities': the entries of a category, each a playlist of songs. This is a
 * JSON-synced class.
 */
public class Ram_DiscoverTags {

	@SerializedName("entities")
	private ArrayList<Tag> arrListTags;

	public ArrayList<Tag> getArrListTags() {
		return arrListTags;
	}

	public static class Tag {
		@SerializedName("entity_id")
		private String entityId = "0";
		private String name = "";

		public String getEntityId() {
			return entityId;
		}

		public String getName() {
			return name;
		}
	}
}
