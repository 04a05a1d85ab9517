/*
 * Holds a Gson-mapped response made of a list of tracks plus string metadata. Timestamp strings
 * become Date objects only when they are read. Songs_Tracks is the outer holder. Each nested Track
 * carries string fields with defaults, artist and genre lists, and mutable Boolean flags for
 * playing, selected, offline and deletion state that setters change. Several getters replace null
 * values with defaults, so a JSON null or a missing key still yields a usable result.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * ************************************************************************************************
 *
 * <p>
 * Wrapper for API 'tracks'
 * </p>
 *
 * <p>
 * This is JSON-synced class.
 * Control field names and values before modification!
 * </p>
 * <p>
 * *************************************************************************************************
 */

public class Songs_Tracks {

  /**
   * Both list getters return this same instance, so a change made through either one is seen by
   * the other.
   */
  @SerializedName("tracks")
  private ArrayList<Track> arrListTracks;

  @SerializedName("created_on")
  private String createdOn;

  @SerializedName("favorite_count")
  private String favoriteCount;

  /**
   * With no annotation, Gson maps this field from a key named exactly "count".
   */
  private String count;
  @SerializedName("modified_on")
  private String modifiedOn;

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  /**
   * Raw-typed view of the same list that getTrakList returns, so callers must cast elements to
   * Track.
   */
  public ArrayList getArrListBusinessObj() {
    return this.arrListTracks;
  }
  public ArrayList<Track> getTrakList() {
    return this.arrListTracks;
  }

  public void setTrackList(ArrayList<Track> listTracks) {
      this.arrListTracks = listTracks;
  }


  /**
   * Parses with the pattern yyyy-MM-dd HH:mm:ss in English locale. If createdOn is null or fails
   * to parse, the current time set at the top is returned, so the result is never null.
   */
  public Date getCreatedOn() {
    Date date = new Date();
    try {
      if (createdOn != null) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(createdOn);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date;
  }

  public String getFavoriteCount() {
    return favoriteCount;
  }

    /**
     * Unlike getCreatedOn, this returns null when modifiedOn is missing or unparseable, so callers
     * must check for null.
     */
    public Date getModifiedOn() {
        Date date = null;
        try {
            if (modifiedOn != null) {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(modifiedOn);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

  public void setFavoriteCount(String favoriteCount) {
    this.favoriteCount = favoriteCount;
  }


  /**
   * Fields start as empty strings, so a missing key leaves "" rather than null.
   */
  public static class Artist implements Serializable {
   private static final long serialVersionUID = 1L;
    public String artist_id = "";
    public String name = "";
  }

  public static class Gener implements Serializable {
   private static final long serialVersionUID = 1L;
    public String genre_id = "";
    public String name = "";
  }

  /**
   * Gson builds instances through the implicit no-arg constructor, so the field initializers act
   * as defaults for missing keys. An explicit JSON null still overwrites them, which is why some
   * getters check for null.
   */
  public static class Track  {
    private static final long serialVersionUID = 1L;
    @SerializedName("album_id")
    private String albumId = "";
    @SerializedName("album_title")
    private String albumTitle = "";
    private String albumseokey = "";
    private String artwork = "";
    private String artwork_large = "";
    /**
     * Both availability fields default to "1", and their getters restore "1" if a JSON null
     * replaced it.
     */
    @SerializedName("mobile")
    private String deviceAvailability = "1";
    private String duration = "0";
    private boolean isMarkedForDeletionFromPlaylist = false;
    protected Boolean isOffline = false;
    protected Boolean isPlaying = false;
    protected Boolean isSelected = true;
    @SerializedName("is_most_popular")
    private String is_most_popular = "0";
    private String isrc = "";
    @SerializedName("country")
    private String locationAvailability = "1";
    @SerializedName("lyrics_url")
    private String lyricsUrl = null;
    private String popularity = "";
    private String rating = "";
    private String seokey = "";
    @SerializedName("stream_type")
    private String streamType = "";
    @SerializedName("track_id")
    private String trackId = "0";
    @SerializedName("track_title")
    private String trackTitle = "";

    private ArrayList<Gener> gener;
    private ArrayList<Artist> artist;
    @SerializedName("video_url")
    private String videoUrl = null;


    public String getAlbumId() {
      return albumId;
    }

    public String getAlbumTitle() {
      return albumTitle;
    }

    public String getAlbumseokey() {
      return albumseokey;
    }

    /**
     * Joins artist names with ", " between them, so artists named A and B give "A, B". A null list
     * or an empty list gives "".
     */
    public String getArtistNames() {
      String artistNames;
      artistNames = "";
      if (artist != null) {
        for (int i = 0; i < artist.size(); i++) {
          //if not first element
          if (i != 0) {
            artistNames += ", ";
          }
          artistNames += artist.get(i).name;
        }
      }
      return artistNames;
    }

    public ArrayList<Artist> getArtists() {
      return artist;
    }

    public String getArtwork() {
      return artwork;
    }

    /**
     * Falls back to the small artwork when the large URL is null or empty, so an item with only
     * artwork still gets an image.
     */
    public String getArtworkLarge() {
      if (artwork_large == null || artwork_large.length() == 0) {
        return artwork;
      }
      return artwork_large;
    }


    /**
     * Returns trackId, which is "0" when the JSON had no track_id.
     */
    public String getBusinessObjId() {
      return trackId;
    }

    public String getDeviceAvailability() {
      if (deviceAvailability == null) {
        deviceAvailability = "1";
      }
      return deviceAvailability;
    }

    public String getDuration() {
      return duration;
    }

    public ArrayList<Gener> getGeners() {
      return gener;
    }

    public String getIsrc() {
      return isrc;
    }

    public String getLocationAvailability() {
      if (locationAvailability == null) {
        locationAvailability = "1";
      }
      return locationAvailability;
    }

    public String getLyricsUrl() {
      return this.lyricsUrl;
    }

    public boolean isMarkedForDeletionFromPlaylist() {
      return isMarkedForDeletionFromPlaylist;
    }

    /**
     * Only the exact string "1" counts as true. Null, "0" or any other text such as "true" gives
     * false.
     */
    public boolean isMostPopular() {
      if (is_most_popular == null)
        return false;
      else {
        return is_most_popular.equals("1");
      }
    }


    /**
     * Same value as getTrackTitle, since both read trackTitle.
     */
    public String getName() {
      return trackTitle;
    }

    public Boolean isOffline() {
      return isOffline;
    }

    public Boolean isPlaying() {
      return isPlaying;
    }

    /**
     * A null flag is reset to TRUE and stored, which matches the field's initial value.
     */
    public Boolean isSelected() {
      if (isSelected == null) {
        isSelected = Boolean.TRUE;
      }
      return isSelected;
    }

    public String getPopularity() {
      return popularity;
    }

    public String getRating() {
      return rating;
    }

    public String getSeokey() {
      return seokey;
    }

    public String getStreamType() {
      return streamType;
    }

    public String getTrackTitle() {
      return trackTitle;

    }


    public void setArtwork(String artwork) {
      this.artwork = artwork;
    }

    public void setIsPlaying(Boolean isPlaying) {
      this.isPlaying = isPlaying;
    }

    public void setIsSelected(Boolean isSelected) {
      this.isSelected = isSelected;
    }

    public void setLyricsUrl(String lyricsUrl) {
      this.lyricsUrl = lyricsUrl;
    }

    public void setMarkedForDeletionFromPlaylist(boolean isMarkedForDeletionFromPlaylist) {
      this.isMarkedForDeletionFromPlaylist = isMarkedForDeletionFromPlaylist;
    }

    /**
     * The flag is stored as given, including null, and isOffline returns it unchanged.
     */
    public void setOfflineStatus(Boolean flag) {
      this.isOffline = flag;
    }

    public void setTracktitle(String trackTitle) {
      this.trackTitle = trackTitle;
    }
    public String getVideoUrl() {
      return this.videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
    }
  }

}
