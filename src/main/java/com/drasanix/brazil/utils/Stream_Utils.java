package com.drasanix.brazil.utils;

import android.content.Context;

import com.drasanix.brazil.interface_mgr.Callback_Manager;
import com.drasanix.brazil.models.ThumbModel;

public class Stream_Utils {

    /**
     * Hands the playable link to the callback: the raw link, with the encode tag, when there is
     * one, added as its query. The other arguments are not needed to build the link.
     */
    public static void update_Stream_Url(Context context, ThumbModel thumbModel, boolean isPremium, String stream_Url, String title, String category, String encodeTag, boolean isRetry, Callback_Manager callback_manager) {
        String new_Url = stream_Url;
        if (!encodeTag.equalsIgnoreCase(""))
            new_Url += (stream_Url.contains("?") ? "&" : "?") + encodeTag;
        callback_manager.updated_Stream_Url_Ready(new_Url);
    }
}
