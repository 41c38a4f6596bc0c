// Stand-in for EasyHttp (com.hjq.http), which no registry serves: how a POST body is encoded.
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
