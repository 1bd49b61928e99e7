package cc.vv.baselibrary.bean.base;

import java.io.Serializable;

/**
 * Base of request objects; their fields become the request's parameters.
 */
public class BaseRequestObj implements Serializable {
}
