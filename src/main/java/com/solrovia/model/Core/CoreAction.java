/*
 * Builds the settings wrapper and the channel database once per instance and hands them out. It
 * turns each server call into a background HTTP GET whose JSON body is parsed and delivered to a
 * UICallbackListener on the main thread. Each load method supplies only a path and a Parser, and
 * request does the threading, the status check, the body read and the failure mapping.
 */
package com.solrovia.model.Core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrovia.model.Cache.SharedPreference.SharedPreferencesMgr;
import com.solrovia.model.Entity.business.DataMD.Commends;
import com.solrovia.model.Entity.business.DataMD.NullObject;
import com.solrovia.model.Entity.business.DataMD.RecomCount;
import com.solrovia.model.utils.ListenerFiles.UICallbackListener;
import com.solrovia.wenwen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** The app's engine: settings, stored channels and the server's requests, answered on the UI thread. */
public class CoreAction {
    final Context context;
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    final LiteOrmManage liteOrmManage;
    final SharedPreferencesMgr sharedPreferencesMgr;

    public CoreAction(Context context) {
        this.context = context;
        sharedPreferencesMgr = new SharedPreferencesMgr(context);
        liteOrmManage = new LiteOrmManage(context);
    }

    /** The action of the broadcast that renames a channel. */
    public String getIntentBroadcast() {
        return "com.solrovia.wenwen.MODIFY_CHANNEL";
    }

    public LiteOrmManage getLiteOrmManage() {
        return liteOrmManage;
    }

    public SharedPreferencesMgr getSharedPreferencesSingleFileMgr() {
        return sharedPreferencesMgr;
    }

    /** The same settings file; it also gives the screen width. */
    public SharedPreferencesMgr getSharedPreferencesFilesMgr() {
        return sharedPreferencesMgr;
    }

    /**
     * The body must still be a JSON object, but its content is ignored and success yields an empty
     * NullObject.
     */
    public void loadFeedback(UICallbackListener listener) {
        request("/feedback", listener, o -> new NullObject());
    }

    public void loadRecomCount(UICallbackListener listener) {
        request("/recomcount", listener, o -> {
            RecomCount count = new RecomCount();
            // getInt throws when "count" is missing or not numeric, and request reports that
            // through onFailure with code 200.
            count.count = o.getInt("count");
            return count;
        });
    }

    public void loadCommends(UICallbackListener listener) {
        request("/comments", listener, o -> {
            ArrayList<Commends> list = new ArrayList<Commends>();
            // A missing "comments" array fails the whole load; entries keep the server's order.
            JSONArray array = o.getJSONArray("comments");
            for (int i = 0; i < array.length(); i++)
                list.add(Commends.parse(array.getJSONObject(i)));
            return list;
        });
    }

    public void likeCommend(int commentId, UICallbackListener listener) {
        // The response is parsed as one comment, and any field it lacks comes back as 0 or an
        // empty string.
        request("/like?id=" + commentId, listener, Commends::parse);
    }

    interface Parser {
        Object parse(JSONObject o) throws JSONException;
    }

    /** onFailure gets the server's status code, or -1 when it could not be reached. */
    void request(String path, UICallbackListener listener, Parser parser) {
        // Read on the calling thread at each call, so a changed "server_url" applies from the next
        // request on; the string resource is the default.
        String server = SharedPreferencesMgr.getString("server_url", context.getString(R.string.server_url));
        new Thread(() -> {
            // Stays -1 unless a response code arrives, for example when the connection is refused.
            int code = -1;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
                code = conn.getResponseCode();
                // A non-200 status is routed into the same catch, so onFailure gets that status,
                // e.g. 500 with the message "server answered 500".
                if (code != HttpURLConnection.HTTP_OK)
                    throw new JSONException("server answered " + code);
                // The \A delimiter makes next() return the whole stream as one token; an empty
                // body throws, which gives onFailure with code 200.
                Object result = parser.parse(new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
                uiHandler.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                // Copied into an effectively final local so the posted lambda can capture it;
                // String.valueOf turns a null message into "null".
                int failure = code;
                uiHandler.post(() -> listener.onFailure(failure, String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
