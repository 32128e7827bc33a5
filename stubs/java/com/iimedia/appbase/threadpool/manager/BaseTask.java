package com.iimedia.appbase.threadpool.manager;

/** Stand-in for the maker's base library (not served): a task for ThreadPoolManager. */
public abstract class BaseTask implements Runnable {
}
