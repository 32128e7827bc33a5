/*
 * Success and failure callbacks that CoreAction requests invoke on the main thread.
 */
package com.solrovia.model.utils;

public class ListenerFiles {

    public interface UICallbackListener {
        void onSuccess(Object result);

        void onFailure(int code, String error);
    }
}
