package com.nornetia.model.newsfeed;

import java.util.ArrayList;

/**
 * Every emoji a post can carry, as the server sends them: a plain JSON array.
 */
public class EmojisList extends ArrayList<Emoji> {
}
