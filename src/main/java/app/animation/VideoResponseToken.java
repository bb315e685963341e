package app.animation;

import app.browser.VideoResponse;

import com.google.gson.reflect.TypeToken;

/**
 * The concrete VideoResponse argument is kept in this class's generic superclass and can be read back
 * through reflection.
 */
public final class VideoResponseToken extends TypeToken<VideoResponse> {}
