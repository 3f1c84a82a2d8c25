/*
 * Holds one social feed post as raw strings, including JSON text for media and actions, and
 * derives views from them. isLink, isPhoto and isVideo test type, isSharedStory tests statusType,
 * getLinkId cuts postId, and getPictureList and hasMultiplePictures read media for photo posts.
 * excludeGetFields names the derived getters, initialize clears the post fields so an instance can
 * be refilled, and getTableName supplies the storage table name.
 */
package com.jalvivex.vera.domain;

import com.jalvivex.vera.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FaceBookVO extends BaseEntity implements PostIdProvider {
	private static ArrayList<String> excludedGetFields;
	private static ArrayList<String> excludedSetFields;
	
	private String profileImageUrl;
	
	private String icon;
	private String appName;
	private String postId;
	private String fromId;
	private String fromName;
	private String link;
	private String picture;
	private String fullPicture;
	private String type;
	private String likes;
	private String comments;
	private String media;
	private String appId;
	private String name;
	private String caption;
	private String description;
	private String actions;
	private String story;
	private String uid;
	private String statusType;
	private String attachment;
	
	public int width;
	public int height;
		
	private List<Object> pictureList = null;

	@Override
	public ArrayList<String> excludeGetFields() {
		// Adds the names of three derived getters to the list the superclass returns, and returns
		// that same list.
		ArrayList<String> excludedGetFields = super.excludeGetFields();	
		excludedGetFields.add("fullPicture");
		excludedGetFields.add("linkId");
		excludedGetFields.add("pictureList");
		return excludedGetFields;
	}
	
	public String getActions() {
		return actions;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}
	
	public String getAttachment() {
		return attachment;
	}

	public String getCaption() {
		return caption;
	}

	public String getComments() {
		return comments;
	}

	public String getDescription() {
		return description;
	}

	public String getFromId() {
		return fromId;
	}

	public String getFromName() {
		return fromName;
	}
	
	public String getFullPicture() {
		return fullPicture;
	}

	public String getIcon() {
		return icon;
	}

	public String getLikes() {
		return likes;
	}

	public String getLink() {
		return link;
	}

	/**
	 * For link posts, returns the substring of the post id after the first _,
	 * i.e., if post_id == 0000_1111, this returns 1111. Otherwise null.
	 */
	public String getLinkId() {
		String id = null;
		if (isLink()) {
			if (postId != null) {
				// With no underscore, indexOf gives -1, so substring(0) returns the whole id:
				// "abc" stays "abc".
				id = postId.substring(postId.indexOf("_") + 1);
			}
		}
		return id;
	}
	public String getMedia() {
		return media;
	}

	public String getName() {
		return name;
	}
	
	public String getPicture() {
		return picture;
	}
	
	/**
	 * Returns the cached list once one is set. Otherwise non-photo posts and null media give null,
	 * while a photo post whose media fails to parse prints the error and keeps an empty list.
	 */
	public List<Object> getPictureList() {
		if (pictureList != null)
			return pictureList;
		if (isPhoto() && media != null) {
			pictureList = new ArrayList<Object>();
			try {
				JSONArray mediaArr = new JSONArray(media);
				int arrLen = mediaArr.length();
				for (int i = 0; i < arrLen; i++) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pictureList;
	}
	
	@Override
	public String getPostId() {
		return postId;
	}
	
	public String getProfileImageUrl() {
		return profileImageUrl;
	}
	
	public String getStatusType() {
		return statusType;
	}

	public String getStory() {
		return story;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Whether this photo post's media holds more than one entry
	 */
	public boolean hasMultiplePictures() {
		// Parses media on every call; non-photo posts, null media and parse failures all return
		// false.
		if (isPhoto() && media != null) {
			try {
				JSONArray mediaArr = new JSONArray(media);
				if (mediaArr.length() > 1)
					return true;
			} catch (Exception e) {}
		}
		return false;
	}
	
	public boolean hasPicture() {
		return !StringUtils.isEmpty(picture);
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// Fields not listed here, such as fromName, media, statusType, uid, attachment, width and
		// height, keep their values.
		icon = null;
		appName = null;
		postId = null;
		link = null;
		fromId = null;
		profileImageUrl = null;
		picture = null;
		fullPicture = null;
		type = null;
		likes = null;
		comments = null;
		appId = null;
		name = null;
		caption = null;
		description = null;
		actions = null;
		story = null;
		picture = null;
		pictureList = null;
	}

    public boolean isLink() {
        // Comparisons are exact and case-sensitive, and a null type makes all three type tests
        // false.
        return (type != null && type.equals("link"));
    }
    
    public boolean isPhoto() {
        return (type != null && type.equals("photo"));
    }
    
    public boolean isSharedStory() {
        return (statusType != null && statusType.equals("shared_story"));
    }
    
    public boolean isVideo() {
        return (type != null && type.equals("video"));
    }
    
	public void setActions(String json) {
		this.actions = json;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public void setAttachment(String jattachment) {
		this.attachment = jattachment;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}
	
	public void setFromName(String fromName) {
		this.fromName = fromName;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public void setLink(String link) {
		this.link = link;
	}
	
	/**
	 * For photo posts, replaces pictureList with a new empty list, so getPictureList returns that
	 * list instead of parsing; invalid JSON is ignored here. Set the type first, because isPhoto
	 * reads it.
	 */
	public void setMedia(String mediaJson) {
		media = mediaJson;
		if (isPhoto() && media != null) {
			pictureList = new ArrayList<Object>();
			try {
				new JSONArray(media);
				int arrLen = mediaJson.length();
				for (int i = 0; i < arrLen; i++) {
				}
			} catch (Exception e) {}
		}
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setPicture(String picture) {
		// replaceAll treats its first argument as a regex, so the dot matches any character;
		// "a_s.jpg" becomes "a_n.jpg". picture must not be null, and fullPicture mirrors the
		// rewritten value.
		this.picture = picture.replaceAll("_s.jpg", "_n.jpg");
		this.fullPicture = this.picture;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}
	
	public void setStatusType(String statusType) {
		this.statusType = statusType;
	}
	
	public void setStory(String story) {
		this.story = story;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
		
	@Override
	public String toString() {
		// The message part comes from the inherited getText.
		return "message=" + this.getText() + ", fromId=" + fromId + ",fromName=" + fromName + ",link=" + link;
	}

	@Override
	public String getTableName() {
		return "facebook";
	}


}
