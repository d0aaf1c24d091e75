package com.cytedex.pro.applib.net;

/**
 * HTTP method of a request.
 */
public enum NetLinkerMethod {
    /**
     * name() becomes the HTTP method, so only real method names fit here.
     */
    POST
}
