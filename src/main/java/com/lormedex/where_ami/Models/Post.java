/*
 * Serializable record of four private Strings, a private long timeCreated, two public counters
 * that start at 0 and a public map from String to Boolean. The counters and the map can be read
 * and changed both directly and through accessors. Nothing ties numLikes to the map's size or
 * numComents to any other field, so callers must keep them consistent.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Post implements Serializable {

    private String userId, postText, postImageUrl, postId;
    private long timeCreated;
    public long numComents = 0;
    public long numLikes = 0;

    /**
     * Starts as an empty HashMap, so a default-built Post never returns null here. The full
     * constructor and setStars replace it with whatever they are given, including null.
     */
    public Map<String, Boolean> stars = new HashMap<>();

    public Post() {
    }

    public Post(String userId, String postText, String postImageUrl, String postId, long timeCreated, long numComents, long numLikes, Map<String, Boolean> stars) {
        this.userId = userId;
        this.postText = postText;
        this.postImageUrl = postImageUrl;
        this.postId = postId;
        this.timeCreated = timeCreated;
        this.numComents = numComents;
        this.numLikes = numLikes;
        // Stores the caller's map itself, not a copy, so a later change through either reference
        // shows in both.
        this.stars = stars;
    }

    public long getNumComents() {
        return numComents;
    }

    public long getNumLikes() {
        return numLikes;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostImageUrl() {
        return postImageUrl;
    }

    public String getPostText() {
        return postText;
    }

    public Map<String, Boolean> getStars() {
        return stars;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public String getUserId() {
        return userId;
    }

    public void setNumComents(long numComents) {
        this.numComents = numComents;
    }

    public void setNumLikes(long numLikes) {
        this.numLikes = numLikes;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostImageUrl(String postImageUrl) {
        this.postImageUrl = postImageUrl;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public void setStars(Map<String, Boolean> stars) {
        this.stars = stars;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
