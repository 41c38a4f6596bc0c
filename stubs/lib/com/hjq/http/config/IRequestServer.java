// Stand-in for EasyHttp (com.hjq.http), which no registry serves: the server a request goes to by default.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer extends IRequestHost {
    default BodyType getBodyType() {
        return BodyType.FORM;
    }
}
