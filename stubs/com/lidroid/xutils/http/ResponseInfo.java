// Stands in for xUtils 2 com.lidroid.xutils.http.ResponseInfo (replacement written from the
// callers): the answer handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
