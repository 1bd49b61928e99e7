package cc.vv.baselibrary.bean.base;

import java.io.Serializable;

/**
 * Base of the app's data objects; Serializable so they travel in intents and preferences.
 */
public class BaseEntityObj implements Serializable {
}
