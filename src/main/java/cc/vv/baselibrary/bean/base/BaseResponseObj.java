/*
 * Generic reply envelope: a numeric status code and a message, plus a payload of type T in public
 * fields. Subclasses such as AdvertismentResponseObj fix T to one concrete type.
 */
package cc.vv.baselibrary.bean.base;

import java.io.Serializable;

public class BaseResponseObj<T> implements Serializable {
    public T data;
    public int statusCode;
    public String statusMessage;

    @Override
    public String toString() {
        return "BaseResponseObj{" +
                ", statusCode=" + statusCode +
                ", statusMessage='" + statusMessage + '\'' +
                ", data=" + data +
                '}';
    }

}
