package cc.vv.baselibrary.bean;

/**
 * Base of the view holders a BaseActivity screen may keep for its views.
 */
public class PublicViewHolder {
}
