package cc.vv.lkimagecomponent2.lib.mode;

/**
 * How an image fills its view.
 */
public enum ScaleMode {
    CENTER_CROP, FIT_CENTER
}
