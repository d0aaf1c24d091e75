package com.cytedex.pro.applib.net;

/**
 * Receives a request's outcome on the main thread: the reply body on success, else the reason.
 */
public interface MvcResultListener {
    /**
     * tag is the one given to NetLinker, so one listener can tell requests apart.
     */
    void getResult(boolean success, String tag, String result);
}
