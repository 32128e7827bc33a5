/*
 * Application object that, when the process starts, records itself for static access, builds the
 * single CoreAction with its settings and database, and initialises the shared image loader with
 * the default configuration.
 */
package com.solrovia.wenwen;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solrovia.model.Core.CoreAction;

public class IIMNapplication extends Application {
    static IIMNapplication instance;
    CoreAction coreAction;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        coreAction = new CoreAction(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static IIMNapplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public CoreAction getCoreAction() {
        return coreAction;
    }
}
