package com.solrovia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's server on 127.0.0.1, holding the comments of a JSON file.
 * Run alone: StubServer FILE PORT.
 */
public class StubServer {
    final JSONArray comments;
    final HttpServer server;

    public StubServer(String file, int port) throws Exception {
        comments = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).getJSONArray("comments");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
        Object body = null;
        try {
            if (path.equals("/comments"))
                body = new JSONObject().put("comments", comments);
            else if (path.equals("/feedback"))
                body = new JSONObject();
            else if (path.equals("/recomcount"))
                body = new JSONObject().put("count", comments.length());
            else if (path.equals("/like"))
                for (int i = 0; i < comments.length(); i++) {
                    JSONObject comment = comments.getJSONObject(i);
                    if (("id=" + comment.getInt("comment_id")).equals(query))
                        body = comment.put("likeCount", comment.optInt("likeCount") + 1);
                }
        } catch (Exception e) {
            body = null;
        }
        byte[] bytes = String.valueOf(body).getBytes("UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("serving " + new StubServer(args[0], Integer.parseInt(args[1])).url());
    }
}
