// Stands in for xUtils 2 com.lidroid.xutils.exception.HttpException (replacement written from the
// callers). The code is the HTTP status of a failed answer, or 0 when no answer came at all.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
