package com.drasanix.brazil.models;

import com.drasanix.brazil.utils.General_Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThumbModel implements Serializable {
    public String title = "";
    public String stream_url = "";
    public boolean is_favorite = false;
    public List<ThumbModel> thumbList = new ArrayList<>();

    /** The same channel: the same title and stream link. */
    public boolean isMatch(ThumbModel model) {
        return title.equals(model.title) && stream_url.equals(model.stream_url);
    }

    /** Whether the channel is in the stored favourites. */
    public boolean getStatusOfFavorite() {
        return General_Utils.getFavoriteList().contains(favoriteKey());
    }

    public String favoriteKey() {
        return title + "\n" + stream_url;
    }
}
