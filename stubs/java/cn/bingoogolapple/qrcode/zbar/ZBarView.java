// Plain stand-in for BGAQRCode's ZBar scanner view (cn.bingoogolapple.qrcode.zbar.ZBarView), on the
// app's qrcode.core fork: ZBar is native and there is no camera here, so it reads frames handed to
// decodeQRCode(Bitmap) with zxing (see qrcode.core.QRCodeView).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
