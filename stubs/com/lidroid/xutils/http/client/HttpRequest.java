// Stands in for xUtils 2 com.lidroid.xutils.http.client.HttpRequest (replacement written from the
// callers); only its HttpMethod enum is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only POST exists here, while xUtils also defines GET, PUT, DELETE and more.
         */
        POST
    }
}
