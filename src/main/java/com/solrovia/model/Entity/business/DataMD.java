/*
 * Plain holders for server JSON. Commends parses a comment tree recursively, nesting the comments
 * listed under "parentsComment" and one optional "childComment", while RecomCount carries a count
 * and NullObject carries nothing.
 */
package com.solrovia.model.Entity.business;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class DataMD {

    public static class Commends {
        public int comment_id;
        public String nickname;
        public String avatar_url;
        public String content;
        public long create_time; // seconds
        public int likeCount;
        public int comment_count;
        public ArrayList<Commends> parentsComment = new ArrayList<Commends>();
        public Commends childComment;

        public static Commends parse(JSONObject o) {
            // The opt getters never throw for missing keys: numbers default to 0 and strings to an
            // empty string.
            Commends c = new Commends();
            c.comment_id = o.optInt("comment_id");
            c.nickname = o.optString("nickname");
            c.avatar_url = o.optString("avatar_url");
            c.content = o.optString("content");
            c.create_time = o.optLong("create_time");
            c.likeCount = o.optInt("likeCount");
            c.comment_count = o.optInt("comment_count");
            JSONArray parents = o.optJSONArray("parentsComment");
            // A missing array leaves parentsComment empty; the list is never null because the
            // field is initialised.
            for (int i = 0; parents != null && i < parents.length(); i++)
                c.parentsComment.add(parse(parents.optJSONObject(i)));
            // Without a childComment object the field stays null.
            if (o.optJSONObject("childComment") != null)
                c.childComment = parse(o.optJSONObject("childComment"));
            return c;
        }
    }

    public static class RecomCount {
        public int count;
    }

    public static class NullObject {
    }
}
