// Stands in for xUtils 2 com.lidroid.xutils.http.RequestParams (replacement written from the
// callers): the form fields of a POST.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] { name, value });
    }

    /** The fields as an application/x-www-form-urlencoded body; a null value is sent as the bare name. */
    public String toFormBody() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String[] param : bodyParams) {
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(param[0], "UTF-8"));
            if (param[1] != null)
                sb.append('=').append(URLEncoder.encode(param[1], "UTF-8"));
        }
        return sb.toString();
    }
}
