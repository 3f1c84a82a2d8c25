/*
 * Holds a Twitter post's identifiers and its author's screen name and profile image link as a
 * persisted entity whose getTableName returns "twitter". Values are set through plain setters, and
 * initialize first runs the base reset and then sets postId, screenName, userId and
 * profileImageUrl to null.
 */
package com.jalvivex.vera.domain;

public class TwitterVO extends BaseEntity implements PostIdProvider {
    private String postId;
    private String screenName;
    private String userId;
    private String profileImageUrl;
    private String uid;

    /**
     * Satisfies PostIdProvider by returning the stored post id.
     */
    @Override
    public String getPostId() {
        return postId;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void initialize() {
        super.initialize();
        postId = null;
        screenName = null;
        userId = null;
        profileImageUrl = null;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getTableName() {
        return "twitter";
    }
}
