package com.solrovia.model.utils;

public class ListenerFiles {

    public interface UICallbackListener {
        void onSuccess(Object paramObject);

        void onFailure(int paramInt, String paramString);
    }
}
