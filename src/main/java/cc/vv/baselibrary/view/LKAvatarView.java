/*
 * Circular avatar that sets the name as its content description and chooses the image from the
 * URL. An empty or null URL shows the default resource at once; otherwise LKImage loads the URL
 * and falls back to the default on error.
 */
package cc.vv.baselibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cc.vv.lkimagecomponent2.LKImage;

/**
 * Description：圆形头像：有地址时加载网络图片，没有或加载失败时显示默认头像
 */
public class LKAvatarView extends LKCircleImageView {

    public LKAvatarView(Context context) {
        super(context);
    }

    public LKAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param name   名字，作为头像的内容描述
     * @param url    头像地址
     * @param defRes 默认头像
     */
    public void initAvatar(String name, String url, int defRes) {
        setContentDescription(name);
        if (TextUtils.isEmpty(url)) {
            setImageResource(defRes);
        } else {
            LKImage.load().load(url).error(defRes).into(this);
        }
    }
}
